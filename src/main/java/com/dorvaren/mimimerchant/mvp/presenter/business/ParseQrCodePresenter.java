/*
 * Sends scanned QR code text to the server with the current session token and reports the outcome
 * to the view. parseQrCode gets a stream from the model, applies the response transformer and then
 * the injected scheduler provider, and hands the subscription to add from BasePresenter. Success
 * and failure go through this presenter's own onSuccess and onFail, which forward straight to the
 * view.
 */
package com.dorvaren.mimimerchant.mvp.presenter.business;

import android.text.TextUtils;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.business.ParseQrCodeContract;
import com.dorvaren.mimimerchant.mvp.model.business.ParseQrCodeModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

public class ParseQrCodePresenter extends BasePresenter implements ParseQrCodeContract.Presenter {

    private ParseQrCodeContract.View view;
    private ParseQrCodeModel parseQrCodeModel;
    private BaseSchedulerProvider schedulerProvider;

    public ParseQrCodePresenter(ParseQrCodeContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        this.parseQrCodeModel = new ParseQrCodeModel();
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
     * A null or empty content string ends the call silently: no request is made, and the view
     * hears neither success nor failure. The token is read before this check and is never checked
     * itself.
     */
    public void parseQrCode(String qrCodeContent) {
        String token = BaseApplication.getInstance().getToken();
        if (TextUtils.isEmpty(qrCodeContent))
            return;
        add(parseQrCodeModel.parseQrCode(token, qrCodeContent)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The response body is ignored, so any successful emission counts as
                        // success.
                        onSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An ApiException supplies its display message; any other Throwable is
                        // reported with the fixed fallback text.
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException) throwable;
                            onFail(exception.getDisplayMessage());
                        }else{
                            onFail("失败");
                        }
                    }
                }));
    }
}
