/*
 * Implements the bank-card Model as thin wrappers over a Retrofit BankService obtained through
 * NetWorkManager. addBank sends a Bank with the token and emits an untyped Response, while
 * checkBank sends a card number and emits a CheckBankBean Response.
 */
package com.dorvaren.mimimerchant.mvp.model.bank;

import com.dorvaren.mimimerchant.bean.Bank;
import com.dorvaren.mimimerchant.mvp.contract.bank.AddBankContract;
import com.dorvaren.mimimerchant.mvp.contract.bank.CheckBankBean;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.request.BankService;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public class AddBankModel implements AddBankContract.Model {


    @Override
    public Observable<Response<Object>> addBank(String token, Bank bank) {
        BankService bankService = NetWorkManager.getRetrofit().create(BankService.class);
        return bankService.addBank(token, bank);
    }

    /**
     * Each method creates its own service proxy, so the two calls share no state and either can be
     * made first.
     */
    @Override
    public Observable<Response<CheckBankBean>> checkBank(String token, String bankCardNo) {
        BankService bankService = NetWorkManager.getRetrofit().create(BankService.class);
        return bankService.checkBank(token, bankCardNo);
    }

}
