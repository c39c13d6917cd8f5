/*
 * Starts the app from its launcher activity and checks where the splash sends it. With no saved
 * login it counts down to the login screen. With saved credentials it logs in against the test
 * server, then opens store creation for an account without a merchant, the main screen for a
 * merchant, or the login screen when the password is refused. Host.reset runs after each test and
 * between the two starts of the last one.
 */
package com.dorvaren.mimimerchant;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.common.PasswordCipher;
import com.dorvaren.mimimerchant.ui.MainActivity;
import com.dorvaren.mimimerchant.ui.business.CreateMerchantActivity;
import com.dorvaren.mimimerchant.ui.login.LoginActivity;
import com.dorvaren.mimimerchant.ui.login.StartupPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app starts from its launcher activity, as a phone starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void tearDown() {
        Host.reset();
    }

    @Test
    public void withoutSavedLoginTheSplashCountsDownAndOpensLogin() throws Exception {
        assertTrue(Host.start() instanceof StartupPageActivity);
        // Waiting for "5 s" before advancing fixes where the count starts, so the 5000 ms step
        // below lands at its end.
        Host.waitFor(() -> Host.text("tv").equals("5 s"));
        Host.advance(5000);
        assertTrue(Host.top() instanceof LoginActivity);
    }

    private static void saveLogin(String mobile, String password) {
        // The password is stored through PasswordCipher.encrypt, in the form the splash is
        // expected to read back from the "data" preferences.
        Host.app().getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                .putString("username", mobile).putString("password", PasswordCipher.encrypt(password)).commit();
    }

    @Test
    public void withSavedLoginTheSplashLogsIn() throws Exception {
        String mobile = Host.newAccount("secret1");
        saveLogin(mobile, "secret1");
        Host.start();
        // Waiting on the token first proves the splash logged in with the saved credentials before
        // any screen is checked.
        Host.waitFor(() -> BaseApplication.getInstance().getToken().startsWith("Bearer "));
        // an account without a merchant goes on to store creation, as from the login screen
        Host.waitFor(() -> Host.top() instanceof CreateMerchantActivity);
    }

    @Test
    public void aMerchantsSavedLoginOpensMainAndARefusedOneTheLoginScreen() throws Exception {
        String mobile = Host.newMerchant();
        saveLogin(mobile, "secret1");
        Host.start();
        Host.waitFor(() -> Host.top() instanceof MainActivity);
        Host.reset();
        // Same account, now saved with a password the server refuses.
        saveLogin(mobile, "wrong");
        Host.start();
        Host.waitFor(() -> Host.top() instanceof LoginActivity);
    }
}
