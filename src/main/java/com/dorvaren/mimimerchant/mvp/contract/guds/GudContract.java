package com.dorvaren.mimimerchant.mvp.contract.guds;

import com.dorvaren.mimimerchant.bean.Guds;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

/**
 * One contract covers adding, editing and the gud request for goods, so the single onSuccess
 * cannot tell which request finished.
 */
public interface GudContract {

    interface Model {

        Observable<Response<Object>> addGuds(String token, Guds guds);

        Observable<Response<Object>> editGuds(String token, Guds guds);

        Observable<Response<Object>> gud(String token, String serviceCode, String gudsNo);

    }

    interface View {

        void onSuccess();

        void onFail(String msg);

        Guds getGuds();

    }

    interface Presenter {

        void onSuccess();

        void onFail(String msg);

    }

}
