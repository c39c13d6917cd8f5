/*
 * Declares the Retrofit endpoints for merchant and store data: merchant profile, store list, the
 * index view per merchant number, creating a merchant, editing a store, business statistics,
 * QR-code parsing and categories. Every call posts with the Authorization token and returns a cold
 * Observable of the Response wrapper. Calls with neither a @Field nor a @Body post an empty body.
 */
package com.dorvaren.mimimerchant.network.request;

import com.dorvaren.mimimerchant.bean.CreateMerchant;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.BusinessStatisticalBean;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.CategoryBean;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.IndexBean;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.MerchantBean;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.StoreBean;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface BusinessService {
    String merchant = "merchant/v1/merchant";
    String stores = "merchant/v1/stores";
    String index = "merchant/v1/index";
    String _createMerchant = "merchant/v1/createMerchant";
    String editStore = "merchant/v1/editStore";
    String businessStatistical = "merchant/v1/businessStatistical";
    String parseQrCode = "merchant/v1/parseQrCode";
    String category = "merchant/v1/category";

    @POST(merchant)
    Observable<Response<MerchantBean>> merchant(
            @Header("Authorization") String authorization
    );

    @POST(stores)
    Observable<Response<List<StoreBean>>> stores(
            @Header("Authorization") String authorization
    );

    /**
     * The merchantNo argument is posted under the form field name merchant_no.
     */
    @FormUrlEncoded
    @POST(index)
    Observable<Response<IndexBean>> index(
            @Header("Authorization") String authorization,
            @Field("merchant_no") String merchantNo
    );

    /**
     * createMerchant and editStore both send a CreateMerchant object as a converter-serialized
     * body, so one type shapes both requests and only the path tells them apart.
     */
    @POST(_createMerchant)
    Observable<Response<Object>> createMerchant(
            @Header("Authorization") String authorization,
            @Body CreateMerchant createMerchant
    );

    @POST(editStore)
    Observable<Response<Object>> editStore(
            @Header("Authorization") String authorization,
            @Body CreateMerchant editMerchant
    );

    @POST(businessStatistical)
    Observable<Response<BusinessStatisticalBean>> businessStatistical(
            @Header("Authorization") String authorization
    );

    /**
     * Parsing a scanned code posts it in the order_no field. The result comes back typed only as
     * Object, so callers must inspect whatever the converter produced.
     */
    @FormUrlEncoded
    @POST(parseQrCode)
    Observable<Response<Object>> parseQrCode(@Header("Authorization") String authorization, @Field("order_no") String order_no);

    /**
     * Categories come back as a list inside the Response wrapper, in the same way as stores.
     */
    @POST(category)
    Observable<Response<List<CategoryBean>>> category(@Header("Authorization") String authorization);
}
