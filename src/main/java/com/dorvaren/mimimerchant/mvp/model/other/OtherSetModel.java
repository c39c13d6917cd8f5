/*
 * Sends a logout request carrying the token through NetWorkManager.getRequest(). It leaves
 * clearing any locally stored session to the caller.
 */
package com.dorvaren.mimimerchant.mvp.model.other;

import com.dorvaren.mimimerchant.mvp.contract.other.OtherSetContract;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public class OtherSetModel implements OtherSetContract.Model {
    @Override
    public Observable<Response<Object>> logout(String token) {
        return NetWorkManager.getRequest().logout(token);
    }
}
