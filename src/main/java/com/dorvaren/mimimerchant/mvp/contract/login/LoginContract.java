/*
 * Declares sign-in by password or by verification code, registration and code requests. login,
 * loginByCode and register emit LoginBean Responses, while verifyCode emits an untyped one. The
 * View gets separate callbacks for login, registration and merchant creation rather than a single
 * onSuccess.
 */
package com.dorvaren.mimimerchant.mvp.contract.login;

import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface LoginContract {

    interface Model {

        Observable<Response<LoginBean>> login(String phone, String password);

        Observable<Response<Object>> verifyCode(String phone);

        Observable<Response<LoginBean>> register(String name, String password, String verifyCode);

        Observable<Response<LoginBean>> loginByCode(String phone, String verifyCode);

    }

    interface View {

        void onLoginSuccess();

        void onRegisterSuccess();

        void onCreateMerchant();

        void onFail(String msg);

        String getName();

        String getPassWord();

        String getVerifyCode();

    }

    interface Presenter {

        void onLoginSuccess();

        void onRegisterSuccess();

        void onCreateMerchant();

        void onFail(String msg);

    }

}
