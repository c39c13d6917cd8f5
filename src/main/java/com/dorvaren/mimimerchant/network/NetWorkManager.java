/*
 * Builds the app's one Retrofit client and its ApiService proxy and keeps both in static fields
 * for all requests. init() must run on the instance before getRequest() or getRetrofit() is used,
 * since both return null until then. Calling init() again replaces both objects.
 */
package com.dorvaren.mimimerchant.network;

import com.dorvaren.mimimerchant.common.AppConstants;
import com.dorvaren.mimimerchant.network.request.ApiService;
import com.dorvaren.mimimerchant.network.response.RetrofitLogInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit of the app, built on AppConstants.HOST by init().
 */
public class NetWorkManager {

    /**
     * The instance holds no state of its own; it only gives init() a receiver, while the built
     * objects live in the static fields.
     */
    private static NetWorkManager mInstance;
    private static Retrofit retrofit;
    private static ApiService request;

    /**
     * synchronized, so two threads calling at once cannot create two instances.
     */
    public static synchronized NetWorkManager getInstance() {
        if (mInstance == null) {
            mInstance = new NetWorkManager();
        }
        return mInstance;
    }

    /**
     * Same recipe as UploadUtil.initRetrofit: log interceptor, 60 s timeouts, Gson and RxJava 2.
     */
    public void init() {
        // Connect, read and write each get up to 60 seconds before the call fails.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new RetrofitLogInterceptor())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(AppConstants.HOST)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The proxy turns each ApiService method call into a request built from that method's
        // annotations against HOST.
        request = retrofit.create(ApiService.class);
    }

    public static ApiService getRequest() {
        return request;
    }

    public static Retrofit getRetrofit() {
        return retrofit;
    }
}
