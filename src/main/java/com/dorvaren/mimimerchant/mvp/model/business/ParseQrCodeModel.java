/*
 * Sends a scanned QR code string with the token to the business service and returns the untyped
 * reply stream.
 */
package com.dorvaren.mimimerchant.mvp.model.business;

import com.dorvaren.mimimerchant.mvp.contract.business.ParseQrCodeContract;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.BusinessService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

/**
 * 解析二维码
 */

public class ParseQrCodeModel implements ParseQrCodeContract.Model {
    @Override
    public Observable<Response<Object>> parseQrCode(String token, String qrCode) {
        // The qrCode string is passed on raw, with no parsing or trimming on this side.
        return NetWorkManager.getRetrofit()
                .create(BusinessService.class)
                .parseQrCode(token, qrCode);
    }
}
