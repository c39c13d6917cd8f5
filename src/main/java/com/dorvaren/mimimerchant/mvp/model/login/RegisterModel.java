/*
 * Registers a phone account using a code that verifyCode must first have had sent. Both calls go
 * straight to NetWorkManager.getRequest() with no local checks.
 */
package com.dorvaren.mimimerchant.mvp.model.login;

import com.dorvaren.mimimerchant.mvp.contract.login.LoginBean;
import com.dorvaren.mimimerchant.mvp.contract.login.RegisterContract;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public class RegisterModel implements RegisterContract.Model {
    @Override
    public Observable<Response<LoginBean>> register(String phone, String password, String code) {
        // On success the response is typed as a LoginBean, just like the login calls.
        return NetWorkManager.getRequest().register(phone, password, code);
    }

    @Override
    public Observable<Response<Object>> verifyCode(String phone) {
        return NetWorkManager.getRequest().verifyCode(phone);
    }
}
