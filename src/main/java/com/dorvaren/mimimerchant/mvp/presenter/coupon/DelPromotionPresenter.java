/*
 * Sends a delete request for one promotion, identified by a merchant number and a coupon code, and
 * reports the result to the view. delPromotion reads the current token and runs the model call
 * through ResponseTransformer.handleResult and the injected schedulers. It routes success to
 * onDelSuccess and errors to onFail, and both only forward to the view.
 */
package com.dorvaren.mimimerchant.mvp.presenter.coupon;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.coupon.DelPromotionContract;
import com.dorvaren.mimimerchant.mvp.model.coupon.DelPromotionModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

public class DelPromotionPresenter extends BasePresenter implements DelPromotionContract.Presenter {

    private DelPromotionContract.View view;
    private DelPromotionModel delPromotionModel;
    private BaseSchedulerProvider schedulerProvider;

    public DelPromotionPresenter(DelPromotionContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        // The model is created by the presenter itself. Only the scheduler provider is supplied by
        // the caller, so only the threading can be swapped from outside.
        this.delPromotionModel = new DelPromotionModel();
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void onFail(String message) {
        view.onFail(message);
    }

    @Override
    public void onDelSuccess() {
        view.onDelSuccess();
    }

    /**
     * Both arguments go to the model exactly as given, with no checks here. The success payload
     * is ignored. An ApiException supplies its display message, and any other error becomes the
     * generic text.
     */
    public void delPromotion(String merchantNo, String couponCode) {
        // The token is fetched on every call rather than stored in a field, so a token change
        // between calls is picked up by the next request.
        String token = BaseApplication.getInstance().getToken();
        // The subscription is passed to add from BasePresenter instead of being kept here. The
        // view hears back only through onDelSuccess or onFail.
        add(delPromotionModel.delPromotion(token, merchantNo, couponCode)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onDelSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            onFail(apiException.getDisplayMessage());
                        } else {
                            onFail("失败");
                        }
                    }
                }));
    }
}
