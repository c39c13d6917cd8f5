/*
 * Sends a MoveGudToCategory bean to the model and reports the result to the view.
 * moveGudToCategory reads the token at call time and passes the bean on unchanged. It subscribes
 * through ResponseTransformer.handleResult and the injected schedulers. Success calls
 * onGudToCategorySuccess without the response value. Errors call onFail with an ApiException's
 * display message or the generic failure text.
 */
package com.dorvaren.mimimerchant.mvp.presenter.guds;

import com.dorvaren.mimimerchant.bean.MoveGudToCategory;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.guds.MoveGudToCategoryContract;
import com.dorvaren.mimimerchant.mvp.model.guds.MoveGudToCategoryModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

public class MoveGudToCategoryPresenter extends BasePresenter implements MoveGudToCategoryContract.Presenter {

    private MoveGudToCategoryContract.View view;
    private MoveGudToCategoryModel moveGudToCategoryModel;
    private BaseSchedulerProvider schedulerProvider;

    public MoveGudToCategoryPresenter(MoveGudToCategoryContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        // The model is built by the presenter; only the scheduler provider is injected.
        this.moveGudToCategoryModel = new MoveGudToCategoryModel();
        this.schedulerProvider = schedulerProvider;

    }

    /**
     * The bean is passed as given, with no checks in this presenter, so anything it holds goes out
     * with the request.
     */
    public void moveGudToCategory(MoveGudToCategory category) {
        String token = BaseApplication.getInstance().getToken();
        // The subscription is handed to add from BasePresenter and not kept by this class.
        add(moveGudToCategoryModel.moveGudToCategory(token, category)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.onGudToCategorySuccess();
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
