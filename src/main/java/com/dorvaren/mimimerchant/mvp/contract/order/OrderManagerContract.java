package com.dorvaren.mimimerchant.mvp.contract.order;

import com.dorvaren.mimimerchant.mvp.contract.order.bean.OrderStatesBean;
import com.dorvaren.mimimerchant.mvp.contract.order.bean.OrdersBean;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface OrderManagerContract {

    interface Model {

        Observable<Response<OrderStatesBean>> orderStates(String token);

        /**
         * page and state are boxed Integers, so null can be passed; the format of startTime and
         * endTime is not fixed by this contract.
         */
        Observable<Response<OrdersBean>> orders(String token, String orderSort, Integer page, Integer state, String startTime, String endTime);

    }

    interface View {

        void onStatus(OrderStatesBean orderStatesBean);

        void onOrdersSuccess(OrdersBean ordersBean);

        void onFail(String msg);

    }

    interface Presenter {

        void onFail(String msg);

    }

}
