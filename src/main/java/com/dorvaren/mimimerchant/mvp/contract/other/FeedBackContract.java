/*
 * Declares submitting feedback. The View supplies a FeedBack object through getFeedback, and the
 * Model sends it with the token. The outcome returns through onSuccess or onFail on Presenter and
 * View.
 */
package com.dorvaren.mimimerchant.mvp.contract.other;

import com.dorvaren.mimimerchant.bean.FeedBack;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface FeedBackContract {

    interface Model {

        Observable<Response<Object>> recordFeedBack(String token, FeedBack feedBack);

    }

    interface View {
        void onSuccess();

        void onFail(String msg);

        FeedBack getFeedback();

    }

    interface Presenter {

        void onSuccess();

        void onFail(String msg);

    }

}
