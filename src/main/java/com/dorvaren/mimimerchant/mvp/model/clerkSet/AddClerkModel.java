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
    public Observable<Response<Object>> createClerk(String token, String name,
                                                    Integer sex,
                                                    String userName,
                                                    String password) {
        // The last argument, isCover, is always 0 here. Use createClerkCover when another value
        // must be sent.
        return NetWorkManager.getRetrofit()
                .create(ClerkSetService.class)
                .createClerk(token, name, sex, userName, password, 0);
    }

    /**
     * This takes the same fields as createClerk plus isCover and verifyCode, all forwarded
     * unchanged. The boxed Integers may be null and are not checked.
     */
    @Override
    public Observable<Response<Object>> createClerkCover(String token, String name,
                                                         Integer sex,
                                                         String userName,
                                                         String password,
                                                         Integer isCover,
                                                         String verifyCode) {
        return NetWorkManager.getRetrofit()
                .create(ClerkSetService.class)
                .createClerkCover(token, name, sex, userName, password, isCover, verifyCode);
    }
}
