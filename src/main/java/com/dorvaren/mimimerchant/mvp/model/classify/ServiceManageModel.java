/*
 * Pairs a read from the classify service, which lists ClassifyBean items, with a delete on the
 * goods service driven by a DelGuds body. One contract can therefore list items and remove goods
 * through two different Retrofit interfaces.
 */
package com.dorvaren.mimimerchant.mvp.model.classify;

import com.dorvaren.mimimerchant.bean.DelGuds;
import com.dorvaren.mimimerchant.mvp.contract.classify.ClassifyBean;
import com.dorvaren.mimimerchant.mvp.contract.classify.ServiceManageContract;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.ClassifyService;
import com.dorvaren.mimimerchant.network.request.GudsService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

/**
 * 服务项目管理
 */

public class ServiceManageModel implements ServiceManageContract.Model {
    @Override
    public Observable<Response<List<ClassifyBean>>> services(String token) {
        return NetWorkManager.getRetrofit()
                .create(ClassifyService.class)
                .services(token);
    }

    @Override
    public Observable<Response<Object>> delGuds(String token, DelGuds delGuds) {
        // This call goes to GudsService, not to ClassifyService as services above does.
        return NetWorkManager.getRetrofit()
                .create(GudsService.class)
                .delGuds(token, delGuds);
    }
}
