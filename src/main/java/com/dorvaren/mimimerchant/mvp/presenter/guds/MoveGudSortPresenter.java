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
 * Moves a gud into another category by id pair and calls the view directly on either outcome.
 */
public class MoveGudSortPresenter extends BasePresenter implements MoveGudSortContract.Presenter {

    private MoveGudSortContract.View view;
    private MoveGudSortModel moveGudSortModel;
    private BaseSchedulerProvider schedulerProvider;

    public MoveGudSortPresenter(MoveGudSortContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        this.moveGudSortModel = new MoveGudSortModel();
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * This method has the same name as the one in MoveGudToCategoryPresenter. It takes two plain
     * ids instead of a MoveGudToCategory object and calls moveGudSort on its own model. Neither id
     * is checked here.
     */
    public void moveGudToCategory(String gudId, String categoryId) {
        String token = BaseApplication.getInstance().getToken();
        add(moveGudSortModel.moveGudSort(token, gudId, categoryId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.onMoveGudSortSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // An ApiException gives its display message. Other errors give the generic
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
