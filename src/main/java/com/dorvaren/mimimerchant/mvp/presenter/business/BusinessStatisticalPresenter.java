/*
 * Loads a business statistics summary for the current session. businessStatistical reads the token
 * from BaseApplication, requests the model's observable, passes it through
 * ResponseTransformer.handleResult and the injected schedulers, and registers the subscription
 * with add. A successful BusinessStatisticalBean goes straight to view.onSuccess. Errors go
 * through the presenter's onFail, which maps an ApiException to its display message and any other
 * throwable to a fixed text.
 */
package com.dorvaren.mimimerchant.mvp.presenter.business;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.business.BusinessStatisticalContract;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.BusinessStatisticalBean;
import com.dorvaren.mimimerchant.mvp.model.business.BusinessStatisticalModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

public class BusinessStatisticalPresenter extends BasePresenter implements BusinessStatisticalContract.Presenter {

    private BusinessStatisticalContract.View view;

    private BusinessStatisticalModel businessStatisticalModel;

    private BaseSchedulerProvider schedulerProvider;

    public BusinessStatisticalPresenter(BusinessStatisticalContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;

        this.businessStatisticalModel = new BusinessStatisticalModel();

        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void onFail(String error) {
        view.onFail(error);
    }

    public void businessStatistical() {
        String token = BaseApplication.getInstance().getToken();
        add(businessStatisticalModel.businessStatistical(token).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers()).subscribe(new Consumer<BusinessStatisticalBean>() {
                    @Override
                    public void accept(BusinessStatisticalBean businessStatisticalBean) throws Exception {
                        // Success calls the view directly, because this class overrides no success
                        // callback of its own, only onFail.
                        view.onSuccess(businessStatisticalBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only an ApiException provides a message for the user; every other error
                        // shows the same fixed text.
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            onFail(e.getDisplayMessage());
                        } else {
                            onFail("失败");
                        }
                    }
                }));
    }

}
