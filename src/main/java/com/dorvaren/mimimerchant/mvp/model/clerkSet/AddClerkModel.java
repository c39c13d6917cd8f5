package com.dorvaren.mimimerchant.mvp.model.clerkSet;

import com.dorvaren.mimimerchant.mvp.contract.clerkSet.AddClerkContract;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.ClerkSetService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

/**
 * 添加店员
 */

public class AddClerkModel implements AddClerkContract.Model {
    @Override
    public Observable<Response<Object>> createClerk(String token, String merchant,
                                                    Integer merchantType,
                                                    String name,
                                                    String phone) {
        // The last argument is always 0 here. Use createClerkCover when a caller-chosen coverType
        // must be sent.
        return NetWorkManager.getRetrofit()
                .create(ClerkSetService.class)
                .createClerk(token, merchant, merchantType, name, phone, 0);
    }

    /**
     * This takes the same fields as createClerk plus coverType and categoryId, all forwarded
     * unchanged. The boxed Integers may be null and are not checked.
     */
    @Override
    public Observable<Response<Object>> createClerkCover(String token, String merchant,
                                                         Integer merchantType,
                                                         String name,
                                                         String phone,
                                                         Integer coverType,
                                                         String categoryId) {
        return NetWorkManager.getRetrofit()
                .create(ClerkSetService.class)
                .createClerkCover(token, merchant, merchantType, name, phone, coverType, categoryId);
    }
}
