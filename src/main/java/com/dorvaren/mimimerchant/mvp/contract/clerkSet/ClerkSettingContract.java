/*
 * Declares MVP roles for listing and deleting clerks: both model calls take a token and return an
 * RxJava Observable of Response, and the presenter and view declare the same three callbacks with
 * identical signatures.
 */
package com.dorvaren.mimimerchant.mvp.contract.clerkSet;

import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public interface ClerkSettingContract {
    interface Model {

        Observable<Response<List<ClerkBean>>> clerks(String token);

        /**
         * Needs the clerk's user name besides the token, unlike clerks, which takes only the token.
         */
        Observable<Response<Object>> deleteClerk(String token, String userName);
    }

    interface Presenter {
        void clerks(List<ClerkBean> clerks);

        /**
         * deleteClerk identifies the clerk by user name, so the list position given here has to be
         * kept by the caller.
         */
        void deleteClerkSuccess(int position);

        void deleteClerkFail(String msg);
    }

    interface View {

        void clerks(List<ClerkBean> clerks);

        void deleteClerkSuccess(int position);

        void deleteClerkFail(String msg);

    }
}
