/*
 * Validates a promotion read from the view and, only if it passes, sends it to the add endpoint
 * with the current token. addPromotions drives the flow. It pulls the Promotions object and runs
 * verification, which picks the coupon or discount-activity rule set from the promotions field. It
 * then subscribes to the model request. A rejected form shows a toast naming the first missing
 * field and also calls onFail with the generic failure text. Request outcomes go through onSuccess
 * and onFail, which only forward to the view.
 */
package com.dorvaren.mimimerchant.mvp.presenter.coupon;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.dorvaren.mimimerchant.bean.Promotions;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.coupon.AddCouponContract;
import com.dorvaren.mimimerchant.mvp.model.coupon.AddCouponModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

public class AddCouponPresenter extends BasePresenter implements AddCouponContract.Presenter {

    private AddCouponContract.View view;
    private AddCouponModel addCouponModel;
    private BaseSchedulerProvider schedulerProvider;

    public AddCouponPresenter(AddCouponContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        // The model is built here rather than passed in, while the scheduler provider comes from
        // the caller, so the threads are chosen outside this class.
        this.addCouponModel = new AddCouponModel();
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void onFail(String message) {
        view.onFail(message);
    }

    @Override
    public void onSuccess() {
        view.onSuccess();
    }

    /**
     * The token is read at call time, so each submit uses whatever token the application holds
     * then. A rejected form returns before any request is made. The subscription is handed to add
     * from BasePresenter.
     */
    public void addPromotions() {
        String token = BaseApplication.getInstance().getToken();
        Promotions promotions = view.getPromotions();
        // On a failed check the view gets both the specific toast raised inside the check and this
        // generic onFail.
        if (!verification(promotions)) {
            onFail("失败");
            return;
        }
        add(addCouponModel.addPromotions(token, promotions)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object t) throws Exception {
                        onSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // An ApiException supplies its display message. Every other error is
                        // reported with the generic failure text.
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            onFail(apiException.getDisplayMessage());
                        } else {
                            onFail("失败");
                        }
                    }
                }));
    }


    /**
     * Only a null object is rejected here. A promotions value other than "coupon" or
     * "discount_activity", including null, passes with no field checks at all.
     */
    private boolean verification(Promotions promotions) {
        if (promotions == null) {
            return false;
        }
        if ("coupon".equals(promotions.getPromotions())) {
            return verificationCoupon(promotions);
        } else if ("discount_activity".equals(promotions.getPromotions())) {
            return verificationDis(promotions);
        }
        return true;
    }


    /**
     * Checks run in a fixed order and stop at the first gap, so only one toast appears. Text
     * fields count as missing when null or empty. stock and catch_limit are only compared to null,
     * so a zero value passes. Example: type "OrderFixedDiscount" with an empty condition fails at
     * the fourth check, even if every later field is empty too.
     */
    private boolean verificationCoupon(Promotions promotions) {
        if (TextUtils.isEmpty(promotions.getName())) {
            ToastUtils.showShort("请填写优惠券名称");
            return false;
        } else if (TextUtils.isEmpty(promotions.getReduce_amount())) {
            ToastUtils.showShort("请填写优惠券面额");
            return false;
        } else if (TextUtils.isEmpty(promotions.getType())) {
            ToastUtils.showShort("请选择优惠券类型");
            return false;
        } else if ("OrderFixedDiscount".equals(promotions.getType()) && TextUtils.isEmpty(promotions.getCondition())) {
            ToastUtils.showShort("请填写满减金额");
            return false;
        }

        if (TextUtils.isEmpty(promotions.getDate_type())) {
            ToastUtils.showShort("请选择优惠券有效期");
            return false;
        } else if ("fix_term".equals(promotions.getDate_type()) && TextUtils.isEmpty(promotions.getFix_term())) {
            ToastUtils.showShort("请填写优惠券有效期");
            return false;
        } else if ("fix_time_range".equals(promotions.getDate_type())
                && (TextUtils.isEmpty(promotions.getStart_time())
                || TextUtils.isEmpty(promotions.getEnd_time()))) {
            ToastUtils.showShort("请填写优惠券有效期");
            return false;
        }

        if (TextUtils.isEmpty(promotions.getNumber_type())) {
            ToastUtils.showShort("请选择发放数量");
            return false;
        } else if ("CouponLimited".equals(promotions.getNumber_type())
                && promotions.getStock() == null) {
            ToastUtils.showShort("请填写发放数量");
            return false;
        }

        if (promotions.getCatch_limit() == null) {
            ToastUtils.showShort("请填写领取数量");
            return false;
        }

        if (TextUtils.isEmpty(promotions.getRule())) {
            ToastUtils.showShort("请选择获取门槛");
            return false;
        }
        // Both began_at and ended_at must be non-empty; their order is not compared.
        if (TextUtils.isEmpty(promotions.getBegan_at()) || TextUtils.isEmpty(promotions.getEnded_at())) {
            ToastUtils.showShort("请填写领券时间");
            return false;
        }

        return true;
    }

    /**
     * For discount activities, date_type selects the scope. "LimitedClass" additionally requires a
     * classify value.
     */
    private boolean verificationDis(Promotions promotions) {
        if (promotions == null) {
            return false;
        }
        if (TextUtils.isEmpty(promotions.getName())) {
            ToastUtils.showShort("请输入有优惠活动名称");
            return false;
        }
        if (TextUtils.isEmpty(promotions.getDate_type())) {
            ToastUtils.showShort("请选择适用范围");
            return false;
        }
        if ("LimitedClass".equals(promotions.getDate_type())
                && TextUtils.isEmpty(promotions.getClassify())) {
            ToastUtils.showShort("请选择适用范围");
            return false;
        }
        if (TextUtils.isEmpty(promotions.getRule())) {
            ToastUtils.showShort("请选择活动面向用户");
            return false;
        }
        if (TextUtils.isEmpty(promotions.getType())) {
            ToastUtils.showShort("请选择活动满足条件");
            return false;
        }
        if ("OrderFixedDiscount".equals(promotions.getType())
                && TextUtils.isEmpty(promotions.getCondition())) {
            ToastUtils.showShort("请输入满减金额");
            return false;
        }
        // A reduction-type activity gets its own prompt for a missing reduce_amount. The general
        // check right after then requires reduce_amount for every other type as well.
        if ("OrderReductionDiscount".equals(promotions.getType())
                && TextUtils.isEmpty(promotions.getReduce_amount())) {
            ToastUtils.showShort("请填写立减金额");
            return false;
        }

        if (TextUtils.isEmpty(promotions.getReduce_amount())) {
            ToastUtils.showShort("请输入立减金额");
            return false;
        }
        if (TextUtils.isEmpty(promotions.getBegan_at()) || TextUtils.isEmpty(promotions.getEnded_at())) {
            ToastUtils.showShort("请选择活动时间");
            return false;
        }
        // position is only compared to null, so any set number, including zero, passes.
        if (promotions.getPosition() == null) {
            ToastUtils.showShort("请选择权重");
            return false;
        }
        return true;
    }
}
