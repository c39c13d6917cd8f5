/*
 * Loads the merchant's service categories and deletes goods described by a DelGuds request,
 * reporting the results to the view. Both requests take the token from BaseApplication at call
 * time, run through the response transformer and the injected scheduler provider, and are
 * registered with add. Failures from either request reach the view through the one onFail
 * callback. onSuccess is implemented, but neither request calls it.
 */
package com.dorvaren.mimimerchant.mvp.presenter.classify;

import com.dorvaren.mimimerchant.bean.DelGuds;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.classify.ClassifyBean;
import com.dorvaren.mimimerchant.mvp.contract.classify.ServiceManageContract;
import com.dorvaren.mimimerchant.mvp.model.classify.ServiceManageModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ServiceManagePresenter extends BasePresenter implements ServiceManageContract.Presenter {

    private ServiceManageContract.View view;
    private ServiceManageModel serviceManageModel;
    private BaseSchedulerProvider schedulerProvider;

    public ServiceManagePresenter(ServiceManageContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        // The model is built here, not supplied by the caller, so only the view and the scheduler
        // provider can be swapped in.
        this.serviceManageModel = new ServiceManageModel();
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void onSuccess() {
        view.onSuccess();
    }

    @Override
    public void onFail(String message) {
        view.onFail(message);
    }

    /**
     * Has the same request and callback shape as the category list load in
     * ClassifyManagePresenter, but delivers the list to this presenter's view through onService.
     */
    public void services() {
        String token = BaseApplication.getInstance().getToken();
        add(serviceManageModel.services(token)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<ClassifyBean>>() {
                    @Override
                    public void accept(List<ClassifyBean> classifyBeans) throws Exception {
                        view.onService(classifyBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException) throwable;
                            onFail(exception.getDisplayMessage());
                        } else {
                            onFail("失败");
                        }
                    }
                }));
    }

    /**
     * The DelGuds object is passed to the model unchanged; this method neither checks it for null
     * nor reads its fields. Success returns no data, so the view only learns through
     * onDelGudsSuccess that the delete went through.
     */
    public void delGuds(DelGuds delGuds) {
        String token = BaseApplication.getInstance().getToken();
        add(serviceManageModel.delGuds(token, delGuds)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.onDelGudsSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only an ApiException carries a display message; every other Throwable is
                        // shown with the fixed fallback text.
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException) throwable;
                            onFail(exception.getDisplayMessage());
                        } else {
                            onFail("失败");
                        }
                    }
                }));
    }
}
