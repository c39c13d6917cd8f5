package com.dorvaren.mimimerchant.mvp.contract.coupon;

import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

/**
 * Deleting a promotion sends its code with the merchant number; onDelSuccess carries no payload.
 */
public interface DelPromotionContract {

    interface Model {

        Observable<Response<Object>> delPromotion(String token, String merchantNo, String couponCode);

    }

    interface View {

        void onDelSuccess();

        void onFail(String msg);

    }

    interface Presenter {

        void onDelSuccess();

        void onFail(String msg);

    }

}
