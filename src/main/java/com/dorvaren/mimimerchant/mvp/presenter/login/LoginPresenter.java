/*
 * Backs the login screen with four network actions (password login, registration, code login and
 * requesting a verification code) plus a storage permission check. Each action reads its fields
 * from the view, calls LoginModel, passes the result through ResponseTransformer.handleResult and
 * the injected schedulers, and registers the subscription with the base presenter through add.
 * Successful logins store the token on the application singleton, start the web socket, and then
 * route the view either to its normal success path or to merchant creation, depending on the
 * is_merchant flag. Failures reach the view through onFail.
 */
package com.dorvaren.mimimerchant.mvp.presenter.login;

import android.content.Context;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.dorvaren.mimimerchant.common.BaseActivity;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.login.LoginBean;
import com.dorvaren.mimimerchant.mvp.contract.login.LoginContract;
import com.dorvaren.mimimerchant.mvp.model.login.LoginModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;
import com.dorvaren.mimimerchant.socket.MWebSocketClient;

import io.reactivex.functions.Consumer;

import java.util.List;

public class LoginPresenter extends BasePresenter implements LoginContract.Presenter {
    private LoginContract.View view;
    private LoginModel loginModel;
    private BaseSchedulerProvider schedulerProvider;

    public LoginPresenter(LoginContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        this.loginModel = new LoginModel();
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Each on* method forwards straight to the view, and the request callbacks below reach the
     * view only through these methods.
     */
    @Override
    public void onLoginSuccess() {
        view.onLoginSuccess();
    }

    @Override
    public void onFail(String failText) {
        view.onFail(failText);
    }

    @Override
    public void onRegisterSuccess() {
        view.onRegisterSuccess();
    }

    @Override
    public void onCreateMerchant() {
        view.onCreateMerchant();
    }

    /**
     * Password login. The name and password are read from the view at the moment of the call, so
     * later edits to the fields do not change a request already sent.
     */
    public void login() {
        String name = view.getName();
        String passWord = view.getPassWord();
        add(loginModel.login(name, passWord)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean bean) throws Exception {
                        String token = bean.getToken();
                        BaseApplication.getInstance().setToken(token);
                        // The token is stored before the socket starts and before the view is
                        // routed, so both happen with the new token already set.
                        MWebSocketClient.initWebSocket(BaseApplication.getInstance());
                        // A value of 1 takes the normal success path. Any other value, for example
                        // 0, routes the view to onCreateMerchant instead.
                        if (bean.isIs_merchant().intValue() == 1) {
                            onLoginSuccess();
                        } else {
                            onCreateMerchant();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            // An ApiException's display message is shown as is. Any other error is
                            // replaced by the fixed generic failure text.
                            onFail(e.getDisplayMessage());
                        } else {
                            onFail("失败");
                        }
                    }
                }));
    }

    /**
     * Registration from the login screen stores the returned token when a bean arrives. Unlike
     * login and loginByCode, it neither starts the web socket nor checks is_merchant, and the view
     * always gets onRegisterSuccess.
     */
    public void register() {
        String name = view.getName();
        String passWord = view.getPassWord();
        String verifyCode = view.getVerifyCode();
        add(loginModel.register(name, passWord, verifyCode)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean bean) throws Exception {
                        // When the bean is null, the token step is skipped but the result still
                        // counts as a successful registration.
                        if (bean != null) {
                            String token = bean.getToken();
                            BaseApplication.getInstance().setToken(token);
                        }
                        onRegisterSuccess();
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

    /**
     * Code login follows the same steps as login, including token storage, socket start and the
     * is_merchant routing, with the verification code in place of the password.
     */
    public void loginByCode() {
        String name = view.getName();
        String verifyCode = view.getVerifyCode();
        add(loginModel.loginByCode(name, verifyCode)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean bean) throws Exception {
                        BaseApplication.getInstance().setToken(bean.getToken());
                        MWebSocketClient.initWebSocket(BaseApplication.getInstance());
                        if (bean.isIs_merchant().intValue() == 1) {
                            onLoginSuccess();
                        } else {
                            onCreateMerchant();
                        }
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

    /**
     * Requests a verification code for the name currently in the view. Success is silent, leaving
     * the user on the screen to type the code.
     */
    public void verifyCode() {
        String name = view.getName();
        add(loginModel.verifyCode(name)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only ApiException failures reach the view here. Any other error ends
                        // without a message, whereas the other actions in this class fall back to
                        // the generic text.
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            onFail(e.getDisplayMessage());
                        }
                    }
                }));
    }

    /**
     * 权限判断处理
     */
    public void permission(Context context){
        // Requests the storage permission group. The context is used only to show the dialog when
        // access is refused.
        PermissionUtils.permission(PermissionConstants.STORAGE)
                .rationale(new PermissionUtils.OnRationaleListener() {
                               @Override
                               public void rationale(UtilsTransActivity activity, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                                   // Whenever a rationale is due, the request is repeated straight
                                   // away without showing an explanation first.
                                   shouldRequest.again(true);
                               }
                           }
                )
                .callback(new PermissionUtils.FullCallback(){
                    // Granting needs no further action here.
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Runs for both permanent and one-time denials, showing the
                        // missing-permission dialog labelled with the storage permission name.
                        BaseActivity.showMissingPermissionDialog(context,"存储");
                    }
                }).request();
    }

    /**
     * Checks the current storage grant state without prompting the user, so a caller can decide
     * whether permission needs to be requested.
     */
    public boolean isGranted(){
        return PermissionUtils.isGranted(PermissionConstants.STORAGE);
    }
}
