/*
 * Groups the MVP interfaces for listing and deleting bank cards, with results returned through
 * onSuccess, deleteSuccess or onFail.
 */
package com.dorvaren.mimimerchant.mvp.contract.bank;

import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public interface BankListContract {
    interface Model {
        Observable<Response<List<BankBean>>> banks(String token);

        /**
         * Deletion takes a fingerprint, but deleteSuccess reports a list position, so the caller
         * must keep the position that matches the fingerprint.
         */
        Observable<Response<Object>> delBank(String token, String fingerprint);

    }

    interface View {
        void onSuccess(List<BankBean> bankBeans);

        void deleteSuccess(int pos);

        void onFail(String msg);
    }

    interface Presenter {
        void onSuccess(List<BankBean> bankBeans);

        void deleteSuccess(int pos);

        void onFail(String msg);

    }
}
