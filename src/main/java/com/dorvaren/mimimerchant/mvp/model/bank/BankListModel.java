/*
 * Lists the merchant's bank cards and deletes one. Each call creates a BankService from
 * NetWorkManager's Retrofit and returns its Observable unchanged for the caller to subscribe to.
 */
package com.dorvaren.mimimerchant.mvp.model.bank;

import com.dorvaren.mimimerchant.mvp.contract.bank.BankBean;
import com.dorvaren.mimimerchant.mvp.contract.bank.BankListContract;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.BankService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public class BankListModel implements BankListContract.Model {

    @Override
    public Observable<Response<List<BankBean>>> banks(String token) {
        BankService bankService = NetWorkManager.getRetrofit().create(BankService.class);
        return bankService.banks(token);
    }

    /**
     * The card to delete is named by the fingerprint string, not a card number. The value is
     * forwarded as given, and success carries no payload.
     */
    @Override
    public Observable<Response<Object>> delBank(String token, String fingerprint) {
        BankService bankService = NetWorkManager.getRetrofit().create(BankService.class);
        return bankService.delBank(token, fingerprint);
    }

}
