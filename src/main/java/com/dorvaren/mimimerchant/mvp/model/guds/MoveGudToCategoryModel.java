/*
 * Sends a MoveGudToCategory body with the token to GudsService to move goods into another
 * category. It does no checking and keeps no state, and the returned Observable is left
 * unsubscribed.
 */
package com.dorvaren.mimimerchant.mvp.model.guds;

import com.dorvaren.mimimerchant.bean.MoveGudToCategory;
import com.dorvaren.mimimerchant.mvp.contract.guds.MoveGudToCategoryContract;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.GudsService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public class MoveGudToCategoryModel implements MoveGudToCategoryContract.Model {
    @Override
    public Observable<Response<Object>> moveGudToCategory(String token, MoveGudToCategory moveGudToCategory) {
        // The service is built fresh on each call, so any change to the client after startup is
        // picked up by the next call.
        GudsService request = NetWorkManager.getRetrofit().create(GudsService.class);
        return request.moveGudToCategory(token, moveGudToCategory);
    }
}
