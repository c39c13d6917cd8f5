/*
 * Loads one promotion's details by id and hands the resulting bean to the view. promotionsInfo
 * reads the current token and requests through the model. It unwraps the response with
 * ResponseTransformer.handleResult and applies the injected schedulers before subscribing. Success
 * calls onPromotionsInfoSuccess with the bean. An error calls onFail with an ApiException's
 * display message or the generic failure text. The view is called directly; this presenter has no
 * callback methods of its own.
 */
package com.dorvaren.mimimerchant.mvp.presenter.coupon;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.coupon.PromotionDetailBean;
import com.dorvaren.mimimerchant.mvp.contract.coupon.PromotionDetailContract;
import com.dorvaren.mimimerchant.mvp.model.coupon.PromotionDetailModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

public class PromotionDetailPresenter extends BasePresenter implements PromotionDetailContract.Presenter {

    private PromotionDetailContract.View view;
    private PromotionDetailModel promotionDetailModel;
    private BaseSchedulerProvider schedulerProvider;

    public PromotionDetailPresenter(PromotionDetailContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        this.promotionDetailModel = new PromotionDetailModel();
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * The id goes to the model unchecked, and the token is read at call time. The subscription is
     * handed to add from BasePresenter.
     */
    public void promotionsInfo(String id) {
        String token = BaseApplication.getInstance().getToken();
        add(promotionDetailModel.promotionsInfo(token, id)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<PromotionDetailBean>() {
                    @Override
                    public void accept(PromotionDetailBean promotionDetailBean) throws Exception {
                        // The bean is passed on as delivered, with no checks in this presenter, so
                        // handling any missing fields is up to the view.
                        view.onPromotionsInfoSuccess(promotionDetailBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            view.onFail(apiException.getDisplayMessage());
                        } else {
                            view.onFail("失败");
                        }
                    }
                }));
    }
}
