/*
 * Declares MVP roles for creating a clerk: the view's getName, getSex, getUserName and getPassWord
 * supply the values createClerk takes after the token, and the view has separate onSuccess and
 * onCoverSuccess callbacks while the presenter has only onSuccess.
 */
package com.dorvaren.mimimerchant.mvp.contract.clerkSet;

import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface AddClerkContract {
    interface Model {

        Observable<Response<Object>> createClerk(String token, String name, Integer sex, String userName, String password);

        /**
         * Takes every argument of createClerk, plus isCover and verifyCode.
         */
        Observable<Response<Object>> createClerkCover(String token, String name, Integer sex, String userName, String password, Integer isCover, String verifyCode);
    }

    interface View {
        void onSuccess();

        void onCoverSuccess();

        void onFail(String msg);

        String getName();

        String getUserName();

        String getPassWord();

        Integer getSex();
    }

    interface Presenter {
        void onSuccess();

        void onFail(String msg);
    }
}
