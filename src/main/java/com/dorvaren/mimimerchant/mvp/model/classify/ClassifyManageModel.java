/*
 * Wraps three classify-service calls: listing ClassifyBean items, adding one by name and deleting
 * one by code. Each is keyed by the same token and returns a Retrofit-backed stream, and the class
 * keeps no state between them.
 */
package com.dorvaren.mimimerchant.mvp.model.classify;

import com.dorvaren.mimimerchant.mvp.contract.classify.ClassifyBean;
import com.dorvaren.mimimerchant.mvp.contract.classify.ClassifyManageContract;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.ClassifyService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

/**
 * 分类管理
 */

public class ClassifyManageModel implements ClassifyManageContract.Model {

    /**
     * Deletes by service code, passed through as given; the reply payload is untyped.
     */
    @Override
    public Observable<Response<Object>> delService(String token, String serviceCode) {
        return NetWorkManager.getRetrofit()
                .create(ClassifyService.class)
                .delService(token, serviceCode);
    }

    @Override
    public Observable<Response<List<ClassifyBean>>> services(String token) {
        // The list payload is passed on unchanged, with no empty or null handling here.
        return NetWorkManager.getRetrofit()
                .create(ClassifyService.class)
                .services(token);
    }

    @Override
    public Observable<Response<Object>> addService(String token, String name) {
        // The name is sent unchanged, so duplicate or blank names reach the service without
        // checks.
        return NetWorkManager.getRetrofit()
                .create(ClassifyService.class)
                .addService(token, name);
    }
}
