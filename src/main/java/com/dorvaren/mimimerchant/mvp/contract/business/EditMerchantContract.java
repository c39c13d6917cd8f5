/*
 * Declares the roles for editing a store from a CreateMerchant: the model emits a Response with an
 * untyped payload, the view learns of success through onEditSuccess, and the presenter declares
 * only onFail.
 */
package com.dorvaren.mimimerchant.mvp.contract.business;

import com.dorvaren.mimimerchant.bean.CreateMerchant;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface EditMerchantContract {


    interface Model {
        Observable<Response<Object>> editStore(String header, CreateMerchant createMerchant);
    }


    interface View {
        void onFail(String msg);

        void onEditSuccess();
    }


    interface Presenter {
        void onFail(String msg);

    }


}
