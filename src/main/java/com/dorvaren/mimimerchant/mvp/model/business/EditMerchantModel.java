/*
 * Submits edited store data through the business service's editStore call, reusing the
 * CreateMerchant type as the body, and returns the reply stream.
 */
package com.dorvaren.mimimerchant.mvp.model.business;

import com.dorvaren.mimimerchant.bean.CreateMerchant;
import com.dorvaren.mimimerchant.mvp.contract.business.EditMerchantContract;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.BusinessService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public class EditMerchantModel implements EditMerchantContract.Model {
    @Override
    public Observable<Response<Object>> editStore(String token, CreateMerchant createMerchant) {
        // Errors arrive through the Observable, since this method itself catches nothing.
        return NetWorkManager.getRetrofit()
                .create(BusinessService.class)
                .editStore(token, createMerchant);
    }
}
