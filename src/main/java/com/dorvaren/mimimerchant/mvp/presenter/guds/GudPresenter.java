/*
 * Validates a gud form from the view and sends it as an add or an edit. It also issues a third
 * request that takes a service code and a gud number. addGuds and editGuds read the Guds object
 * from the view and check five text fields in the same order. Only after that do they read the
 * token and subscribe. editGuds first fills an empty icon. Every outcome, including a failed
 * check, ends in onFail or onSuccess, which forward to the view.
 */
package com.dorvaren.mimimerchant.mvp.presenter.guds;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.dorvaren.mimimerchant.bean.Guds;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.guds.GudContract;
import com.dorvaren.mimimerchant.mvp.model.guds.GudModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

/**
 * Presenter for adding a gud, editing one, and the gud request. All three report through
 * the same onSuccess and onFail.
 */
public class GudPresenter extends BasePresenter implements GudContract.Presenter {

    private GudContract.View view;
    private GudModel gudModel;
    private BaseSchedulerProvider schedulerProvider;

    public GudPresenter(GudContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        // The model is built here; only the scheduler provider comes from the caller.
        this.gudModel = new GudModel();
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
     * Fields are checked in the order name, price, description, expired days, limited buy. The
     * first empty one shows its toast and the method returns without a request. In that case
     * onFail receives an empty message, so the toast alone tells the user what is missing.
     */
    public void addGuds() {
        Guds guds = view.getGuds();
        if (TextUtils.isEmpty(guds.getGuds_name())) {
            ToastUtils.showShort("请填写商品名称");
            onFail("");
            return;
        }
        // Price, expiry and limit are only checked for emptiness, so a non-numeric value such as
        // "abc" passes here.
        if (TextUtils.isEmpty(guds.getGuds_price())) {
            ToastUtils.showShort("请填写商品定价");
            onFail("");
            return;
        }
        if (TextUtils.isEmpty(guds.getGuds_description())) {
            ToastUtils.showShort("请填写商品描述");
            onFail("");
            return;
        }
        if (TextUtils.isEmpty(guds.getExpired_days())) {
            ToastUtils.showShort("请填写有效期");
            onFail("");
            return;
        }
        if (TextUtils.isEmpty(guds.getLimited_buy())) {
            ToastUtils.showShort("请填数量限制");
            onFail("");
            return;
        }
        // The token is read only after every check passes. The subscription is handed to add from
        // BasePresenter.
        String token = BaseApplication.getInstance().getToken();
        add(gudModel.addGuds(token, guds)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        onSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // An ApiException supplies its display message. Every other error becomes
                        // the generic failure text.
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
     * Runs the same five checks with the same messages as addGuds. The icon is filled before them,
     * so an edit is never rejected for a missing icon. The request goes to editGuds on the model.
     */
    public void editGuds() {
        Guds guds = view.getGuds();
        // An empty icon is set to the literal "guds_icon_img" before the checks, so the edit
        // request carries that value instead of an empty one.
        if (TextUtils.isEmpty(guds.getIcon_img())) {
            guds.setIcon_img("guds_icon_img");
        }
        if (TextUtils.isEmpty(guds.getGuds_name())) {
            ToastUtils.showShort("请填写商品名称");
            onFail("");
            return;
        }
        if (TextUtils.isEmpty(guds.getGuds_price())) {
            ToastUtils.showShort("请填写商品定价");
            onFail("");
            return;
        }
        if (TextUtils.isEmpty(guds.getGuds_description())) {
            ToastUtils.showShort("请填写商品描述");
            onFail("");
            return;
        }
        if (TextUtils.isEmpty(guds.getExpired_days())) {
            ToastUtils.showShort("请填写有效期");
            onFail("");
            return;
        }
        if (TextUtils.isEmpty(guds.getLimited_buy())) {
            ToastUtils.showShort("请填数量限制");
            onFail("");
            return;
        }
        String token = BaseApplication.getInstance().getToken();
        add(gudModel.editGuds(token, guds)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        onSuccess();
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

    /**
     * Both arguments are passed to the model unchecked. Success calls the same onSuccess as add and
     * edit, so the view cannot tell from the callback which request finished.
     */
    public void gud(String serviceCode, String gudsNo) {
        // The token is read at call time. Unlike add and edit, no fields are checked before the
        // request.
        String token = BaseApplication.getInstance().getToken();
        add(gudModel.gud(token, serviceCode, gudsNo)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        onSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Same error mapping as add and edit: an ApiException display message, or
                        // the generic text otherwise.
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
