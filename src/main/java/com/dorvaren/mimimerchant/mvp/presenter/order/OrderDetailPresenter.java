/*
 * Fetches one order's details: orderDetail takes the order id, adds the stored token from
 * BaseApplication and requests OrderDetailModel. It delivers the OrderDetailBean to
 * view.OrderDetailSuccess or an error text to view.onFail. The Disposable from subscribe goes to
 * add() from BasePresenter.
 */
package com.dorvaren.mimimerchant.mvp.presenter.order;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.order.OrderDetailContract;
import com.dorvaren.mimimerchant.mvp.contract.order.bean.OrderDetailBean;
import com.dorvaren.mimimerchant.mvp.model.order.OrderDetailModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

/**
 * 订单详情
 */
public class OrderDetailPresenter extends BasePresenter implements OrderDetailContract.Presenter {

    private OrderDetailContract.View view;

    private OrderDetailModel orderDetailModel;

    private BaseSchedulerProvider schedulerProvider;//调度员

    /**
     * The view is kept for the presenter's whole life and both result callbacks call it without a
     * null check, so it must still be usable when a response arrives.
     */
    public OrderDetailPresenter(OrderDetailContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        orderDetailModel = new OrderDetailModel();
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void onFail(String error) {
        view.onFail(error);
    }

    /**
     * id is passed to the model as given; nothing here checks it for null or empty.
     */
    public void orderDetail(String id) {
        String token = BaseApplication.getInstance().getToken();

        add(orderDetailModel.orderDetail(token,id)
                .compose(ResponseTransformer.<OrderDetailBean>handleResult())
                .compose(schedulerProvider.<OrderDetailBean>applySchedulers())
                .subscribe(new Consumer<OrderDetailBean>() {
                               @Override
                               public void accept(OrderDetailBean result) throws Exception {
                                   view.OrderDetailSuccess(result);
                               }
                           }

                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Only an ApiException's display message reaches the view; every
                                // other throwable is reduced to the fixed failure text.
                                if (throwable instanceof ApiException) {
                                    ApiException apiException = (ApiException) throwable;
                                    onFail(apiException.getDisplayMessage());
                                } else {
                                    onFail("失败");
                                }

                            }

                        }));
    }

}
