package com.dorvaren.mimimerchant.mvp.contract.coupon;

import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

/**
 * Deleting a promotion sends a status string with its id, and onDelSuccess carries no payload.
 */
public interface DelPromotionContract {

    interface Model {

        Observable<Response<Object>> delPromotion(String merchantId, String couponId, String status);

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
