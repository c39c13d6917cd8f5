/*
 * Declares MVP roles for service categories: the add, delete and list model calls each take a
 * token and return an RxJava Observable of Response, and the results reach the view's callbacks.
 */
package com.dorvaren.mimimerchant.mvp.contract.classify;

import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

/**
 * Class: ClassifyManageContract <br>
 * Description: 服务<br>
 */
public interface ClassifyManageContract {
    interface Model {
        Observable<Response<Object>> delService(String token, String serviceCode);

        Observable<Response<Object>> addService(String token, String serviceName);

        Observable<Response<List<ClassifyBean>>> services(String token);
    }

    interface Presenter {
        void onFail(String msg);
    }

    interface View {
        void onAddServiceSuccess();

        void onService(List<ClassifyBean> serviceBeans);

        /**
         * delService identifies the service by code, not by position, so the position reported
         * here has to be kept by the caller.
         */
        void onDelSuccess(int position);

        void onFail(String msg);

    }
}
