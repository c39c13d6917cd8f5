/*
 * Changes the password of the signed-in user by sending the token kept on the application
 * singleton, together with the old password, the new one and its confirmation, through
 * UpdatePasswordModel. The request passes through ResponseTransformer.handleResult and the
 * injected schedulers, is registered with the base presenter through add, and ends in onSuccess or
 * onFail on the view.
 */
package com.dorvaren.mimimerchant.mvp.presenter.login;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.login.UpdatePasswordContract;
import com.dorvaren.mimimerchant.mvp.model.login.UpdatePasswordModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

public class UpdatePasswordPresenter extends BasePresenter implements UpdatePasswordContract.Presenter {
    private UpdatePasswordContract.View view;
    private UpdatePasswordModel updatePasswordModel;
    private BaseSchedulerProvider schedulerProvider;

    public UpdatePasswordPresenter(UpdatePasswordContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        this.updatePasswordModel = new UpdatePasswordModel();
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * onSuccess and onFail only forward to the view, and the request callbacks reach the view
     * through them.
     */
    @Override
    public void onSuccess(){
        view.onSuccess();
    }

    @Override
    public void onFail(String failText){
        view.onFail(failText);
    }

    /**
     * The token is read at call time, so this depends on an earlier login or registration having
     * stored it with setToken. The three password fields are sent exactly as typed, and nothing
     * here compares them.
     */
    public void resetPasswordByAuth() {
        String token = BaseApplication.getInstance().getToken();
        String oldPassWord = view.getOldPassWord();
        String passWord = view.getPassWord();
        String rePassWord = view.getRePassWord();
        add(updatePasswordModel.resetPasswordByAuth(token,oldPassWord,passWord,rePassWord)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An ApiException's display message is shown as is. Any other error
                        // becomes the fixed generic failure text.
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
