package com.dorvaren.mimimerchant.mvp.presenter.clerkSet;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.clerkSet.AddClerkContract;
import com.dorvaren.mimimerchant.mvp.model.clerkSet.AddClerkModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

/**
 * Presenter for creating a clerk, either as a new account or over an existing clerk. Form values
 * are pulled from the view instead of being passed in.
 */
public class AddClerkPresenter extends BasePresenter implements AddClerkContract.Presenter {
    private AddClerkContract.View view;
    private AddClerkModel addClerkModel;
    private BaseSchedulerProvider schedulerProvider;

    public AddClerkPresenter(AddClerkContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        this.addClerkModel = new AddClerkModel();
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void onSuccess() {
        view.onSuccess();
    }

    @Override
    public void onFail(String message) {
        view.onFail(message);
    }

    /**
     * The four form values are read once, when the call starts, so edits made while the request is
     * in flight are not sent. The view's user name is the clerk's phone number, and the model
     * takes the name before the sex, unlike the read order.
     */
    public void createClerk() {
        String token = BaseApplication.getInstance().getToken();
        Integer sex = view.getSex();
        String fullName = view.getName();
        String phone = view.getUserName();
        String password = view.getPassWord();
        add(addClerkModel.createClerk(token, fullName, sex, phone, password)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object s) throws Exception {
                        onSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // ApiException gives its display message; anything else is shown as "失败".
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException) throwable;
                            onFail(exception.getDisplayMessage());
                        } else {
                            onFail("失败");
                        }
                    }
                }));
    }

    /**
     * Uses the same form values as createClerk, plus isCover and verifyCode, forwarded unchanged.
     * Success is reported through onCoverSuccess rather than onSuccess, so the view can tell the
     * two flows apart; both flows share onFail.
     */
    public void createClerkCover(Integer isCover, String verifyCode) {
        String token = BaseApplication.getInstance().getToken();
        Integer sex = view.getSex();
        String fullName = view.getName();
        String phone = view.getUserName();
        String password = view.getPassWord();
        add(addClerkModel.createClerkCover(token, fullName, sex, phone, password, isCover, verifyCode)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object s) throws Exception {
                        view.onCoverSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException) throwable;
                            onFail(exception.getDisplayMessage());
                        } else {
                            onFail("失败");
                        }
                    }
                }));
    }
}
