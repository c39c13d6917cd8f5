/*
 * Asks GudsService to swap the sort order of two services named by their service codes, passing
 * the token through. Like the goods sort model, it returns the Observable without subscribing.
 */
package com.dorvaren.mimimerchant.mvp.model.guds;

import com.dorvaren.mimimerchant.mvp.contract.guds.MoveServiceSortContract;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.GudsService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public class MoveServiceSortModel implements MoveServiceSortContract.Model {
    @Override
    public Observable<Response<Object>> moveServiceSort(String token, String serviceCode, String switchServiceCode) {
        // The argument order matters: serviceCode is the item being moved and switchServiceCode is
        // the one it trades places with.
        GudsService request = NetWorkManager.getRetrofit().create(GudsService.class);
        return request.moveServiceSort(token, serviceCode, switchServiceCode);
    }
}
