/*
 * Declares password recovery. One call requests a verification code for a phone, and the other
 * resets the password from the new password, its repeat and a code. The View supplies each field
 * through its getters.
 */
package com.dorvaren.mimimerchant.mvp.contract.login;

import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface ForgetPasswordContract {

    interface Model {

        Observable<Response<Object>> verifyCode(String phone);

        Observable<Response<Object>> resetPassword(String phone, String password, String confirmPassword, String verifyCode);

    }

    interface View {

        void onSuccess();

        void onFail(String msg);

        String getName();

        String getPassWord();

        String getRePassWord();

        String getVerifyCode();

    }

    interface Presenter {

        void onSuccess();

        void onFail(String msg);

    }

}
