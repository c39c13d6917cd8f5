/*
 * Declares the Retrofit endpoints for merchant promotions and activities. Each method pairs one of
 * the relative path constants with @POST and sends the caller's token in the Authorization header.
 * Each returns an RxJava Observable of the shared Response wrapper, so no request goes out until
 * that Observable is subscribed.
 */
package com.dorvaren.mimimerchant.network.request;

import com.dorvaren.mimimerchant.bean.Promotions;
import com.dorvaren.mimimerchant.mvp.contract.activities.CouponBean;
import com.dorvaren.mimimerchant.mvp.contract.coupon.PromotionDetailBean;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ActivitiesService {
    /**
     * Paths have no leading slash, so Retrofit resolves them under the base URL's path; a leading
     * slash would resolve them from the host root instead.
     */
    String activities = "merchant/v1/activities";
    String promotionsBaseData = "merchant/v1/promotionsBaseData";
    String addPromotions = "merchant/v1/addPromotions";
    String promotionsList = "merchant/v1/promotionsList";
    String promotionsInfo = "merchant/v1/promotionsInfo";
    String addActivity = "merchant/v1/addActivity";

    @POST(activities)
    Observable<Response<String>> activities(@Header("Authorization") String authorization);

    @POST(addPromotions)
    Observable<Response<Object>> addPromotions(@Header("Authorization") String authorization, @Body Promotions promotions);

    @FormUrlEncoded
    @POST(promotionsList)
    Observable<Response<List<CouponBean>>> promotionsList(@Header("Authorization") String authorization,
                                                          @Field("promotions") String promotions);

    @FormUrlEncoded
    @POST(promotionsInfo)
    Observable<Response<PromotionDetailBean>> promotionsInfo(@Header("Authorization") String authorization,
                                                             @Field("code") String code);

    @FormUrlEncoded
    @POST(addActivity)
    Observable<Response<String>> addActivity(@Header("Authorization") String authorization, @Field("title") String title,
                                             @Field("description") String description, @Field("content") String content);
}
