/*
 * Declares the Retrofit endpoints for orders: order states, a filtered and paged order list, and
 * one order's detail. Each call posts with the Authorization token and returns a cold Observable
 * of the Response wrapper.
 */
package com.dorvaren.mimimerchant.network.request;

import com.dorvaren.mimimerchant.mvp.contract.order.bean.OrderDetailBean;
import com.dorvaren.mimimerchant.mvp.contract.order.bean.OrderStatesBean;
import com.dorvaren.mimimerchant.mvp.contract.order.bean.OrdersBean;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface OrderService {

    String orderStates = "merchant/v1/orderStates";

    String orders = "merchant/v1/orders";

    String orderDetail = "merchant/v1/orderDetail";


    @POST(orderStates)
    Observable<Response<OrderStatesBean>> orderStates(
            @Header("Authorization") String authorization
    );

    /**
     * page and state are boxed Integers. Any filter passed as null, including the time bounds, is
     * omitted from the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST(orders)
    Observable<Response<OrdersBean>> orders(
            @Header("Authorization") String authorization,
            @Field("order_sort") String orderSort,
            @Field("page") Integer page,
            @Field("state") Integer orderState,
            @Field("start_time") String startTime,
            @Field("end_time") String endTime
    );

    @FormUrlEncoded
    @POST(orderDetail)
    Observable<Response<OrderDetailBean>> orderDetail(
            @Header("Authorization") String authorization,
            @Field("order_number")String orderNumber
    );
}
