/*
 * Requests the category list for a token from the business service and returns it as a typed
 * stream. The class holds no fields.
 */
package com.dorvaren.mimimerchant.mvp.model.business;

import com.dorvaren.mimimerchant.mvp.contract.business.CategoryContract;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.CategoryBean;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.BusinessService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public class CategoryModel implements CategoryContract.Model {
    @Override
    public Observable<Response<List<CategoryBean>>> category(String token) {
        // A new service proxy is created from the shared Retrofit instance on every call rather
        // than cached.
        return NetWorkManager.getRetrofit()
                .create(BusinessService.class)
                .category(token);
    }
}
