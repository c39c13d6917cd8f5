/*
 * Logs out on the server: loginOut sends the stored token to OtherSetModel.logout, ignores the
 * response body, and calls onSuccess or onFail, which forward to the view.
 */
package com.dorvaren.mimimerchant.mvp.presenter.other;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.other.OtherSetContract;
import com.dorvaren.mimimerchant.mvp.model.other.OtherSetModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

/**
 * Description：其他设置
 */
public class OtherSetPresenter extends BasePresenter implements OtherSetContract.Presenter {

    private OtherSetContract.View view;

    private OtherSetModel otherSetModel;

    private BaseSchedulerProvider schedulerProvider;//调度员

    /**
     * The model is created per presenter, and the scheduler provider is taken from the caller.
     */
    public OtherSetPresenter(OtherSetContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        otherSetModel = new OtherSetModel();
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

    /**
     * 注销登陆
     */
    public void loginOut() {
        // The token is sent as is; nothing in this class clears it from BaseApplication
        // afterwards, whether the call succeeds or fails.
        String token = BaseApplication.getInstance().getToken();
        add(otherSetModel.logout(token)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object result) throws Exception {
                                   // Reaching this callback means the transformed stream emitted a
                                   // value; the Object itself is not read.
                                   onSuccess();
                               }
                           }

                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed logout reaches the view the same way as in the other
                                // presenters: the ApiException display text, or the fixed failure
                                // text for anything else.
                                if (throwable instanceof ApiException) {
                                    ApiException apiException = (ApiException) throwable;
                                    onFail(apiException.getDisplayMessage());
                                } else {
                                    onFail("失败");
                                }

                            }

                        }));
    }


}
