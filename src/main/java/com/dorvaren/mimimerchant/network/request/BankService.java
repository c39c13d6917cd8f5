/*
 * Declares the Retrofit endpoints for a merchant's bank cards: listing, checking a card number,
 * adding and deleting. Each call posts with the Authorization token and returns a cold Observable
 * of the Response wrapper.
 */
package com.dorvaren.mimimerchant.network.request;

import com.dorvaren.mimimerchant.bean.Bank;
import com.dorvaren.mimimerchant.mvp.contract.bank.BankBean;
import com.dorvaren.mimimerchant.mvp.contract.bank.CheckBankBean;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface BankService {
    String banks = "merchant/v1/banks";
    String checkBank = "merchant/v1/checkBank";
    String addBank = "merchant/v1/addBank";
    String delBank = "merchant/v1/delBank";

    @POST(banks)
    Observable<Response<List<BankBean>>> banks(@Header("Authorization") String authorization);

    @FormUrlEncoded
    @POST(checkBank)
    Observable<Response<CheckBankBean>> checkBank(@Header("Authorization") String authorization,
                                                  @Field("bank_no") String bank_no);

    /**
     * The Bank object is written by the configured converter as the full body, so its fields
     * decide the request keys.
     */
    @POST(addBank)
    Observable<Response<Object>> addBank(@Header("Authorization") String authorization, @Body Bank bank);

    /**
     * Deletion identifies the card by the fingerprint form field rather than by bank_no.
     */
    @FormUrlEncoded
    @POST(delBank)
    Observable<Response<Object>> delBank(@Header("Authorization") String authorization, @Field("fingerprint") String fingerprint);
}
