package com.dorvaren.mimimerchant.mvp.contract.msg;

import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface MsgContract {

    interface Model {

        /**
         * page and size are Strings here, unlike the Integer paging in OrderManagerContract.
         */
        Observable<Response<MsgBean>> messageList(String merchantId, String page, String size);

    }

    interface View {

        void onMessageSuccess(MsgBean msgBean);

        void onFail(String msg);

    }

    interface Presenter {

        void onFail(String msg);

    }

}
