/*
 * Loads, adds and deletes service categories for the logged-in merchant and reports each outcome
 * to the view. Each of the three request methods reads the token from BaseApplication at call
 * time, asks the model for a stream, applies the response transformer and then the injected
 * scheduler provider, and registers the subscription with add. Every failure reaches the view
 * through the single onFail, so that callback alone does not say which request failed. Successes
 * use separate view callbacks: onService, onAddServiceSuccess and onDelSuccess.
 */
package com.dorvaren.mimimerchant.mvp.presenter.classify;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.classify.ClassifyBean;
import com.dorvaren.mimimerchant.mvp.contract.classify.ClassifyManageContract;
import com.dorvaren.mimimerchant.mvp.model.classify.ClassifyManageModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ClassifyManagePresenter extends BasePresenter implements ClassifyManageContract.Presenter {

    private ClassifyManageContract.View view;
    private ClassifyManageModel classifyManageModel;
    private BaseSchedulerProvider schedulerProvider;

    /**
     * The model is created here rather than passed in, so only the view and the scheduler provider
     * come from the caller; all three fields are set once and never reassigned.
     */
    public ClassifyManagePresenter(ClassifyManageContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        this.classifyManageModel = new ClassifyManageModel();
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void onFail(String message) {
        view.onFail(message);
    }

    /**
     * position is never sent to the server. It is only handed back through onDelSuccess, so the
     * view knows which entry the successful delete was for. The code is forwarded as given, with
     * no emptiness check here.
     */
    public void delService(String serviceCode, int position) {
        String token = BaseApplication.getInstance().getToken();
        add(classifyManageModel.delService(token, serviceCode)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // position is captured by the anonymous class, so it must be effectively
                        // final and holds the value from the delService call.
                        view.onDelSuccess(position);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only an ApiException carries a display message; every other Throwable is
                        // reported with the fixed fallback text.
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException) throwable;
                            onFail(exception.getDisplayMessage());
                        } else {
                            onFail("失败");
                        }
                    }
                }));
    }

    public void services() {
        String token = BaseApplication.getInstance().getToken();
        add(classifyManageModel.services(token)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<ClassifyBean>>() {
                    @Override
                    public void accept(List<ClassifyBean> classifyBeans) throws Exception {
                        // The list goes to the view as received, with no copy, filtering or null
                        // check; an empty list reaches onService like any other.
                        view.onService(classifyBeans);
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

    /**
     * serviceName is forwarded with no null or emptiness check. Success carries no data back, so
     * the new entry is not returned, and the view needs another services call to get it in its
     * list.
     */
    public void addService(String serviceName) {
        String token = BaseApplication.getInstance().getToken();
        add(classifyManageModel.addService(token, serviceName)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.onAddServiceSuccess();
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
