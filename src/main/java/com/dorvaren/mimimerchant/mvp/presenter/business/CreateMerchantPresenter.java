/*
 * Submits a new merchant. createMerchant takes the CreateMerchant object the view builds, sends it
 * with the token from BaseApplication through the model, and reports either a bare success or a
 * failure message back to the view. The observable passes through ResponseTransformer.handleResult
 * and the injected schedulers, and the subscription is registered with add.
 */
package com.dorvaren.mimimerchant.mvp.presenter.business;

import com.dorvaren.mimimerchant.bean.CreateMerchant;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.business.CreateMerchantContract;
import com.dorvaren.mimimerchant.mvp.model.business.CreateMerchantModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

public class CreateMerchantPresenter extends BasePresenter implements CreateMerchantContract.Presenter {

    private CreateMerchantContract.View view;

    private CreateMerchantModel createMerchantModel;

    private BaseSchedulerProvider schedulerProvider;

    public CreateMerchantPresenter(CreateMerchantContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;

        this.createMerchantModel = new CreateMerchantModel();

        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void onSuccess() {
        view.onSuccess();
    }

    @Override
    public void onFail(String error) {
        view.onFail(error);
    }

    public void createMerchant() {
        // The merchant data is read from the view once, when the request starts, so later edits in
        // the view are not sent.
        CreateMerchant createMerchant = view.getCreateMerchant();
        String token = BaseApplication.getInstance().getToken();
        add(createMerchantModel.createMerchant(token, createMerchant).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // The response body is dropped, and the view learns only that creation
                        // succeeded.
                        onSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error mapping is the same as in the other presenters: the display
                        // message of an ApiException, or the fixed text for anything else.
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
