package com.dorvaren.mimimerchant.mvp.model.coupon;

import com.dorvaren.mimimerchant.mvp.contract.coupon.DelPromotionContract;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.CouponService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

/**
 * 删除优惠券
 */

public class DelPromotionModel implements DelPromotionContract.Model {
    /**
     * The merchant number and coupon code are passed through as given. This class does not check
     * them against known values.
     */
    @Override
    public Observable<Response<Object>> delPromotion(String token, String merchantNo, String couponCode) {
        return NetWorkManager.getRetrofit()
                .create(CouponService.class)
                .delPromotion(token, merchantNo, couponCode);
    }
}
