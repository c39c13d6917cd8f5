package com.dorvaren.mimimerchant.mvp.contract.guds;

import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface MoveGudSortContract {

    interface Model {

        /**
         * switchGudsNo is the gud that trades places with gudsNo; neither is checked here.
         */
        Observable<Response<Object>> moveGudSort(String token, String gudsNo, String switchGudsNo);

    }

    interface View {

        void onMoveGudSortSuccess();

        void onFail(String msg);

    }

    interface Presenter {

    }

}
