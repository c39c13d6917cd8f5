/*
 * Declares one Retrofit endpoint that fetches a page of merchant messages. It posts the
 * Authorization token together with the message type and the page number, which is sent as a
 * String in the form field p.
 */
package com.dorvaren.mimimerchant.network.request;

import com.dorvaren.mimimerchant.mvp.contract.msg.MsgBean;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface MsgService {
    String messageList = "merchant/v1/messageList";
    @FormUrlEncoded
    @POST(messageList)
    Observable<Response<MsgBean>> messageList(
            @Header("Authorization") String authorization,
            @Field("type") String type,
            @Field("p") String page
    );
}
