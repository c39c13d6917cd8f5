package com.dorvaren.mimimerchant.mvp.contract.other;

import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface OtherSetContract {

    interface Model {

        /**
         * Logout is keyed by merchant id; the View learns only success or failure.
         */
        Observable<Response<Object>> logout(String merchantId);

    }

    interface View {

        void onSuccess();

        void onFail(String msg);

    }

    interface Presenter {

        void onSuccess();

        void onFail(String msg);

    }

}
