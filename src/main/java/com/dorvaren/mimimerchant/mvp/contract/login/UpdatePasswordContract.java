package com.dorvaren.mimimerchant.mvp.contract.login;

import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface UpdatePasswordContract {

    interface Model {

        /**
         * Needs the token besides the passwords; the View supplies the old, new
         * and repeated password.
         */
        Observable<Response<Object>> resetPasswordByAuth(String token, String oldPassword, String password, String confirmPassword);

    }

    interface View {

        void onSuccess();

        void onFail(String msg);

        String getOldPassWord();

        String getPassWord();

        String getRePassWord();

    }

    interface Presenter {

        void onSuccess();

        void onFail(String msg);

    }

}
