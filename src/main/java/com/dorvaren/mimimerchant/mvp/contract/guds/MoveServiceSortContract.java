/*
 * Declares reordering services. serviceCode and switchServiceCode go with the token in one call,
 * and the View hears back through onMoveServiceSortSuccess or onFail.
 */
package com.dorvaren.mimimerchant.mvp.contract.guds;

import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface MoveServiceSortContract {

    interface Model {

        Observable<Response<Object>> moveServiceSort(String token, String serviceCode, String switchServiceCode);

    }

    interface View {

        void onMoveServiceSortSuccess();

        void onFail(String msg);

    }

    interface Presenter {

    }

}
