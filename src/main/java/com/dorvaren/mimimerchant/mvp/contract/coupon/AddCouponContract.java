/*
 * Declares the MVP roles for creating promotions and for creating or editing coupons. Each Model
 * call takes the token and returns an RxJava Observable of an untyped server Response, and
 * outcomes reach the View through onSuccess or onFail.
 */
package com.dorvaren.mimimerchant.mvp.contract.coupon;

import com.dorvaren.mimimerchant.bean.Coupon;
import com.dorvaren.mimimerchant.bean.Promotions;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface AddCouponContract {

    interface Model {

        Observable<Response<Object>> addPromotions(String token, Promotions promotions);

        Observable<Response<Object>> addCoupon(String token, Coupon coupon);

        Observable<Response<Object>> editCoupon(String token, Coupon coupon);

    }

    interface View {

        void onSuccess();

        void onFail(String msg);

        Promotions getPromotions();

    }

    interface Presenter {

        void onSuccess();

        void onFail(String msg);

    }

}
