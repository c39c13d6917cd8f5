/*
 * Declares the roles for two independent loads that share one view: stores yields a StoreBean list
 * and merchant yields a MerchantBean, each wrapped in Response. The view and presenter have one
 * callback per result and a single onFail, so that signature alone does not tell which load
 * failed.
 */
package com.dorvaren.mimimerchant.mvp.contract.business;

import com.dorvaren.mimimerchant.mvp.contract.business.bean.MerchantBean;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.StoreBean;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public interface MerchantStoreContract {


    interface Model {
        Observable<Response<List<StoreBean>>> stores(String header);

        Observable<Response<MerchantBean>> merchant(String header);
    }


    interface View {
        void onFail(String msg);

        void onStores(List<StoreBean> beans);

        void onSuccess(MerchantBean merchantBean);
    }


    interface Presenter {
        void onFail(String msg);

        void onStores(List<StoreBean> beans);

        void onSuccess(MerchantBean merchantBean);
    }


}
