package com.dorvaren.mimimerchant;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.dorvaren.mimimerchant.common.AppConstants;
import com.dorvaren.mimimerchant.common.BaseApplication;

import org.robolectric.Robolectric;

import stubkeystore.AndroidKeyStoreStandIn;
import stubserver.StubServer;

/**
 * The app as tests and the launcher run it: its addresses point at the replacement server on this
 * machine, the phone's keystore is a stand-in, and the manifest's content providers are created
 * first, as a phone creates them.
 */
public class TestApp extends BaseApplication {
    @Override
    public void onCreate() {
        AppConstants.HOST = StubServer.shared().url();
        AppConstants.SOCKET = StubServer.shared().socket.url();
        AndroidKeyStoreStandIn.install();
        try {
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
