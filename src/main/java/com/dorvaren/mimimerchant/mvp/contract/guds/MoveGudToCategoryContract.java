/*
 * Declares moving goods into a category. The Model sends a MoveGudToCategory body with the token,
 * and the View learns the result only through onGudToCategorySuccess or onFail.
 */
package com.dorvaren.mimimerchant.mvp.contract.guds;

import com.dorvaren.mimimerchant.bean.MoveGudToCategory;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface MoveGudToCategoryContract {

    interface Model {

        Observable<Response<Object>> moveGudToCategory(String token, MoveGudToCategory moveGudToCategory);

    }

    interface View {

        void onGudToCategorySuccess();

        void onFail(String msg);

    }

    interface Presenter {

    }

}
