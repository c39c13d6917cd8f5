/*
 * Declares only the request for a verification code for a phone number, emitting a Response with
 * an untyped body.
 */
package com.dorvaren.mimimerchant.mvp.contract.login;

import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface VerifyCodeContract {

    interface Model {

        Observable<Response<Object>> verifyCode(String phone);

    }

    interface View {



    }

    interface Presenter {



    }

}
