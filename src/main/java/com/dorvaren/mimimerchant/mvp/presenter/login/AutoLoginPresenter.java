/*
 * Runs a background login with a username and password supplied by the caller, and reports only to
 * an optional callback rather than to a view. The request from AutoLoginModel passes through
 * ResponseTransformer.handleResult and the injected schedulers, and the subscription is handed to
 * the base presenter through add. On success the returned token is stored on the application
 * singleton, the web socket is started, and the listener hears autoLoginSuccess. On any error the
 * listener hears autoLoginFail and the app is sent back to LoginActivity.
 */
package com.dorvaren.mimimerchant.mvp.presenter.login;

import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.login.AutoLoginContract;
import com.dorvaren.mimimerchant.mvp.contract.login.LoginBean;
import com.dorvaren.mimimerchant.mvp.model.login.AutoLoginModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;
import com.dorvaren.mimimerchant.socket.MWebSocketClient;
import com.dorvaren.mimimerchant.ui.login.LoginActivity;

import io.reactivex.functions.Consumer;

public class AutoLoginPresenter extends BasePresenter implements AutoLoginContract.Presenter {

    private AutoLoginModel loginModel;
    private BaseSchedulerProvider schedulerProvider;
    /**
     * Optional. While it is null both outcome callbacks are skipped, but the error path still
     * opens the login screen.
     */
    private OnBackListener onBackListener;

    public AutoLoginPresenter(BaseSchedulerProvider schedulerProvider) {
        this.loginModel = new AutoLoginModel();
        this.schedulerProvider = schedulerProvider;
    }

    public void setOnBackListener(OnBackListener onBackListener){
        this.onBackListener = onBackListener;
    }

    public void login(String username,String password) {
        add(loginModel.login(username,password)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean bean) throws Exception {
                        String token = bean.getToken();
                        // The token is saved before the web socket is started and before the
                        // listener is told, so both run after the application already holds the
                        // new token.
                        BaseApplication.getInstance().setToken(token);
                        MWebSocketClient.initWebSocket(BaseApplication.getInstance());
                        if (onBackListener!=null){
                            onBackListener.autoLoginSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The listener is told of the failure before the login screen is launched.
                        if (onBackListener!=null){
                            onBackListener.autoLoginFail();
                        }
                        Intent intent = new Intent(BaseApplication.getInstance(), LoginActivity.class);
                        // NEW_TASK is needed because the intent is started from the application
                        // context rather than from an activity. CLEAR_TASK discards the existing
                        // activity stack, so the login screen is left alone in a fresh task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ActivityUtils.startActivity(intent);
                    }
                }));
    }


    public interface OnBackListener{
        void autoLoginSuccess();
        void autoLoginFail();
    }
}
