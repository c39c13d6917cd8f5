/*
 * Collects the login screen's four server calls, which are password login, registration, code
 * login and the code request, on the shared request interface. verifyCode is normally subscribed
 * before loginByCode or register so that the user has a code to enter.
 */
package com.dorvaren.mimimerchant.mvp.model.login;

import com.dorvaren.mimimerchant.mvp.contract.login.LoginBean;
import com.dorvaren.mimimerchant.mvp.contract.login.LoginContract;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<Response<LoginBean>> login(String account, String password) {
        // The fixed string "android" goes first here, just as in AutoLoginModel, so both paths
        // sign in the same way.
        return NetWorkManager.getRequest().authenticate("android", account, password);
    }

    @Override
    public Observable<Response<LoginBean>> register(String account, String password, String verifyCode) {
        return NetWorkManager.getRequest().register(account, password, verifyCode);
    }

    @Override
    public Observable<Response<LoginBean>> loginByCode(String phone, String code) {
        // Unlike login, this call carries no platform string, only the phone and the code.
        return NetWorkManager.getRequest().authenticateByCode(phone, code);
    }

    @Override
    public Observable<Response<Object>> verifyCode(String phone) {
        return NetWorkManager.getRequest().verifyCode(phone);
    }
}
