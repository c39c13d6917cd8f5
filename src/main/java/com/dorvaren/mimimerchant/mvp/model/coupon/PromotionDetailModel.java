/*
 * Fetches one promotion's details by id from the activities service and returns a stream typed to
 * PromotionDetailBean, holding no state.
 */
package com.dorvaren.mimimerchant.mvp.model.coupon;

import com.dorvaren.mimimerchant.mvp.contract.coupon.PromotionDetailBean;
import com.dorvaren.mimimerchant.mvp.contract.coupon.PromotionDetailContract;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.ActivitiesService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

/**
 * 优惠券详情
 */

public class PromotionDetailModel implements PromotionDetailContract.Model {
    @Override
    public Observable<Response<PromotionDetailBean>> promotionsInfo(String token, String promotionId) {
        // The promotionId is forwarded as a string without checking, and errors surface only
        // through the Observable.
        return NetWorkManager.getRetrofit()
                .create(ActivitiesService.class)
                .promotionsInfo(token, promotionId);
    }
}
