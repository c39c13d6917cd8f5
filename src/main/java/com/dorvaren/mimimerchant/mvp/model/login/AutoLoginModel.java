/*
 * Re-authenticates with a stored phone and password through
 * NetWorkManager.getRequest().authenticate and returns the LoginBean response stream unchanged.
 */
package com.dorvaren.mimimerchant.mvp.model.login;

import com.dorvaren.mimimerchant.mvp.contract.login.AutoLoginContract;
import com.dorvaren.mimimerchant.mvp.contract.login.LoginBean;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public class AutoLoginModel implements AutoLoginContract.Model {
    @Override
    public Observable<Response<LoginBean>> login(String phone, String password) {
        // The fixed string "android" goes first, ahead of the credentials, so this login is sent
        // the same way as the one in LoginModel.
        return NetWorkManager.getRequest().authenticate("android", phone, password);
    }
}
