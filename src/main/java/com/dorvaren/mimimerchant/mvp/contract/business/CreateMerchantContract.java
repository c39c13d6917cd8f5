/*
 * Declares the roles for submitting a new merchant: the model takes a CreateMerchant with the
 * header string and emits a Response with an untyped payload, so success reaches the view and
 * presenter without data.
 */
package com.dorvaren.mimimerchant.mvp.contract.business;

import com.dorvaren.mimimerchant.bean.CreateMerchant;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface CreateMerchantContract {


    interface Model {
        Observable<Response<Object>> createMerchant(String header, CreateMerchant createMerchant);
    }


    interface View {
        void onFail(String msg);
        void onSuccess();
        CreateMerchant getCreateMerchant();
    }


    interface Presenter {
        void onFail(String msg);
        void onSuccess();
    }


}
