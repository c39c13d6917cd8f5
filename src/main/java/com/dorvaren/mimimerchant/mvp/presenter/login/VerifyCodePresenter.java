package com.dorvaren.mimimerchant.mvp.presenter.login;

import com.dorvaren.mimimerchant.mvp.contract.login.VerifyCodeContract;
import com.dorvaren.mimimerchant.mvp.model.login.VerifyCodeModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

/**
 * Sends a verification code to a phone. The view declares no callbacks, so neither the result nor
 * a failure is reported.
 */
public class VerifyCodePresenter extends BasePresenter implements VerifyCodeContract.Presenter {
    private VerifyCodeContract.View view;
    private VerifyCodeModel verifyCodeModel;
    private BaseSchedulerProvider schedulerProvider;

    public VerifyCodePresenter(VerifyCodeContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        this.verifyCodeModel = new VerifyCodeModel();
        this.schedulerProvider = schedulerProvider;
    }

    public void verifyCode(String phone) {
        add(verifyCodeModel.verifyCode(phone)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Consumed so a failed request does not reach RxJava's global error
                        // handler.
                    }
                }));
    }
}
