/*
 * Handles adding a bank card in two requests that the view drives. checkBank sends the card number
 * the view currently shows and returns the check result through onCheckBank. addBank submits the
 * Bank object the view builds. Both read the token from BaseApplication at call time, pass the
 * model's observable through ResponseTransformer.handleResult and the injected schedulers, and
 * register the subscription with add. Nothing here forces checkBank to run before addBank, so the
 * view decides the order, and failures from either request reach the same view.onFail.
 */
package com.dorvaren.mimimerchant.mvp.presenter.bank;

import com.dorvaren.mimimerchant.bean.Bank;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.bank.AddBankContract;
import com.dorvaren.mimimerchant.mvp.contract.bank.CheckBankBean;
import com.dorvaren.mimimerchant.mvp.model.bank.AddBankModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

public class AddBankPresenter extends BasePresenter implements AddBankContract.Presenter {

    private AddBankContract.View view;

    private AddBankModel addBankModel;

    private BaseSchedulerProvider schedulerProvider;

    public AddBankPresenter(AddBankContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;

        this.addBankModel = new AddBankModel();

        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void onSuccess() {
        view.onSuccess();
    }

    @Override
    public void onCheckBank(CheckBankBean checkBankBean) {
        view.onCheckBank(checkBankBean);
    }

    @Override
    public void onFail(String error) {
        view.onFail(error);
    }

    public void checkBank() {
        String token = BaseApplication.getInstance().getToken();
        // The card number is taken from the view when the check starts, so edits made after this
        // point are not part of this request.
        String card = view.getBankNumber();
        add(addBankModel.checkBank(token, card).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers()).subscribe(new Consumer<CheckBankBean>() {
                    @Override
                    public void accept(CheckBankBean checkBankBean) throws Exception {
                        // The check result is forwarded unchanged.
                        onCheckBank(checkBankBean);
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

    public void addBank() {
        String token = BaseApplication.getInstance().getToken();
        Bank bank = view.getBank();
        // When the view returns a null Bank, no request is sent and the view gets the generic
        // failure text at once, rather than through the Rx error path.
        if (bank == null) {
            onFail("失败");
            return;
        }
        add(addBankModel.addBank(token, bank).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // The payload of the add response is ignored, and success is signalled
                        // without data.
                        onSuccess();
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
