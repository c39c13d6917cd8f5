/*
 * Declares the Retrofit endpoints for managing clerk accounts, plus feedback and password change.
 * All of them post with the Authorization token and return a cold Observable of the Response
 * wrapper. Clerks are created and deleted by user_name, while edits identify the clerk by
 * member_no.
 */
package com.dorvaren.mimimerchant.network.request;

import com.dorvaren.mimimerchant.bean.FeedBack;
import com.dorvaren.mimimerchant.mvp.contract.clerkSet.ClerkBean;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ClerkSetService {
    String clerks = "merchant/v1/clerks";
    String createClerk = "merchant/v1/createClerk";
    String editClerk = "merchant/v1/editClerk";
    String deleteClerk = "merchant/v1/deleteClerk";
    String recordFeedBack = "merchant/v1/recordFeedBack";
    String updatePassword = "merchant/v1/updatePassword";

    @POST(clerks)
    Observable<Response<List<ClerkBean>>> clerks(
            @Header("Authorization") String authorization);

    @FormUrlEncoded
    @POST(createClerk)
    Observable<Response<Object>> createClerk(
            @Header("Authorization") String authorization,
            @Field("name") String name,
            @Field("sex") Integer sex,
            @Field("user_name") String userName,
            @Field("password") String password,
            @Field("is_cover") Integer is_cover
    );

    /**
     * Posts to the same createClerk path as createClerk and sends the same fields plus verifyCode;
     * that extra field is the only difference between the two requests.
     */
    @FormUrlEncoded
    @POST(createClerk)
    Observable<Response<Object>> createClerkCover(
            @Header("Authorization") String authorization,
            @Field("name") String name,
            @Field("sex") Integer sex,
            @Field("user_name") String userName,
            @Field("password") String password,
            @Field("is_cover") Integer is_cover,
            @Field("verifyCode") String verifyCode
    );

    /**
     * password is sent alongside the profile fields; passing null leaves it out of the form.
     */
    @FormUrlEncoded
    @POST(editClerk)
    Observable<Response<Object>> editClerk(
            @Header("Authorization") String authorization,
            @Field("member_no") String member_no,
            @Field("name") String name,
            @Field("sex") Integer sex,
            @Field("user_name") String userName,
            @Field("password") String password
    );

    @FormUrlEncoded
    @POST(deleteClerk)
    Observable<Response<Object>> deleteClerk(@Header("Authorization") String authorization, @Field("user_name") String user_name);


    @POST(recordFeedBack)
    Observable<Response<Object>> recordFeedBack(@Header("Authorization") String authorization, @Body FeedBack feedBack);

    /**
     * Unlike editClerk, this sends the old password as old_pwd together with password_confirm. Its
     * payload is typed as a String.
     */
    @FormUrlEncoded
    @POST(updatePassword)
    Observable<Response<String>> updatePassword(@Header("Authorization") String authorization,
                                                @Field("old_pwd") String old_pwd,
                                                @Field("user_name") String user_name,
                                                @Field("password") String password,
                                                @Field("password_confirm") String password_confirm);
}
