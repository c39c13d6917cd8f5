package com.dorvaren.mimimerchant.mvp.contract.msg;

import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface MsgContract {

    interface Model {

        /**
         * type and page are Strings here, unlike the Integer paging in OrderManagerContract.
         */
        Observable<Response<MsgBean>> messageList(String token, String type, String page);

    }

    interface View {

        void onMessageSuccess(MsgBean msgBean);

        void onFail(String msg);

    }

    interface Presenter {

        void onFail(String msg);

    }

}
