/*
 * Backs the goods screens by turning each call into a GudsService request built from
 * NetWorkManager.getRetrofit(). The Observable is returned without subscribing, mapping or
 * scheduling, so the subscriber owns threading and errors.
 */
package com.dorvaren.mimimerchant.mvp.model.guds;

import com.dorvaren.mimimerchant.bean.Guds;
import com.dorvaren.mimimerchant.mvp.contract.guds.GudContract;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.GudsService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public class GudModel implements GudContract.Model {
    @Override
    public Observable<Response<Object>> addGuds(String token, Guds guds) {
        // A service is created on every call instead of being cached in a field, so the model
        // holds no state between calls.
        GudsService request = NetWorkManager.getRetrofit().create(GudsService.class);
        return request.addGuds(token, guds);
    }

    @Override
    public Observable<Response<Object>> editGuds(String token, Guds guds) {
        return NetWorkManager.getRetrofit().create(GudsService.class).editGuds(token, guds);
    }

    @Override
    public Observable<Response<Object>> gud(String token, String serviceCode, String gudsNo) {
        return NetWorkManager.getRetrofit().create(GudsService.class).gud(token, serviceCode, gudsNo);
    }
}
