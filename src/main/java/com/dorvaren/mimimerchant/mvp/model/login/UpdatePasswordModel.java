/*
 * Changes the password of a signed-in user by sending the token with the old password, the new one
 * and its confirmation. The response stream is returned unchanged.
 */
package com.dorvaren.mimimerchant.mvp.model.login;

import com.dorvaren.mimimerchant.mvp.contract.login.UpdatePasswordContract;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public class UpdatePasswordModel implements UpdatePasswordContract.Model {
    @Override
    public Observable<Response<Object>> resetPasswordByAuth(String token, String oldPassword, String password, String confirmPassword) {
        // The token identifies the user, which is unlike ForgetPasswordModel's reset, where the
        // code identifies them.
        return NetWorkManager.getRequest().resetPasswordByAuth(token, oldPassword, password, confirmPassword);
    }
}
