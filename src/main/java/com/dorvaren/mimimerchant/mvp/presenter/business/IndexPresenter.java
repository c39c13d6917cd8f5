/*
 * Loads the home index data for the current merchant. index combines the session token with the
 * merchant number from the MerchantBean held in BaseApplication, requests the model's observable,
 * and forwards the IndexBean to the view or an error message to onFail.
 * MerchantStorePresenter.merchant is the shown code that stores a MerchantBean there, so a
 * successful merchant call before this one lets the request carry that merchant's number.
 */
package com.dorvaren.mimimerchant.mvp.presenter.business;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.business.IndexContract;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.IndexBean;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.MerchantBean;
import com.dorvaren.mimimerchant.mvp.model.business.IndexModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

public class IndexPresenter extends BasePresenter implements IndexContract.Presenter {

    private IndexContract.View view;

    private IndexModel indexModel;

    private BaseSchedulerProvider schedulerProvider;

    public IndexPresenter(IndexContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;

        this.indexModel = new IndexModel();

        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void onFail(String error) {
        view.onFail(error);
    }

    public void index() {
        String token = BaseApplication.getInstance().getToken();
        MerchantBean merchantBean = BaseApplication.getInstance().getMerchantBean();
        // Without a stored MerchantBean the request is still sent, with an empty merchant number
        // instead of null.
        String merchantNo = "";
        if (merchantBean != null) {
            // Whatever getMerchant_no returns is sent as is, with no further check.
            merchantNo = merchantBean.getMerchant_no();
        }
        add(indexModel.index(token, merchantNo).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers()).subscribe(new Consumer<IndexBean>() {
                    @Override
                    public void accept(IndexBean indexBean) throws Exception {
                        // The IndexBean is passed to the view unchanged.
                        view.onSuccess(indexBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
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
