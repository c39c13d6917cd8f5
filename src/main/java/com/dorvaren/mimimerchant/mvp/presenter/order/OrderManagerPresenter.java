/*
 * Drives the order management screen with two independent requests, each sent with the token read
 * from BaseApplication at call time. orders fetches a filtered, paged order list and hands the
 * OrdersBean to view.onOrdersSuccess. orderStates fetches the order states, shows them through
 * view.onStatus and also stores them in BaseApplication for other code to read. Both streams pass
 * through ResponseTransformer and the injected scheduler provider, register their Disposable with
 * add(), and route failures through onFail to view.onFail.
 */
package com.dorvaren.mimimerchant.mvp.presenter.order;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.order.OrderManagerContract;
import com.dorvaren.mimimerchant.mvp.contract.order.bean.OrderStatesBean;
import com.dorvaren.mimimerchant.mvp.contract.order.bean.OrdersBean;
import com.dorvaren.mimimerchant.mvp.model.order.OrderManagerModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

/**
 * 订单管理
 */
public class OrderManagerPresenter extends BasePresenter implements OrderManagerContract.Presenter {
    private OrderManagerContract.View view;

    private OrderManagerModel orderManagerModel;

    private BaseSchedulerProvider schedulerProvider;//调度员

    /**
     * Only the scheduler provider is injected; OrderManagerModel is created here, one per
     * presenter.
     */
    public OrderManagerPresenter(OrderManagerContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        orderManagerModel = new OrderManagerModel();
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void onFail(String error) {
        view.onFail(error);
    }


    /**
     * Every argument reaches the model unchanged. page and state are boxed
     * Integers, so null is possible and is not replaced with a default here.
     */
    public void orders(String orderSort, Integer page, Integer state, String startTime, String endTime) {
        String token = BaseApplication.getInstance().getToken();
        // orderSort, startTime and endTime are also unchecked strings, so their format is whatever
        // the caller supplies.
        add(orderManagerModel.orders(token, orderSort, page, state, startTime, endTime)
                .compose(ResponseTransformer.<OrdersBean>handleResult())
                .compose(schedulerProvider.<OrdersBean>applySchedulers())
                .subscribe(new Consumer<OrdersBean>() {
                               @Override
                               public void accept(OrdersBean result) throws Exception {
                                   view.onOrdersSuccess(result);

                               }
                           }

                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Both requests use the same error split and the same onFail, so a
                                // view cannot tell from onFail which of the two failed.
                                if (throwable instanceof ApiException) {
                                    ApiException apiException = (ApiException) throwable;
                                    onFail(apiException.getDisplayMessage());
                                } else {
                                    onFail("失败");
                                }

                            }

                        }));
    }

    public void orderStates() {
        String token = BaseApplication.getInstance().getToken();
        add(orderManagerModel.orderStates(token)
                .compose(ResponseTransformer.<OrderStatesBean>handleResult())
                .compose(schedulerProvider.<OrderStatesBean>applySchedulers())
                .subscribe(new Consumer<OrderStatesBean>() {
                               @Override
                               public void accept(OrderStatesBean result) throws Exception {
                                   // The view is notified before the result is stored in
                                   // BaseApplication, so code run from onStatus that reads the
                                   // application copy still sees the earlier value.
                                   view.onStatus(result);
                                   // A failed request leaves the stored states untouched, because
                                   // only this success callback writes them.
                                   BaseApplication.getInstance().setOrderStatesBean(result);

                               }
                           }

                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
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
