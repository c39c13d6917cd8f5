/*
 * Declares the model, view and presenter roles for loading business statistics: the model emits
 * the bean wrapped in Response, and the view gets either the bean or a failure message.
 */
package com.dorvaren.mimimerchant.mvp.contract.business;

import com.dorvaren.mimimerchant.mvp.contract.business.bean.BusinessStatisticalBean;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import retrofit2.http.Header;

public interface BusinessStatisticalContract {


    interface Model {
        Observable<Response<BusinessStatisticalBean>> businessStatistical(@Header("Authorization") String header);
    }


    interface View {
        void onFail(String msg);

        void onSuccess(BusinessStatisticalBean bean);
    }


    interface Presenter {
        void onFail(String msg);
    }


}
