/*
 * Passes a request to swap the sort position of two goods, identified by their numbers, to
 * GudsService. It returns the resulting Observable as is for the caller to subscribe to.
 */
package com.dorvaren.mimimerchant.mvp.model.guds;

import com.dorvaren.mimimerchant.mvp.contract.guds.MoveGudSortContract;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.GudsService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public class MoveGudSortModel implements MoveGudSortContract.Model {
    @Override
    public Observable<Response<Object>> moveGudSort(String token, String gudsNo, String switchGudsNo) {
        // Both numbers pass through unchecked, so validating them is left to the caller or the
        // server.
        GudsService request = NetWorkManager.getRetrofit().create(GudsService.class);
        return request.moveGudSort(token, gudsNo, switchGudsNo);
    }
}
