/*
 * Declares the roles for sending a QR code string to the model along with the header; the Response
 * carries an untyped payload, so success reaches the view and presenter without data.
 */
package com.dorvaren.mimimerchant.mvp.contract.business;

import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface ParseQrCodeContract {


    interface Model {
        Observable<Response<Object>> parseQrCode(String header, String qrCode);
    }


    interface View {
        void onFail(String msg);
        void onSuccess();
    }


    interface Presenter {
        void onFail(String msg);
        void onSuccess();
    }


}
