/*
 * Loads a page of messages for the view: messageList reads the current token from the
 * BaseApplication singleton and asks MsgModel for the list. The stream passes through
 * ResponseTransformer and the injected scheduler provider, then ends in one of two places: the
 * MsgBean goes to view.onMessageSuccess, or an error text goes to view.onFail. Errors go through
 * this class's onFail, so the view has one failure entry point.
 */
package com.dorvaren.mimimerchant.mvp.presenter.msg;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.msg.MsgBean;
import com.dorvaren.mimimerchant.mvp.contract.msg.MsgContract;
import com.dorvaren.mimimerchant.mvp.model.msg.MsgModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

/**
 * 消息管理
 */
public class MsgPresenter extends BasePresenter implements MsgContract.Presenter {


    private MsgContract.View view;

    private MsgModel msgModel;

    private BaseSchedulerProvider schedulerProvider;//调度员

    /**
     * The scheduler provider is supplied by the caller, while the model is built here, so each
     * presenter owns its own MsgModel.
     */
    public MsgPresenter(MsgContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        msgModel = new MsgModel();
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void onFail(String error) {
        view.onFail(error);
    }


    public void messageList(String type,String page) {
        // The token is read on every call rather than kept in a field, so a token changed between
        // calls is used by the next request.
        String token = BaseApplication.getInstance().getToken();
        // The Disposable from subscribe is handed to add() from BasePresenter; type and page
        // go to the model unchanged as strings.
        add(msgModel.messageList(token,type,page)
                .compose(ResponseTransformer.<MsgBean>handleResult())
                .compose(schedulerProvider.<MsgBean>applySchedulers())
                .subscribe(new Consumer<MsgBean>() {
                               @Override
                               public void accept(MsgBean result) throws Exception {
                                   view.onMessageSuccess(result);
                               }
                           }

                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // An ApiException carries a message meant for display; any other
                                // throwable is reported with the fixed Chinese failure text
                                // instead of its own message.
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
