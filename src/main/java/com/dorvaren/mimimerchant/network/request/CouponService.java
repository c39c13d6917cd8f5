/*
 * Declares the Retrofit endpoints for coupons and preferential activities: adding and editing each
 * as a converter-serialized body, changing an activity's state, and deleting a promotion. Every
 * call carries the Authorization token and returns a cold Observable of the Response wrapper typed
 * as Object.
 */
package com.dorvaren.mimimerchant.network.request;

import com.dorvaren.mimimerchant.bean.Coupon;
import com.dorvaren.mimimerchant.bean.PreferentialActivities;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface CouponService {

    String addCoupon = "merchant/v1/addCoupon";
    String editCoupon = "merchant/v1/editCoupon";
    String editPreferentialActivities = "merchant/v1/editPreferentialActivities";
    String addPreferentialActivities = "merchant/v1/addPreferentialActivities";
    String preferentialActivitiesProcess = "merchant/v1/preferentialActivitiesProcess";
    String delPromotion = "merchant/v1/delPromotion";


    /**
     * addCoupon and editCoupon send the same Coupon type to different paths, so only the path
     * tells the two requests apart.
     */
    @POST(addCoupon)
    Observable<Response<Object>> addCoupon(@Header("Authorization") String authorization, @Body Coupon coupon);

    @POST(editCoupon)
    Observable<Response<Object>> editCoupon(@Header("Authorization") String authorization, @Body Coupon coupon);

    @POST(addPreferentialActivities)
    Observable<Response<Object>> addPreferentialActivities(@Header("Authorization") String authorization,
                                                          @Body PreferentialActivities preferentialActivities);

    @POST(editPreferentialActivities)
    Observable<Response<Object>> editPreferentialActivities(@Header("Authorization") String authorization,
                                                            @Body PreferentialActivities preferentialActivities);

    /**
     * state is a boxed Integer; a null value is omitted from the form, which leaves only
     * activities_no in the request.
     */
    @FormUrlEncoded
    @POST(preferentialActivitiesProcess)
    Observable<Response<Object>> preferentialActivitiesProcess(@Header("Authorization") String authorization,
                                                               @Field("activities_no") String activities_no,
                                                               @Field("state") Integer state);

    /**
     * Deletion sends both merchant_no and coupon_code in the form.
     */
    @FormUrlEncoded
    @POST(delPromotion)
    Observable<Response<Object>> delPromotion(@Header("Authorization") String authorization,
                                              @Field("merchant_no") String merchantNo,
                                              @Field("coupon_code") String coupon_code);
}
