/*
 * Groups the MVP interfaces for adding a bank card. View supplies the input through its getters,
 * Model sends it or checks a card number as Observables, and results come back through onSuccess,
 * onFail or onCheckBank.
 */
package com.dorvaren.mimimerchant.mvp.contract.bank;

import com.dorvaren.mimimerchant.bean.Bank;
import com.dorvaren.mimimerchant.network.response.Response;

import io.reactivex.Observable;

public interface AddBankContract {
    interface Model {
        Observable<Response<Object>> addBank(String token, Bank bank);
        /**
         * The CheckBankBean returned here is what onCheckBank carries.
         */
        Observable<Response<CheckBankBean>> checkBank(String token, String cardNo);
    }

    interface View {
        void onSuccess();

        void onFail(String msg);

        void onCheckBank(CheckBankBean checkBankBean);

        Bank getBank();

        String getBankHoldName();

        String getBankNumber();

        String getBankTel();

    }

    interface Presenter {
        void onSuccess();

        void onFail(String msg);

        void onCheckBank(CheckBankBean checkBankBean);
    }
}
