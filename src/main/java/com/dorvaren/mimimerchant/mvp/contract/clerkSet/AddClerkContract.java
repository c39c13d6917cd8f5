package com.dorvaren.mimimerchant.mvp.contract.clerkSet;

import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface AddClerkContract {
    interface Model {

        Observable<Response<Object>> createClerk(String username, String password, Integer sex, String name, String clerkShopId);

        /**
         * Takes every argument of createClerk, plus shopClerkId and roleName.
         */
        Observable<Response<Object>> createClerkCover(String username, String password, Integer sex, String name, String clerkShopId, Integer shopClerkId, String roleName);
    }

    interface View {
        void onSuccess();

        void onCoverSuccess();

        void onFail(String msg);

        String getName();

        String getUserName();

        String getPassWord();

        /**
         * Returns a boxed Integer, so it may be null. Unboxing it throws NullPointerException.
         */
        Integer getSex();
    }

    interface Presenter {
        void onSuccess();

        void onFail(String msg);
    }
}
