package com.dorvaren.mimimerchant.mvp.contract.guds;

import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface MoveGudSortContract {

    interface Model {

        /**
         * type is a free-form string here; nothing in this contract limits its values.
         */
        Observable<Response<Object>> moveGudSort(String merchantId, String gudId, String type);

    }

    interface View {

        void onMoveGudSortSuccess();

        void onFail(String msg);

    }

    interface Presenter {

    }

}
