/*
 * Groups coupon and promotion writes: adding and editing a Coupon go to the coupon service, while
 * adding Promotions goes to the activities service. All three return untyped reply streams and
 * share no state.
 */
package com.dorvaren.mimimerchant.mvp.model.coupon;

import com.dorvaren.mimimerchant.bean.Coupon;
import com.dorvaren.mimimerchant.bean.Promotions;
import com.dorvaren.mimimerchant.mvp.contract.coupon.AddCouponContract;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.ActivitiesService;
import com.dorvaren.mimimerchant.network.request.CouponService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

/**
 * 添加/编辑优惠券
 */

public class AddCouponModel implements AddCouponContract.Model {
    @Override
    public Observable<Response<Object>> addCoupon(String token, Coupon coupon) {
        return NetWorkManager.getRetrofit()
                .create(CouponService.class)
                .addCoupon(token, coupon);
    }

    @Override
    public Observable<Response<Object>> editCoupon(String token, Coupon coupon) {
        // This sends the same Coupon type as addCoupon, with no separate identifier argument.
        return NetWorkManager.getRetrofit()
                .create(CouponService.class)
                .editCoupon(token, coupon);
    }

    @Override
    public Observable<Response<Object>> addPromotions(String token, Promotions promotions) {
        // Promotions are posted through ActivitiesService rather than CouponService.
        return NetWorkManager.getRetrofit()
                .create(ActivitiesService.class)
                .addPromotions(token, promotions);
    }

}
