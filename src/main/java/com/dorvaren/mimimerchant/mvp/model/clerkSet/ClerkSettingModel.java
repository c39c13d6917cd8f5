/*
 * Lists ClerkBean entries and deletes one by user name through the clerk-setting service, with
 * both calls authorized by the same token. The class is stateless, so a fresh instance behaves the
 * same as a reused one.
 */
package com.dorvaren.mimimerchant.mvp.model.clerkSet;

import com.dorvaren.mimimerchant.mvp.contract.clerkSet.ClerkBean;
import com.dorvaren.mimimerchant.mvp.contract.clerkSet.ClerkSettingContract;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.ClerkSetService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public class ClerkSettingModel implements ClerkSettingContract.Model {
    /**
     * Removes one clerk by user name. The reply payload is typed as Object, so no result fields are
     * exposed.
     */
    @Override
    public Observable<Response<Object>> deleteClerk(String token, String userName) {
        return NetWorkManager.getRetrofit()
                .create(ClerkSetService.class)
                .deleteClerk(token, userName);
    }

    @Override
    public Observable<Response<List<ClerkBean>>> clerks(String token) {
        // Each call builds a new ClerkSetService proxy from the shared Retrofit instance and
        // returns the stream unsubscribed.
        return NetWorkManager.getRetrofit()
                .create(ClerkSetService.class)
                .clerks(token);
    }
}
