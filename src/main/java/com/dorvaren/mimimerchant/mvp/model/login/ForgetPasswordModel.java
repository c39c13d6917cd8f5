/*
 * Drives password recovery in two steps through the shared request interface. verifyCode asks for
 * a code for the phone, and resetPassword then sends the new password, its confirmation and that
 * code.
 */
package com.dorvaren.mimimerchant.mvp.model.login;

import com.dorvaren.mimimerchant.mvp.contract.login.ForgetPasswordContract;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public class ForgetPasswordModel implements ForgetPasswordContract.Model {

    @Override
    public Observable<Response<Object>> resetPassword(String phone, String password, String confirmPassword, String verifyCode) {
        // Whether the password and confirmPassword match is not checked here; both values are
        // passed on as given.
        return NetWorkManager.getRequest().resetPassword(phone, password, confirmPassword, verifyCode);
    }

    @Override
    public Observable<Response<Object>> verifyCode(String phone) {
        return NetWorkManager.getRequest().verifyCode(phone);
    }
}
