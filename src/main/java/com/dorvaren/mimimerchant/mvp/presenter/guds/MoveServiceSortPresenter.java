/*
 * moveServiceSort sends two service codes with the current token to the model. It unwraps the
 * response with ResponseTransformer.handleResult and applies the injected schedulers before
 * subscribing. On success the view gets onMoveServiceSortSuccess. On error it gets onFail with
 * either an ApiException's display message or the generic failure text. The subscription is handed
 * to add from BasePresenter.
 */
package com.dorvaren.mimimerchant.mvp.presenter.guds;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.guds.MoveServiceSortContract;
import com.dorvaren.mimimerchant.mvp.model.guds.MoveServiceSortModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

/**
 * Swaps the sort places of two services, and reports to the view directly without going
 * through presenter-level callbacks.
 */
public class MoveServiceSortPresenter extends BasePresenter implements MoveServiceSortContract.Presenter {

    private MoveServiceSortContract.View view;
    private MoveServiceSortModel moveServiceSortModel;
    private BaseSchedulerProvider schedulerProvider;

    public MoveServiceSortPresenter(MoveServiceSortContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        // The model is constructed here. The scheduler provider is the only collaborator the
        // caller passes in, so threading is the one thing set from outside.
        this.moveServiceSortModel = new MoveServiceSortModel();
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Neither code is checked before the request, and the token is read at call time. The response
     * body is ignored, and success only triggers onMoveServiceSortSuccess.
     */
    public void moveServiceSort(String serviceCode, String switchServiceCode) {
        String token = BaseApplication.getInstance().getToken();
        add(moveServiceSortModel.moveServiceSort(token, serviceCode, switchServiceCode)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.onMoveServiceSortSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // ApiException is the only error type whose own message reaches the view.
                        // Every other error, whatever its cause, shows the same generic failure
                        // text.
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
