package com.dorvaren.mimimerchant.mvp.contract.business;

import com.dorvaren.mimimerchant.mvp.contract.business.bean.IndexBean;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface IndexContract {


    interface Model {
        /**
         * merchantNo selects the merchant whose summary comes back; every IndexBean value arrives
         * as a String.
         */
        Observable<Response<IndexBean>> index(String header, String merchantNo);
    }


    interface View {
        void onFail(String msg);

        void onSuccess(IndexBean indexBean);
    }


    interface Presenter {
        void onFail(String msg);

    }


}
