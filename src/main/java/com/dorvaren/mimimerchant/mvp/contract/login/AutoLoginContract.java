/*
 * Declares a login by phone and password, taking no token, whose Observable emits a Response
 * wrapping LoginBean.
 */
package com.dorvaren.mimimerchant.mvp.contract.login;

import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface AutoLoginContract {

    interface Model {

        Observable<Response<LoginBean>> login(String phone, String password);

    }

    interface View {



    }

    interface Presenter {



    }

}
