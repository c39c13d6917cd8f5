/*
 * Drives an activities screen. Each public request reads the session token from the
 * BaseApplication singleton and asks ActivitiesModel for an observable. That observable runs
 * through ResponseTransformer.handleResult and the injected scheduler provider, and the resulting
 * subscription is handed to add from BasePresenter. Results and errors reach the view only through
 * the contract callbacks, so the view given to the constructor receives every outcome. activities
 * reports a bare success, while promotionsList passes the coupon list on to the view.
 */
package com.dorvaren.mimimerchant.mvp.presenter.activities;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.activities.ActivitiesContract;
import com.dorvaren.mimimerchant.mvp.contract.activities.CouponBean;
import com.dorvaren.mimimerchant.mvp.model.activities.ActivitiesModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ActivitiesPresenter extends BasePresenter implements ActivitiesContract.Presenter {

    private ActivitiesContract.View view;

    private ActivitiesModel activitiesModel;

    private BaseSchedulerProvider schedulerProvider;

    public ActivitiesPresenter(ActivitiesContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;

        // The model is built here rather than passed in, so a caller can replace only the view and
        // the schedulers.
        this.activitiesModel = new ActivitiesModel();

        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void onSuccess() {
        view.onSuccess();
    }

    @Override
    public void onFail(String error) {
        view.onFail(error);
    }

    public void activities() {
        // The token is read fresh on every call, so a token changed in BaseApplication between
        // calls is used by the next request.
        String token = BaseApplication.getInstance().getToken();
        add(activitiesModel.activities(token).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object response) throws Exception {
                        // The response body is discarded; the view learns only that the chain
                        // emitted a result.
                        onSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An ApiException carries a message meant for display, while any other
                        // throwable falls back to the fixed text below.
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            onFail(e.getDisplayMessage());
                        } else {
                            onFail("失败");
                        }
                    }
                }));
    }

    /**
     * promotions goes to the model unchanged, and the list goes to the view without filtering.
     */
    public void promotionsList(String promotions) {
        String token = BaseApplication.getInstance().getToken();
        add(activitiesModel.promotionsList(token, promotions).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers()).subscribe(new Consumer<List<CouponBean>>() {
                    @Override
                    public void accept(List<CouponBean> couponBeans) throws Exception {
                        view.onListCouponBean(couponBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Uses the same error mapping as activities: the display message of an
                        // ApiException, or the fixed text for anything else.
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            onFail(e.getDisplayMessage());
                        } else {
                            onFail("失败");
                        }
                    }
                }));
    }

}
