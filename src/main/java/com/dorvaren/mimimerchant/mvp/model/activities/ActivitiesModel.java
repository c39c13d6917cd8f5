/*
 * Implements the activities Model by handing each call to a Retrofit-generated ActivitiesService
 * and returning its Observable unchanged, so subscribing and threading stay with the caller.
 * Nothing is kept between calls: each method takes the Retrofit from NetWorkManager and creates a
 * fresh service proxy.
 */
package com.dorvaren.mimimerchant.mvp.model.activities;

import com.dorvaren.mimimerchant.mvp.contract.activities.ActivitiesContract;
import com.dorvaren.mimimerchant.mvp.contract.activities.CouponBean;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.ActivitiesService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public class ActivitiesModel implements ActivitiesContract.Model {

    @Override
    public Observable<Response<String>> activities(String token) {
        ActivitiesService service = NetWorkManager.getRetrofit().create(ActivitiesService.class);
        return service.activities(token);
    }

    @Override
    public Observable<Response<String>> addActivity(String token, String title
            , String description, String content) {
        // title, description and content are forwarded in that order without checks, and the
        // Response body comes back typed as a String.
        ActivitiesService service = NetWorkManager.getRetrofit().create(ActivitiesService.class);
        return service.addActivity(token, title, description, content);
    }

    @Override
    public Observable<Response<List<CouponBean>>> promotionsList(String token, String promotions) {
        ActivitiesService service = NetWorkManager.getRetrofit().create(ActivitiesService.class);
        return service.promotionsList(token, promotions);
    }

}
