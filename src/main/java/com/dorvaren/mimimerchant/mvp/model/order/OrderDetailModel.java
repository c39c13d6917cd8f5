/*
 * Fetches the detail of one order by its id through an OrderService created on each call. The
 * token authorises the request, and the Observable is returned unsubscribed.
 */
package com.dorvaren.mimimerchant.mvp.model.order;

import com.dorvaren.mimimerchant.mvp.contract.order.OrderDetailContract;
import com.dorvaren.mimimerchant.mvp.contract.order.bean.OrderDetailBean;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.OrderService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public class OrderDetailModel implements OrderDetailContract.Model {
    @Override
    public Observable<Response<OrderDetailBean>> orderDetail(String token, String orderId) {
        // orderId passes through unchecked, so an empty or unknown id is left for the server to
        // reject.
        return NetWorkManager.getRetrofit().create(OrderService.class).orderDetail(token, orderId);
    }
}
