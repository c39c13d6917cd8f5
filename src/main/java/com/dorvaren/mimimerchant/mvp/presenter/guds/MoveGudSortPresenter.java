/*
 * moveGudSort reads the current token and sends both gud numbers through the model. It runs the
 * response through ResponseTransformer.handleResult and the injected schedulers. Success calls
 * onMoveGudSortSuccess with no payload. An ApiException reports its display message through
 * onFail, and any other error the generic failure text.
 */
package com.dorvaren.mimimerchant.mvp.presenter.guds;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.guds.MoveGudSortContract;
import com.dorvaren.mimimerchant.mvp.model.guds.MoveGudSortModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

/**
 * Swaps the sort places of two guds and calls the view directly on either outcome.
 */
public class MoveGudSortPresenter extends BasePresenter implements MoveGudSortContract.Presenter {

    private MoveGudSortContract.View view;
    private MoveGudSortModel moveGudSortModel;
    private BaseSchedulerProvider schedulerProvider;

    public MoveGudSortPresenter(MoveGudSortContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        // The model is created here, while the caller supplies the scheduler provider that decides
        // the threads.
        this.moveGudSortModel = new MoveGudSortModel();
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Takes the two guds numbers and calls moveGudSort on its own model. Neither number is checked
     * here.
     */
    public void moveGudSort(String gudsNo, String switchGudsNo) {
        String token = BaseApplication.getInstance().getToken();
        // The token is fetched fresh on each call. The resulting subscription is handed to add
        // from BasePresenter.
        add(moveGudSortModel.moveGudSort(token, gudsNo, switchGudsNo)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The response value is ignored; only the fact that the request succeeded
                        // reaches the view.
                        view.onMoveGudSortSuccess();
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
