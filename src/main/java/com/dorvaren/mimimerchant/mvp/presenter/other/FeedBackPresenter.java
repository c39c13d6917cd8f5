/*
 * Submits user feedback: recordFeedBack pulls a FeedBack object from the view, sends it with the
 * stored token through FeedBackModel, and reports only success or failure. The presenter's
 * onSuccess and onFail forward to the view, and the stream callbacks call them, so both outcomes
 * take one path.
 */
package com.dorvaren.mimimerchant.mvp.presenter.other;

import com.dorvaren.mimimerchant.bean.FeedBack;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.other.FeedBackContract;
import com.dorvaren.mimimerchant.mvp.model.other.FeedBackModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

/**
 * 意见与反馈
 */
public class FeedBackPresenter extends BasePresenter implements FeedBackContract.Presenter {


    private FeedBackContract.View view;

    private FeedBackModel feedBackModel;

    private BaseSchedulerProvider schedulerProvider;//调度员

    public FeedBackPresenter(FeedBackContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        feedBackModel = new FeedBackModel();
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void onSuccess() {
        view.onSuccess();
    }

    @Override
    public void onFail(String error) {
        view.onFail(error);
    }


    public void recordFeedBack() {
        String token = BaseApplication.getInstance().getToken();
        // The feedback is taken from the view once, when the call is made, so later edits on
        // screen do not change the request already sent.
        FeedBack feedBack = view.getFeedback();
        // handleResult and applySchedulers are used without type arguments here, so the result
        // arrives as Object and its value is ignored.
        add(feedBackModel.recordFeedBack(token,feedBack)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object result) throws Exception {
                                   onSuccess();
                               }
                           }

                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // An ApiException shows its display message; other throwables show
                                // only the fixed failure text.
                                if (throwable instanceof ApiException) {
                                    ApiException apiException = (ApiException) throwable;
                                    onFail(apiException.getDisplayMessage());
                                } else {
                                    onFail("失败");
                                }

                            }
                        }));

    }
}
