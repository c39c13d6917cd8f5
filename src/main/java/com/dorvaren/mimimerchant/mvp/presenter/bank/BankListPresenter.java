/*
 * Each request reads the token from BaseApplication, runs the model's observable through
 * ResponseTransformer.handleResult and the injected scheduler provider, and registers the
 * subscription with add. banks forwards the fetched card list to view.onSuccess. deleteBank
 * removes one card on the server and then tells the view which list position to drop. Both
 * requests share one failure path, which maps an ApiException to its display message and anything
 * else to a fixed text.
 */
package com.dorvaren.mimimerchant.mvp.presenter.bank;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.bank.BankBean;
import com.dorvaren.mimimerchant.mvp.contract.bank.BankListContract;
import com.dorvaren.mimimerchant.mvp.model.bank.BankListModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Presenter for the bank card list. It loads the cards and deletes one by its fingerprint.
 */
public class BankListPresenter extends BasePresenter implements BankListContract.Presenter {

    private BankListContract.View view;

    private BankListModel bankListModel;

    private BaseSchedulerProvider schedulerProvider;

    public BankListPresenter(BankListContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;

        this.bankListModel = new BankListModel();

        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void onSuccess(List<BankBean> bankBeans) {
        view.onSuccess(bankBeans);
    }

    @Override
    public void onFail(String error) {
        view.onFail(error);
    }

    @Override
    public void deleteSuccess(int position) {
        view.deleteSuccess(position);
    }

    public void banks() {
        String token = BaseApplication.getInstance().getToken();
        // The presenter keeps no copy of the list, so the positions later reported by
        // deleteSuccess refer to the view's own list.
        add(bankListModel.banks(token).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers()).subscribe(new Consumer<List<BankBean>>() {
                    @Override
                    public void accept(List<BankBean> bankBeans) throws Exception {
                        onSuccess(bankBeans);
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

    /**
     * Only the fingerprint is sent. position is never sent and is only handed back to
     * view.deleteSuccess after the delete succeeds.
     */
    public void deleteBank(String fingerprint, int position) {
        String token = BaseApplication.getInstance().getToken();
        // A failed delete never reaches deleteSuccess, so the view keeps the row and receives only
        // the error text.
        add(bankListModel.delBank(token, fingerprint).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // position is the value captured when deleteBank was called, not re-read
                        // when the response arrives.
                        deleteSuccess(position);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures of the delete arrive at the same view.onFail as failures of the
                        // load, so the view cannot tell from the callback alone which request
                        // failed.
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
