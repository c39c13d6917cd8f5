/*
 * Declares the Retrofit endpoints for account handling: login by password or by code,
 * registration, password reset, logout, file upload and requesting a verification code. Each
 * method returns a cold Observable of the shared Response wrapper. Calls that act on a signed-in
 * account pass the token in the Authorization header. authenticate, resetPassword,
 * authenticateByCode, register and verifyCode send no such header.
 */
package com.dorvaren.mimimerchant.network.request;

import com.dorvaren.mimimerchant.mvp.contract.login.LoginBean;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiService {
    String AUTHORIZATION = "Authorization";

    String authenticate = "merchant/v1/authenticate";
    String resetPassword = "merchant/v1/resetPassword";
    String resetPasswordByAuth = "merchant/v1/resetPasswordByAuth";
    String logout = "merchant/v1/logout";
    String authenticateByCode = "merchant/v1/authenticateByCode";
    String register = "merchant/v1/register";
    String upload = "merchant/v1/uploadFile";
    /**
     * Unlike the other paths, this one is not under merchant/v1, so it reaches a different route
     * below the same base URL.
     */
    String verifyCode = "laravel-sms/verify-code";


    /**
     * The only method here that sets User-Agent; it takes the value from the caller, and OkHttp
     * adds its own default User-Agent only when the request has none.
     */
    @FormUrlEncoded
    @POST(authenticate)
    Observable<Response<LoginBean>> authenticate(@Header("User-Agent") String userAgent,
                                                 @Field("user_name") String user_name,
                                                 @Field("password") String password);

    @FormUrlEncoded
    @POST(resetPassword)
    Observable<Response<Object>> resetPassword(@Field("user_name") String user_name,
                                               @Field("password") String password,
                                               @Field("password_confirm") String password_confirm,
                                               @Field("verifyCode") String verifyCode);

    @FormUrlEncoded
    @POST(resetPasswordByAuth)
    Observable<Response<Object>> resetPasswordByAuth(@Header("Authorization") String authorization,
                                                     @Field("old_password") String old_password,
                                                     @Field("password") String password,
                                                     @Field("password_confirm") String password_confirm);

    @POST(logout)
    Observable<Response<Object>> logout(@Header("Authorization") String authorization);

    @FormUrlEncoded
    @POST(authenticateByCode)
    Observable<Response<LoginBean>> authenticateByCode(@Field("user_name") String user_name,
                                                    @Field("verifyCode") String verifyCode);

    @FormUrlEncoded
    @POST(register)
    Observable<Response<LoginBean>> register(@Field("user_name") String user_name,
                                             @Field("password") String password,
                                             @Field("verifyCode") String verifyCode);


    @Multipart
    @POST(upload)
    Observable<Response<Object>> upload(@Header("Authorization") String authorization, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST(verifyCode)
    Observable<Response<Object>> verifyCode(@Field("mobile") String mobile);
}
