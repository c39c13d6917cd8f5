/*
 * A view-only contract with two no-argument callbacks, onShow and onShowGone.
 */
package com.dorvaren.mimimerchant.mvp.contract.classify;

public interface ServiceView {
    interface View {
        void onShow();

        void onShowGone();

    }
}
