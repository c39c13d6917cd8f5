/*
 * Groups the MVP interfaces for activities. Model returns RxJava Observables of Response for
 * adding an activity, listing coupons for a promotion and fetching activities. View receives
 * success, a failure message or the coupon list, and Presenter relays success and failure.
 */
package com.dorvaren.mimimerchant.mvp.contract.activities;

import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public interface ActivitiesContract {
    interface Model {
        /**
         * Every argument is passed as a string; nothing here converts or
         * checks it.
         */
        Observable<Response<String>> addActivity(String token, String title, String description, String content);

        /**
         * promotions is passed on as a plain string.
         */
        Observable<Response<List<CouponBean>>> promotionsList(String token, String promotions);

        Observable<Response<String>> activities(String token);
    }

    interface View {
        void onSuccess();

        void onFail(String msg);

        void onListCouponBean(List<CouponBean> couponBeans);
    }

    interface Presenter {
        void onSuccess();

        void onFail(String msg);
    }
}
