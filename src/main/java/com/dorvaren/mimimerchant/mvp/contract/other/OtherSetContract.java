package com.dorvaren.mimimerchant.mvp.contract.other;

import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface OtherSetContract {

    interface Model {

        /**
         * Logout is keyed by the token; the View learns only success or failure.
         */
        Observable<Response<Object>> logout(String token);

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
