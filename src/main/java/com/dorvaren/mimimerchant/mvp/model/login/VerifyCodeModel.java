/*
 * Asks for a verification code for a phone number through the shared request interface. It returns
 * the Observable unsubscribed.
 */
package com.dorvaren.mimimerchant.mvp.model.login;

import com.dorvaren.mimimerchant.mvp.contract.login.VerifyCodeContract;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public class VerifyCodeModel implements VerifyCodeContract.Model {
    @Override
    public Observable<Response<Object>> verifyCode(String phone) {
        return NetWorkManager.getRequest().verifyCode(phone);
    }
}
