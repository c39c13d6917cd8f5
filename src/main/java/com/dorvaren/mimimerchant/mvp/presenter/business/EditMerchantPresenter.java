/*
 * Saves edits to a store. editStore sends the given CreateMerchant object with the session token
 * through the model, then calls view.onEditSuccess or passes an error message to onFail. The
 * request passes through ResponseTransformer.handleResult and the injected schedulers and is
 * registered with add.
 */
package com.dorvaren.mimimerchant.mvp.presenter.business;

import com.dorvaren.mimimerchant.bean.CreateMerchant;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.business.EditMerchantContract;
import com.dorvaren.mimimerchant.mvp.model.business.EditMerchantModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

public class EditMerchantPresenter extends BasePresenter implements EditMerchantContract.Presenter {

    private EditMerchantContract.View view;

    private EditMerchantModel editMerchantModel;

    private BaseSchedulerProvider schedulerProvider;

    public EditMerchantPresenter(EditMerchantContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;

        this.editMerchantModel = new EditMerchantModel();

        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void onFail(String error) {
        view.onFail(error);
    }

    /**
     * The data arrives as a parameter instead of being read from the view, so the caller chooses
     * exactly what is sent.
     */
    public void editStore(CreateMerchant createMerchant) {
        String token = BaseApplication.getInstance().getToken();
        add(editMerchantModel.editStore(token, createMerchant).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // Success uses the view's dedicated onEditSuccess callback and carries no
                        // response data.
                        view.onEditSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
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
