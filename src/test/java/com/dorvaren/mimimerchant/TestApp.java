package com.dorvaren.mimimerchant;

import com.dorvaren.mimimerchant.common.AppConstants;
import com.dorvaren.mimimerchant.common.BaseApplication;

import stubserver.StubServer;

/**
 * The app as tests run it: its addresses point at the replacement server on this machine.
 */
public class TestApp extends BaseApplication {
    @Override
    public void onCreate() {
        AppConstants.HOST = StubServer.shared().url();
        super.onCreate();
    }
}
