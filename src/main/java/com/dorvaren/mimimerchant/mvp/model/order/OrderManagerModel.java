/*
 * Serves the order list screen with two OrderService calls. orders fetches a page filtered by
 * sort, state and a time range, and orderStates fetches the available states, which callers can
 * use to fill the state filter.
 */
package com.dorvaren.mimimerchant.mvp.model.order;

import com.dorvaren.mimimerchant.mvp.contract.order.OrderManagerContract;
import com.dorvaren.mimimerchant.mvp.contract.order.bean.OrderStatesBean;
import com.dorvaren.mimimerchant.mvp.contract.order.bean.OrdersBean;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.OrderService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public class OrderManagerModel implements OrderManagerContract.Model {
    @Override
    public Observable<Response<OrdersBean>> orders(String token, String orderSort, Integer page, Integer state, String startTime, String endTime) {
        // page and state are boxed Integers and are passed on as given, nulls included, while the
        // times stay Strings in whatever format the caller supplies.
        return NetWorkManager.getRetrofit().create(OrderService.class).orders(token, orderSort, page, state, startTime, endTime);
    }

    @Override
    public Observable<Response<OrderStatesBean>> orderStates(String token) {
        return NetWorkManager.getRetrofit().create(OrderService.class).orderStates(token);
    }
}
