/*
 * Exercises LoginModel and OtherSetModel directly, with no screens. registered gets a code from
 * the server's accountApi and registers with it, and each test reads Host.await's result as either
 * a bean or an ApiException.
 */
package com.dorvaren.mimimerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dorvaren.mimimerchant.mvp.contract.login.LoginBean;
import com.dorvaren.mimimerchant.mvp.model.login.LoginModel;
import com.dorvaren.mimimerchant.mvp.model.other.OtherSetModel;
import com.dorvaren.mimimerchant.network.Exception.ApiException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The network layer against the replacement server, through the first commit's models.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    private final LoginModel model = new LoginModel();

    /**
     * Registers with the code the server last issued to this mobile and returns the token from the
     * reply.
     */
    private String registered(String mobile, String password) {
        Host.await(model.verifyCode(mobile));
        String code = Host.server().accountApi.lastCode(mobile);
        return ((LoginBean) Host.await(model.register(mobile, password, code))).getToken();
    }

    @Test
    public void registerThenLogIn() {
        String mobile = Host.newMobile();
        String registerToken = registered(mobile, "secret1");
        assertTrue(registerToken.startsWith("Bearer "));

        // System.out is captured during login to inspect the printed request, and it is restored
        // in finally even if await throws.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(log, true));
        LoginBean bean;
        try {
            bean = (LoginBean) Host.await(model.login(mobile, "secret1"));
        } finally {
            System.setOut(out);
        }
        // the printed request names the account but masks its password
        assertTrue(log.toString().contains("password=***"));
        assertFalse(log.toString().contains("secret1"));
        // The token is a scheme plus a value, two words like the "Bearer " token from registering,
        // and a fresh login yields a new one.
        assertEquals(2, bean.getToken().split(" ").length);
        assertNotEquals(registerToken, bean.getToken());
        // 0 here, because this account was made with Host.newMobile rather than Host.newMerchant.
        assertEquals(0, bean.isIs_merchant().intValue());
    }

    @Test
    public void serverMessageReachesTheErrorConsumer() {
        String mobile = Host.newMobile();
        registered(mobile, "secret1");
        Object error = Host.await(model.login(mobile, "wrong"));
        assertEquals("密码错误", ((ApiException) error).getDisplayMessage());
        // A code the server never issued is refused.
        Object reused = Host.await(model.register(Host.newMobile(), "x", "000000"));
        assertEquals("验证码错误", ((ApiException) reused).getDisplayMessage());
    }

    @Test
    public void replyWithoutDataReachesTheSuccessConsumer() {
        Object result = Host.await(model.verifyCode(Host.newMobile()));
        // A success reply that carries no data still reaches the success side.
        assertFalse(result instanceof Throwable);
    }

    @Test
    public void unknownOrLoggedOutTokenIsAnExpiredLogin() {
        Object unknown = Host.await(new OtherSetModel().logout("Bearer unknown"));
        // 400002 is the code for an unknown token and also for one already logged out; the first
        // logout with a fresh token succeeds.
        assertEquals(400002, ((ApiException) unknown).getCode());

        String token = registered(Host.newMobile(), "secret1");
        assertFalse(Host.await(new OtherSetModel().logout(token)) instanceof Throwable);
        assertEquals(400002, ((ApiException) Host.await(new OtherSetModel().logout(token))).getCode());
    }
}
