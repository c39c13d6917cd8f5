/*
 * Offers two independent reads on the business service, one yielding a MerchantBean and one a list
 * of StoreBean, and each takes only the token. No state links them, so callers may issue them in
 * either order.
 */
package com.dorvaren.mimimerchant.mvp.model.business;

import com.dorvaren.mimimerchant.mvp.contract.business.MerchantStoreContract;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.MerchantBean;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.StoreBean;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.BusinessService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

/**
 * 商家与门店信息
 */

public class MerchantStoreModel implements MerchantStoreContract.Model {
    @Override
    public Observable<Response<MerchantBean>> merchant(String token) {
        return NetWorkManager.getRetrofit()
                .create(BusinessService.class)
                .merchant(token);
    }

    @Override
    public Observable<Response<List<StoreBean>>> stores(String token) {
        // Like merchant, this builds its own service proxy per call rather than sharing one.
        return NetWorkManager.getRetrofit()
                .create(BusinessService.class)
                .stores(token);
    }
}
