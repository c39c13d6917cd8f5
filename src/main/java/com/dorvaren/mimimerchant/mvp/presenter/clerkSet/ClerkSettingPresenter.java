/*
 * Lists a merchant's clerks and deletes a clerk by user name, feeding the results to the view.
 * Each network call reads the token at call time, goes through the response transformer and the
 * injected scheduler provider, and is registered with add. Results pass through the presenter's
 * own contract methods deleteClerkSuccess, deleteClerkFail and clerks, which forward to the view
 * unchanged. Those three methods are therefore the single place where a result reaches the view.
 */
package com.dorvaren.mimimerchant.mvp.presenter.clerkSet;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.clerkSet.ClerkBean;
import com.dorvaren.mimimerchant.mvp.contract.clerkSet.ClerkSettingContract;
import com.dorvaren.mimimerchant.mvp.model.clerkSet.ClerkSettingModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ClerkSettingPresenter extends BasePresenter implements ClerkSettingContract.Presenter {
    private ClerkSettingContract.View view;
    private ClerkSettingModel clerkSettingModel;
    private BaseSchedulerProvider schedulerProvider;

    public ClerkSettingPresenter(ClerkSettingContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        this.clerkSettingModel = new ClerkSettingModel();
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void deleteClerkSuccess(int position) {
        view.deleteClerkSuccess(position);
    }

    @Override
    public void deleteClerkFail(String msg) {
        view.deleteClerkFail(msg);
    }

    /**
     * Overloads the no-argument clerks() that starts the request; this one only delivers an
     * already loaded list to the view.
     */
    @Override
    public void clerks(List<ClerkBean> clerks) {
        view.clerks(clerks);
    }

    /**
     * position is only echoed back through deleteClerkSuccess so the view can match the removed
     * row; the server receives only userName.
     */
    public void deleteClerk(String userName, final int position) {
        String token = BaseApplication.getInstance().getToken();
        add(clerkSettingModel.deleteClerk(token, userName)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // position is declared final so the anonymous class can capture it, and it
                        // holds the value from the deleteClerk call.
                        deleteClerkSuccess(position);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An ApiException gives its display message; any other Throwable is
                        // reported with the fixed fallback text.
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException) throwable;
                            deleteClerkFail(exception.getDisplayMessage());
                        } else {
                            deleteClerkFail("失败");
                        }
                    }
                }));
    }

    /**
     * Starts the list request using only the stored token. The loaded list is not returned here;
     * it arrives later through the one-argument clerks overload.
     */
    public void clerks() {
        String token = BaseApplication.getInstance().getToken();
        add(clerkSettingModel.clerks(token)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<ClerkBean>>() {
                    @Override
                    public void accept(List<ClerkBean> clerkBeans) throws Exception {
                        // The list is forwarded as received, with no copy or null check, and an
                        // empty list is delivered the same way.
                        clerks(clerkBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException) throwable;
                            deleteClerkFail(exception.getDisplayMessage());
                        } else {
                            deleteClerkFail("失败");
                        }
                    }
                }));
    }
}
