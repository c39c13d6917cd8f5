/*
 * Declares loading one order by id with the token. The Model emits an OrderDetailBean Response for
 * the View's OrderDetailSuccess, and failures go to onFail on View and Presenter.
 */
package com.dorvaren.mimimerchant.mvp.contract.order;

import com.dorvaren.mimimerchant.mvp.contract.order.bean.OrderDetailBean;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface OrderDetailContract {

    interface Model {

        Observable<Response<OrderDetailBean>> orderDetail(String token, String orderId);

    }

    interface View {

        void OrderDetailSuccess(OrderDetailBean orderDetailBean);

        void onFail(String msg);

    }

    interface Presenter {

        void onFail(String msg);

    }

}
