/*
 * Drives the forgotten-password screen by reading the account name, new password, its confirmation
 * and the verification code from the view, sending them through ForgetPasswordModel and reporting
 * back through onSuccess or onFail. verifyCode sends only the name, while resetPassword sends the
 * name together with both passwords and the code. Both requests pass through
 * ResponseTransformer.handleResult and the injected schedulers and are registered with the base
 * presenter through add. Failures carrying an ApiException show its display message, and any other
 * error shows a fixed generic text.
 */
package com.dorvaren.mimimerchant.mvp.presenter.login;

import com.dorvaren.mimimerchant.mvp.contract.login.ForgetPasswordContract;
import com.dorvaren.mimimerchant.mvp.model.login.ForgetPasswordModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

public class ForgetPasswordPresenter extends BasePresenter implements ForgetPasswordContract.Presenter {
    private ForgetPasswordContract.View view;
    private ForgetPasswordModel forgetPasswordModel;
    private BaseSchedulerProvider schedulerProvider;

    public ForgetPasswordPresenter(ForgetPasswordContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        this.forgetPasswordModel = new ForgetPasswordModel();
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * onSuccess and onFail forward straight to the view, and the subscription callbacks below
     * reach the view only through them.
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
     * All four values are read from the view at call time and sent unchanged. Nothing here
     * compares the password with its confirmation or checks for empty fields.
     */
    public void resetPassword() {
        String name = view.getName();
        String passWord = view.getPassWord();
        String rePassWord = view.getRePassWord();
        String verifyCode = view.getVerifyCode();
        add(forgetPasswordModel.resetPassword(name,passWord,rePassWord,verifyCode)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A successful reset is reported through onSuccess whatever the response
                        // body holds, since the emitted object is ignored.
                        onSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An ApiException carries a message meant for display and is shown as is.
                        // Every other error falls back to the fixed generic failure text.
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            onFail(e.getDisplayMessage());
                        } else {
                            onFail("失败");
                        }
                    }
                }));
    }

    /**
     * Success is silent: the screen stays open for the code and the new password.
     */
    public void verifyCode() {
        String name = view.getName();
        // Only the name is read from the view, so the name field must be filled before a code is
        // requested.
        add(forgetPasswordModel.verifyCode(name)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are reported the same way as in resetPassword.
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
