/*
 * Submits a FeedBack body with the token through ClerkSetService. It returns the Observable
 * unsubscribed, so nothing is sent from here until the caller subscribes.
 */
package com.dorvaren.mimimerchant.mvp.model.other;

import com.dorvaren.mimimerchant.bean.FeedBack;
import com.dorvaren.mimimerchant.mvp.contract.other.FeedBackContract;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.ClerkSetService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public class FeedBackModel implements FeedBackContract.Model {
    @Override
    public Observable<Response<Object>> recordFeedBack(String token, FeedBack feedBack) {
        // The feedback call lives on ClerkSetService, not on a service of its own.
        ClerkSetService request = NetWorkManager.getRetrofit().create(ClerkSetService.class);
        return request.recordFeedBack(token, feedBack);
    }
}
