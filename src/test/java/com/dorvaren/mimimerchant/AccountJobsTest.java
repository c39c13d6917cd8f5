/*
 * Robolectric tests that drive the account screens through Host, much as a user would: they type
 * into fields named by view id, click buttons, and move time forward. Results are then read from
 * three places: the stub server's accounts and tokens maps, the app's "data" preferences, and the
 * token held by BaseApplication. The private helpers build shared starting points: the login
 * screen after the splash, a login from that start, a requested SMS code, and a logged-in admin on
 * the settings screen. Each test makes its own fresh mobile or account, so tests never share data.
 */
package com.dorvaren.mimimerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.common.PasswordCipher;
import com.dorvaren.mimimerchant.mvp.model.login.LoginModel;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.ui.MainActivity;
import com.dorvaren.mimimerchant.ui.business.CreateMerchantActivity;
import com.dorvaren.mimimerchant.ui.login.ForgetPasswordActivity;
import com.dorvaren.mimimerchant.ui.login.LoginActivity;
import com.dorvaren.mimimerchant.ui.login.RegisterActivity;
import com.dorvaren.mimimerchant.ui.login.UpdatePasswordActivity;
import com.dorvaren.mimimerchant.ui.other.FeedbackActivity;
import com.dorvaren.mimimerchant.ui.other.OtherSetActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The account jobs: log in by password or SMS code, register, reset and change the password,
 * re-login, log out, feedback and customer service, each from its start.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Runs after every test, pass or fail, so whatever Host.reset undoes is undone even when an
     * assertion stops a test early.
     */
    @After
    public void tearDown() {
        Host.reset();
    }

    /**
     * The preferences file where the tests expect the saved login, under the keys username and
     * password.
     */
    private static SharedPreferences prefs() {
        return Host.app().getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    private static StubServer.Account account(String mobile) {
        return Host.server().accounts.get(mobile);
    }

    /**
     * The server-side account that the app's current token maps to; assertSame against
     * account(mobile) checks it is that very account object.
     */
    private static StubServer.Account loggedIn() {
        return Host.server().tokens.get(BaseApplication.getInstance().getToken());
    }

    /** The app started without a saved login: the splash opens the login screen after 5 s. */
    private static void loginScreen() throws Exception {
        Host.start();
        Host.advance(5000);
        assertTrue(Host.top() instanceof LoginActivity);
    }

    /** Logs in from the login screen that the start opens, with the account's password. */
    private static void logInFromStart(String mobile) throws Exception {
        loginScreen();
        Host.type("username", mobile);
        Host.type("password", "secret1");
        Host.click("btn_login");
    }

    /** Requests a code with bt_code and returns it as the SMS brings it. */
    private static String requestCode(String mobile) {
        Host.click("bt_code");
        // Polls the server until it has recorded a code for this mobile, so the value returned is
        // not null.
        Host.waitFor(() -> Host.server().accountApi.lastCode(mobile) != null);
        return Host.server().accountApi.lastCode(mobile);
    }

    /** A merchant's admin logged in with a saved login, on the other settings screen. */
    private static String settings() {
        String mobile = Host.newMerchant();
        // The password is saved through PasswordCipher before logging in, in the same form the
        // login screen stores it, so flows that fall back on the saved login, such as the re-login
        // dialog, find it.
        prefs().edit().putString("username", mobile).putString("password", PasswordCipher.encrypt("secret1")).commit();
        Host.logIn(mobile, "secret1");
        Host.launch(OtherSetActivity.class);
        return mobile;
    }

    private static void waitForToast(String text) {
        Host.waitFor(() -> text.equals(Host.toast()));
    }

    @Test
    public void passwordLoginStoresTheLoginStartsTheSocketAndOpensMain() throws Exception {
        String mobile = Host.newMerchant();
        logInFromStart(mobile);
        Host.waitFor(() -> Host.top() instanceof MainActivity);
        assertSame(account(mobile), loggedIn());
        assertEquals(mobile, prefs().getString("username", ""));
        // the password is kept encrypted
        assertFalse(prefs().getString("password", "").contains("secret1"));
        // Decrypting gives back the typed password, so the stored value is one the app can
        // reverse, while the line above shows it is not plain text.
        assertEquals("secret1", PasswordCipher.decrypt(prefs().getString("password", "")));
        // Exactly one socket connection for this merchant after login; the logout test later
        // expects this count to fall to 0.
        Host.waitFor(() -> Host.server().socket.connected(account(mobile).merchant) == 1);
    }

    @Test
    public void passwordLoginShowsTheServersRefusalAndSendsAnAccountWithoutMerchantToStoreCreation() throws Exception {
        // newAccount gives an account without a merchant, which the last login of this test uses
        // to reach store creation.
        String mobile = Host.newAccount("secret1");
        loginScreen();
        Host.type("username", mobile);
        Host.type("password", "wrong");
        Host.click("btn_login");
        waitForToast("密码错误");
        // Only the mobile changes here, and the password field still holds "wrong"; the expected
        // message is the missing-account one, not the password one.
        Host.type("username", Host.newMobile());
        Host.advance(1000);
        Host.click("btn_login");
        waitForToast("账号不存在");
        assertTrue(Host.top() instanceof LoginActivity);
        // A refused login leaves the app token as the empty string.
        assertEquals("", BaseApplication.getInstance().getToken());

        Host.type("username", mobile);
        Host.type("password", "secret1");
        Host.advance(1000);
        Host.click("btn_login");
        Host.waitFor(() -> Host.top() instanceof CreateMerchantActivity);
        assertSame(account(mobile), loggedIn());
        assertEquals(mobile, prefs().getString("username", ""));
    }

    @Test
    public void codeLoginStoresTheTokenStartsTheSocketAndOpensMain() throws Exception {
        String mobile = Host.newMerchant();
        loginScreen();
        Host.type("username", mobile);
        Host.click("btn_switch_login");
        // After the switch to code login, Host.views finds no password field at all.
        assertTrue(Host.views("password").isEmpty());
        Host.type("verify_code", requestCode(mobile));
        Host.click("btn_login");
        Host.waitFor(() -> Host.top() instanceof MainActivity);
        assertSame(account(mobile), loggedIn());
        Host.waitFor(() -> Host.server().socket.connected(account(mobile).merchant) == 1);
    }

    @Test
    public void codeLoginWithAWrongCodeShowsTheServersMessage() throws Exception {
        String mobile = Host.newMerchant();
        loginScreen();
        Host.type("username", mobile);
        Host.click("btn_switch_login");
        String code = requestCode(mobile);
        // Picks a code that differs from the real one: if the server sent 000000 the test types
        // 111111, otherwise 000000, so either way the code is wrong.
        Host.type("verify_code", code.equals("000000") ? "111111" : "000000");
        Host.click("btn_login");
        waitForToast("验证码错误");
        assertTrue(Host.top() instanceof LoginActivity);
        assertEquals("", BaseApplication.getInstance().getToken());
    }

    @Test
    public void codeRequestMakesACodeAndCountsDown() throws Exception {
        String mobile = Host.newMobile();
        loginScreen();
        Host.type("username", mobile);
        Host.click("btn_switch_login");
        assertEquals(6, requestCode(mobile).length());
        Host.advance(1000);
        assertFalse(Host.view("bt_code").isEnabled());
        // One second after the request the button is disabled and reads 59秒; after a further 60 s
        // it is enabled again.
        assertEquals("59秒", Host.text("bt_code"));

        // The malformed number is typed during the countdown and clicked only after the button is
        // enabled again, so the refusal comes from the format check, not from a disabled button.
        Host.type("username", "12345");
        Host.advance(60000);
        assertTrue(Host.view("bt_code").isEnabled());
        Host.click("bt_code");
        waitForToast("手机号格式不正确");
    }

    @Test
    public void registerOnTheLoginScreenStoresTheTokenAndOpensStoreCreation() throws Exception {
        String mobile = Host.newMobile();
        loginScreen();
        ((TabLayout) Host.view("tabLayout")).getTabAt(1).select();
        Host.type("username", mobile);
        Host.type("password", "secret1");
        Host.type("verify_code", requestCode(mobile));
        Host.click("btn_login");
        Host.waitFor(() -> Host.top() instanceof CreateMerchantActivity);
        assertSame(account(mobile), loggedIn());
        assertEquals("secret1", account(mobile).password);
    }

    @Test
    public void registerScreenRegistersToo() {
        String mobile = Host.newMobile();
        Host.launch(RegisterActivity.class);
        Host.type("username", mobile);
        Host.type("password", "secret1");
        Host.type("verify_code", requestCode(mobile));
        Host.click("btn_register");
        Host.waitFor(() -> Host.top() instanceof CreateMerchantActivity);
        assertSame(account(mobile), loggedIn());
    }

    @Test
    public void registerRefusesATakenMobileAndAWrongCode() throws Exception {
        String taken = Host.newAccount("secret1");
        loginScreen();
        ((TabLayout) Host.view("tabLayout")).getTabAt(1).select();
        Host.type("username", taken);
        Host.type("password", "secret2");
        // No code was requested for the taken mobile, yet the expected refusal is the taken-number
        // message, not a code error.
        Host.type("verify_code", "123456");
        Host.click("btn_login");
        waitForToast("该手机号已注册");
        String mobile = Host.newMobile();
        Host.type("username", mobile);
        String code = requestCode(mobile);
        Host.type("verify_code", code.equals("000000") ? "111111" : "000000");
        Host.advance(1000);
        Host.click("btn_login");
        waitForToast("验证码错误");
        assertTrue(Host.top() instanceof LoginActivity);
        // Neither refusal may change data: the taken account keeps secret1, and the new mobile
        // gets no account.
        assertEquals("secret1", account(taken).password);
        assertFalse(Host.server().accounts.containsKey(mobile));
    }

    @Test
    public void forgottenPasswordIsResetWithACode() throws Exception {
        String mobile = Host.newAccount("secret1");
        loginScreen();
        Host.click("btn_forget_password");
        Host.type("username", mobile);
        String code = requestCode(mobile);
        Host.quiet();
        // Requesting the code must leave the user on the reset screen.
        assertTrue(Host.top() instanceof ForgetPasswordActivity);
        Host.type("password", "secret2");
        Host.type("re_password", "secret2");
        Host.type("verify_code", code);
        Host.click("btn_forget_password");
        Host.waitFor(() -> Host.top() instanceof LoginActivity);
        // Logs in through LoginModel, outside the UI; Host.await yields either the result or the
        // Throwable, so the old password must fail with the server's message and the new one must
        // not.
        LoginModel model = new LoginModel();
        assertEquals("密码错误", ((ApiException) Host.await(model.login(mobile, "secret1"))).getDisplayMessage());
        assertFalse(Host.await(model.login(mobile, "secret2")) instanceof Throwable);
    }

    @Test
    public void passwordResetRefusesAMismatchAndAnUnknownAccount() throws Exception {
        String mobile = Host.newAccount("secret1");
        loginScreen();
        Host.click("btn_forget_password");
        Host.type("username", mobile);
        Host.type("password", "secret2");
        Host.type("re_password", "secret3");
        Host.type("verify_code", requestCode(mobile));
        Host.click("btn_forget_password");
        waitForToast("两次输入的密码不一致");
        // Second attempt: the passwords now match but the mobile is unknown; the screen stays open
        // and the real account keeps secret1.
        Host.type("username", Host.newMobile());
        Host.type("re_password", "secret2");
        Host.advance(1000);
        Host.click("btn_forget_password");
        waitForToast("账号不存在");
        assertTrue(Host.top() instanceof ForgetPasswordActivity);
        assertEquals("secret1", account(mobile).password);
    }

    @Test
    public void passwordChangeChecksTheOldPassword() {
        String mobile = settings();
        Host.click("ly_setting_password");
        assertTrue(Host.top() instanceof UpdatePasswordActivity);
        // A wrong old password keeps the change screen open; typing the right one and submitting
        // again returns to settings with secret2 stored.
        Host.type("old_password", "wrong");
        Host.type("new_password", "secret2");
        Host.type("re_new_password", "secret2");
        Host.click("btn_submit");
        waitForToast("原密码错误");
        assertTrue(Host.top() instanceof UpdatePasswordActivity);
        Host.type("old_password", "secret1");
        Host.advance(1000);
        Host.click("btn_submit");
        Host.waitFor(() -> Host.top() instanceof OtherSetActivity);
        assertEquals("secret2", account(mobile).password);
    }

    @Test
    public void expiredLoginAsksToLogInAgainAndYesLogsInWithTheSavedLogin() {
        String mobile = settings();
        Host.click("ly_setting_password");
        // Dropping the token on the server turns the next request from the change screen into one
        // with an expired login, which the test expects to raise the re-login dialog.
        Host.server().tokens.remove(BaseApplication.getInstance().getToken());
        Host.type("old_password", "secret1");
        Host.type("new_password", "secret2");
        Host.type("re_new_password", "secret2");
        Host.click("btn_submit");
        Host.waitFor(() -> !Host.views("yes").isEmpty());
        assertEquals("登录信息失效，是否重新登录", Host.text("dialogTitle"));
        Host.click("yes");
        // Yes is expected to log in again with the login that settings() saved, binding a new
        // token to the same account while the change screen stays on top.
        Host.waitFor(() -> loggedIn() == account(mobile));
        assertTrue(Host.top() instanceof UpdatePasswordActivity);
    }

    @Test
    public void socketReportOfAnExpiredLoginAsksTooAndNoOpensLogin() throws Exception {
        String mobile = Host.newMerchant();
        logInFromStart(mobile);
        Host.waitFor(() -> Host.server().socket.connected(account(mobile).merchant) == 1);
        // The token is removed only on the server; with no user action, the test expects the
        // expired-login dialog within 30 s while the main screen is on top.
        Host.server().tokens.remove(BaseApplication.getInstance().getToken());
        Host.advance(30000);
        Host.waitFor(() -> !Host.views("no").isEmpty());
        assertTrue(Host.top() instanceof MainActivity);
        // No leads to the login screen instead of logging in again.
        Host.click("no");
        assertTrue(Host.top() instanceof LoginActivity);
    }

    @Test
    public void logoutForgetsTheTokenClearsTheSavedLoginEndsTheSocketAndOpensLogin() throws Exception {
        String mobile = Host.newMerchant();
        logInFromStart(mobile);
        StubServer.Merchant merchant = account(mobile).merchant;
        Host.waitFor(() -> Host.server().socket.connected(merchant) == 1);
        // Kept so the test can check that the server dropped this exact token.
        String token = BaseApplication.getInstance().getToken();
        Host.launch(OtherSetActivity.class);
        Host.click("btn_login_out");
        Host.waitFor(() -> Host.top() instanceof LoginActivity);
        assertFalse(Host.server().tokens.containsKey(token));
        // Reading with a null default shows the keys are still there, set to empty strings rather
        // than removed.
        assertEquals("", prefs().getString("username", null));
        assertEquals("", prefs().getString("password", null));
        assertEquals("", Host.text("username"));
        Host.waitFor(() -> Host.server().socket.connected(merchant) == 0);
        // Once the socket is closed, 30 more seconds pass without a re-login dialog, so the ended
        // session raises no expired-login prompt.
        Host.advance(30000);
        Host.quiet();
        assertTrue(Host.views("yes").isEmpty());
    }

    @Test
    public void feedbackReachesTheServer() {
        String mobile = settings();
        Host.click("ly_setting_feedback");
        assertTrue(Host.top() instanceof FeedbackActivity);
        Host.click("btn_submit");
        // Read without waiting, so the empty-content message must appear during the click itself.
        assertEquals("请输入反馈内容", Host.toast());
        Host.type("et_feedback", "希望增加夜间模式");
        Host.advance(1000);
        Host.click("btn_submit");
        Host.waitFor(() -> Host.top() instanceof OtherSetActivity);
        // The server has recorded exactly one feedback text for this mobile, the one typed.
        assertEquals(Collections.singletonList("希望增加夜间模式"), Host.server().accountApi.feedback(mobile));
    }

    @Test
    public void customerServiceDialsTheNumber() {
        settings();
        Host.click("ly_setting_contact_customer_service");
        // Host.external holds the intent the app sent to another app; ACTION_DIAL opens the
        // dialler with the number filled in, which needs no call permission.
        assertEquals(Intent.ACTION_DIAL, Host.external.getAction());
        assertEquals("tel:02300000000", Host.external.getDataString());
    }
}
