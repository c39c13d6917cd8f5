/*
 * Declares the Retrofit endpoints for a merchant's service categories: listing them, adding one by
 * name and deleting one by code. Each call posts with the Authorization token and returns a cold
 * Observable of the Response wrapper.
 */
package com.dorvaren.mimimerchant.network.request;

import com.dorvaren.mimimerchant.mvp.contract.classify.ClassifyBean;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ClassifyService {

    String services = "merchant/v1/services";
    String addService = "merchant/v1/addService";
    String delService = "merchant/v1/delService";


    @POST(services)
    Observable<Response<List<ClassifyBean>>> services(@Header("Authorization") String authorization);

    /**
     * Adding takes a name in service_name, while deletion takes a code in service_code, so callers
     * need the code from the services list before they can delete.
     */
    @FormUrlEncoded
    @POST(addService)
    Observable<Response<Object>> addService(@Header("Authorization") String authorization, @Field("service_name") String serviceName);

    @FormUrlEncoded
    @POST(delService)
    Observable<Response<Object>> delService(@Header("Authorization") String authorization, @Field("service_code")String serviceCode);
}
