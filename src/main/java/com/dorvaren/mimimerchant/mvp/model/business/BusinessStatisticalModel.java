/*
 * Fetches business statistics for a token through the shared Retrofit client and hands back the
 * reply stream. It keeps no state of its own.
 */
package com.dorvaren.mimimerchant.mvp.model.business;

import com.dorvaren.mimimerchant.mvp.contract.business.BusinessStatisticalContract;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.BusinessStatisticalBean;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.BusinessService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

/**
 * 经营统计
 */

public class BusinessStatisticalModel implements BusinessStatisticalContract.Model {
    @Override
    public Observable<Response<BusinessStatisticalBean>> businessStatistical(String token) {
        // The Observable is returned unsubscribed, so callers decide when and on which thread it
        // runs.
        return NetWorkManager.getRetrofit()
                .create(BusinessService.class)
                .businessStatistical(token);
    }
}
