/*
 * Loads merchant details and the merchant's store list as two independent requests. merchant
 * stores the fetched MerchantBean in BaseApplication before passing it to the view, and that
 * stored bean is what IndexPresenter later reads its merchant number from. stores forwards the
 * store list without storing it anywhere. Both requests read the token at call time, run through
 * ResponseTransformer.handleResult and the injected schedulers, register with add, and share one
 * failure path to view.onFail.
 */
package com.dorvaren.mimimerchant.mvp.presenter.business;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.business.MerchantStoreContract;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.MerchantBean;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.StoreBean;
import com.dorvaren.mimimerchant.mvp.model.business.MerchantStoreModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MerchantStorePresenter extends BasePresenter implements MerchantStoreContract.Presenter {

    private MerchantStoreContract.View view;

    private MerchantStoreModel merchantStoreModel;

    private BaseSchedulerProvider schedulerProvider;

    public MerchantStorePresenter(MerchantStoreContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;

        this.merchantStoreModel = new MerchantStoreModel();

        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void onSuccess(MerchantBean merchantBean) {
        view.onSuccess(merchantBean);
    }

    @Override
    public void onFail(String error) {
        view.onFail(error);
    }

    @Override
    public void onStores(List<StoreBean> storeBeans) {
        view.onStores(storeBeans);
    }

    public void merchant() {
        String token = BaseApplication.getInstance().getToken();
        add(merchantStoreModel.merchant(token).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers()).subscribe(new Consumer<MerchantBean>() {
                    @Override
                    public void accept(MerchantBean merchantBean) throws Exception {
                        // The bean is stored before the view is notified, so anything the view
                        // starts from onSuccess already sees the new merchant. A failed request
                        // skips this setter and leaves the previously stored bean untouched.
                        BaseApplication.getInstance().setMerchantBean(merchantBean);
                        onSuccess(merchantBean);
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

    public void stores() {
        String token = BaseApplication.getInstance().getToken();
        add(merchantStoreModel.stores(token).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers()).subscribe(new Consumer<List<StoreBean>>() {
                    @Override
                    public void accept(List<StoreBean> storeBeans) throws Exception {
                        // Only the view receives the store list; nothing in this presenter or in
                        // BaseApplication keeps it.
                        onStores(storeBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from merchant and from stores arrive through the same onFail, so
                        // the view cannot tell from the callback which of the two requests failed.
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
