/*
 * Declares fetching one promotion by its id with the token. The Model emits a PromotionDetailBean
 * Response, which the View receives through onPromotionsInfoSuccess or onFail.
 */
package com.dorvaren.mimimerchant.mvp.contract.coupon;

import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface PromotionDetailContract {

    interface Model {

        Observable<Response<PromotionDetailBean>> promotionsInfo(String token, String promotionsId);

    }

    interface View {

        void onPromotionsInfoSuccess(PromotionDetailBean promotionDetailBean);

        void onFail(String msg);

    }

    interface Presenter {

    }

}
