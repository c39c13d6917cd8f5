/*
 * Drives the registration screen. verifyCode requests a code for the name in the view, and
 * register submits the name, password and code through RegisterModel. Both requests pass through
 * ResponseTransformer.handleResult and the injected schedulers and are registered with the base
 * presenter through add. A successful registration stores the returned token on the application
 * singleton and tells the view. Failures reach the view through onFail, with ApiException messages
 * shown directly and anything else replaced by a fixed generic text.
 */
package com.dorvaren.mimimerchant.mvp.presenter.login;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.login.LoginBean;
import com.dorvaren.mimimerchant.mvp.contract.login.RegisterContract;
import com.dorvaren.mimimerchant.mvp.model.login.RegisterModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class RegisterPresenter extends BasePresenter implements RegisterContract.Presenter {
    private RegisterContract.View view;
    private RegisterModel registerModel;
    private BaseSchedulerProvider schedulerProvider;
    private CompositeDisposable mDisposable;

    public RegisterPresenter(RegisterContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        this.registerModel = new RegisterModel();
        this.schedulerProvider = schedulerProvider;
        this.mDisposable = new CompositeDisposable();
    }

    @Override
    public void onSuccess(){
        view.onSuccess();
    }

    @Override
    public void onFail(String failText){
        view.onFail(failText);
    }

    /**
     * All three fields are read from the view at call time. Unlike the login screen's register, no
     * web socket is started, and view.onSuccess is called directly rather than through this
     * presenter's onSuccess, which has the same effect.
     */
    public void register() {
        String name = view.getName();
        String passWord = view.getPassWord();
        String verifyCode = view.getVerifyCode();
        add(registerModel.register(name,passWord,verifyCode)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean bean) throws Exception {
                        String token = bean.getToken();
                        // The token is saved before the view is told, so it is already set when
                        // the view reacts to success.
                        BaseApplication.getInstance().setToken(token);
                        view.onSuccess();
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

    public void verifyCode() {
        String name = view.getName();
        // Success is silent, so the user stays on the screen to enter the code.
        add(registerModel.verifyCode(name)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are handled the same way as in register.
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
