/*
 * Sends a CreateMerchant body with the token to the business service and returns the untyped reply
 * stream, holding no state.
 */
package com.dorvaren.mimimerchant.mvp.model.business;

import com.dorvaren.mimimerchant.bean.CreateMerchant;
import com.dorvaren.mimimerchant.mvp.contract.business.CreateMerchantContract;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.BusinessService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

/**
 * 创建商家
 */

public class CreateMerchantModel implements CreateMerchantContract.Model {
    @Override
    public Observable<Response<Object>> createMerchant(String token, CreateMerchant createMerchant) {
        // The createMerchant argument is forwarded as is. Nothing here checks for null or empty
        // fields before sending.
        return NetWorkManager.getRetrofit()
                .create(BusinessService.class)
                .createMerchant(token, createMerchant);
    }
}
