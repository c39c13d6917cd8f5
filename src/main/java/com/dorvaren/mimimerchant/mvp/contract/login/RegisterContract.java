/*
 * Declares sign-up. verifyCode requests a code for a phone, and register sends phone, password and
 * code, emitting a LoginBean Response. The View exposes the input fields through getName,
 * getPassWord and getVerifyCode.
 */
package com.dorvaren.mimimerchant.mvp.contract.login;

import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface RegisterContract {

    interface Model {

        Observable<Response<Object>> verifyCode(String phone);

        Observable<Response<LoginBean>> register(String phone, String password, String verifyCode);

    }

    interface View {

        void onSuccess();

        void onFail(String msg);

        String getName();

        String getPassWord();

        String getVerifyCode();

    }

    interface Presenter {

        void onSuccess();

        void onFail(String msg);

    }

}
