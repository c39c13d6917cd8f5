/*
 * Declares the Retrofit endpoints for goods: add, edit and delete as converter-serialized bodies,
 * a lookup by service type code and goods number, reordering of goods and of service categories,
 * and moving goods to a category. All of them post with the Authorization token and return a cold
 * Observable of the Response wrapper typed as Object.
 */
package com.dorvaren.mimimerchant.network.request;

import com.dorvaren.mimimerchant.bean.DelGuds;
import com.dorvaren.mimimerchant.bean.Guds;
import com.dorvaren.mimimerchant.bean.MoveGudToCategory;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface GudsService {
    String addGuds = "merchant/v1/addGuds";
    String editGuds = "merchant/v1/editGuds";
    String delGuds = "merchant/v1/delGuds";
    String gud = "merchant/v1/gud";
    String MOVEGUDSORT = "merchant/v1/moveGudSort";
    String MOVESERVICESORT = "merchant/v1/moveServiceSort";
    String MOVEGUDTOCATEGORY = "merchant/v1/moveGudToCategory";

    @POST(addGuds)
    Observable<Response<Object>> addGuds(@Header("Authorization") String authorization, @Body Guds guds);

    @POST(editGuds)
    Observable<Response<Object>> editGuds(@Header("Authorization") String authorization, @Body Guds guds);

    /**
     * GudsService.delGuds names the same constant that the unqualified delGuds would. Annotation
     * values must be compile-time constants, and interface fields are.
     */
    @POST(GudsService.delGuds)
    Observable<Response<Object>> delGuds(@Header("Authorization") String authorization, @Body DelGuds delGuds);

    /**
     * The Java parameter serviceCode is sent as service_type_code.
     */
    @FormUrlEncoded
    @POST(gud)
    Observable<Response<Object>> gud(
            @Header("Authorization") String authorization,
            @Field("service_type_code") String serviceCode,
            @Field("guds_no") String gudsNo);

    /**
     * Reordering posts a pair of numbers, guds_no and switch_guds_no; moveServiceSort below does
     * the same with service codes.
     */
    @FormUrlEncoded
    @POST(MOVEGUDSORT)
    Observable<Response<Object>> moveGudSort(@Header("Authorization")String authorization,
                                             @Field("guds_no")String gudsNo,
                                             @Field("switch_guds_no")String switchNo);

    @FormUrlEncoded
    @POST(MOVESERVICESORT)
    Observable<Response<Object>> moveServiceSort(@Header("Authorization")String authorization,
                                                 @Field("service_code")String serviceCode,
                                                 @Field("switch_service_code")String switchCode);

    @POST(MOVEGUDTOCATEGORY)
    Observable<Response<Object>> moveGudToCategory(@Header("Authorization")String authorization, @Body MoveGudToCategory moveGudToCategory);
}
