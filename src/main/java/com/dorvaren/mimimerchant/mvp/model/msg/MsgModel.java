/*
 * Fetches one page of messages of a given type through a MsgService built per call. It returns a
 * MsgBean response stream for the presenter to subscribe to.
 */
package com.dorvaren.mimimerchant.mvp.model.msg;

import com.dorvaren.mimimerchant.mvp.contract.msg.MsgBean;
import com.dorvaren.mimimerchant.mvp.contract.msg.MsgContract;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.MsgService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public class MsgModel implements MsgContract.Model {
    @Override
    public Observable<Response<MsgBean>> messageList(String token, String type, String page) {
        // The page number travels as a String, so the caller has to format it before calling.
        return NetWorkManager.getRetrofit().create(MsgService.class).messageList(token, type, page);
    }

}
