/*
 * Declares MVP roles for goods: the model deletes goods described by a DelGuds object and lists
 * categories as ClassifyBean, the same call shape as ClassifyManageContract, and the view gets
 * separate callbacks for deletion, general success, the list and failure.
 */
package com.dorvaren.mimimerchant.mvp.contract.classify;

import com.dorvaren.mimimerchant.bean.DelGuds;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

/**
 * Class: ServiceManageContract <br>
 * Description: 商品 <br>
 */
public interface ServiceManageContract {
    interface Model {
        Observable<Response<Object>> delGuds(String token, DelGuds delGuds);

        Observable<Response<List<ClassifyBean>>> services(String token);
    }

    interface Presenter {
        void onSuccess();

        void onFail(String msg);
    }

    interface View {
        void onDelGudsSuccess();
        void onSuccess();

        void onService(List<ClassifyBean> serviceBeans);

        void onFail(String msg);
    }
}
