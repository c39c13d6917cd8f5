/*
 * Loads IndexBean data for a token and a merchant number from the business service and returns the
 * typed reply stream. It keeps no state between calls.
 */
package com.dorvaren.mimimerchant.mvp.model.business;

import com.dorvaren.mimimerchant.mvp.contract.business.IndexContract;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.IndexBean;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.BusinessService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

/**
 * 首页
 */

public class IndexModel implements IndexContract.Model {
    /**
     * token and merchantNo are forwarded exactly as given. Neither is checked in this class.
     */
    @Override
    public Observable<Response<IndexBean>> index(String token, String merchantNo) {
        // Nothing here subscribes, so the caller owns subscription and threading.
        return NetWorkManager.getRetrofit()
                .create(BusinessService.class)
                .index(token, merchantNo);
    }
}
