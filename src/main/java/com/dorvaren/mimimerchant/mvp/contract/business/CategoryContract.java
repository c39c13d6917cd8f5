/*
 * Declares the roles for loading a list of categories: the model emits them wrapped in Response as
 * an Observable, and the view and presenter share the same success and failure callbacks.
 */
package com.dorvaren.mimimerchant.mvp.contract.business;

import com.dorvaren.mimimerchant.mvp.contract.business.bean.CategoryBean;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public interface CategoryContract {


    interface Model {
        Observable<Response<List<CategoryBean>>> category(String header);
    }


    interface View {
        void onFail(String msg);

        void onSuccess(List<CategoryBean> beans);
    }


    interface Presenter {
        void onFail(String msg);

        void onSuccess(List<CategoryBean> beans);
    }


}
