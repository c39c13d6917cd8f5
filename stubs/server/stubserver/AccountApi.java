/*
 * Part of the replacement server (see StubServer): accounts, SMS codes, login tokens, passwords and
 * the feedback each account sends.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountApi {
    private final StubServer server;
    /** The last SMS code sent to each mobile; a code is used up by the request that checks it. */
    private final Map<String, String> codes = new HashMap<>();
    /** The feedback texts each account (by user name) has sent, oldest first. */
    private final Map<String, List<String>> feedback = new HashMap<>();

    private AccountApi(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        AccountApi api = new AccountApi(server);
        server.route("laravel-sms/verify-code", api::verifyCode);
        server.route("merchant/v1/register", api::register);
        server.route("merchant/v1/authenticate", api::authenticate);
        server.route("merchant/v1/authenticateByCode", api::authenticateByCode);
        server.route("merchant/v1/resetPassword", api::resetPassword);
        server.route("merchant/v1/resetPasswordByAuth", api::resetPasswordByAuth);
        server.route("merchant/v1/logout", api::logout);
        server.route("merchant/v1/recordFeedBack", api::recordFeedBack);
        server.accountApi = api;
    }

    /** The code last sent to a mobile, as its owner would read it from the SMS. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** The feedback an account has sent, oldest first. */
    public synchronized List<String> feedback(String userName) {
        return new ArrayList<>(feedback.getOrDefault(userName, new ArrayList<>()));
    }

    private Object verifyCode(Call call) throws ApiError {
        String mobile = call.require("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError("手机号格式不正确");
        }
        String code = String.format("%06d", server.random.nextInt(1000000));
        synchronized (this) {
            codes.put(mobile, code);
        }
        // The code is only printed to the server's console, not texted to the phone, so a tester
        // reads it from this log line or through lastCode.
        System.out.println("[stub-server] SMS to " + mobile + ": 验证码 " + code);
        return null;
    }

    synchronized void checkCode(String mobile, String code) throws ApiError {
        if (code == null || code.isEmpty()) {
            throw new ApiError("请输入验证码");
        }
        if (!code.equals(codes.get(mobile))) {
            throw new ApiError("验证码错误");
        }
        codes.remove(mobile);
    }

    private Object register(Call call) throws ApiError {
        String name = call.require("user_name", "请输入手机号");
        String password = call.require("password", "请输入密码");
        if (server.accounts.containsKey(name)) {
            throw new ApiError("该手机号已注册");
        }
        checkCode(name, call.field("verifyCode"));
        StubServer.Account account = new StubServer.Account();
        account.user_name = name;
        account.password = password;
        account.nickname = name;
        server.accounts.put(name, account);
        return login(account);
    }

    private Object authenticate(Call call) throws ApiError {
        StubServer.Account account = known(call.require("user_name", "请输入账号"));
        if (!account.password.equals(call.field("password"))) {
            throw new ApiError("密码错误");
        }
        return login(account);
    }

    private Object authenticateByCode(Call call) throws ApiError {
        StubServer.Account account = known(call.require("user_name", "请输入手机号"));
        checkCode(account.user_name, call.field("verifyCode"));
        return login(account);
    }

    private Object resetPassword(Call call) throws ApiError {
        StubServer.Account account = known(call.require("user_name", "请输入手机号"));
        String password = newPassword(call);
        checkCode(account.user_name, call.field("verifyCode"));
        account.password = password;
        return null;
    }

    private Object resetPasswordByAuth(Call call) throws ApiError {
        StubServer.Account account = call.account();
        if (!account.password.equals(call.field("old_password"))) {
            throw new ApiError("原密码错误");
        }
        account.password = newPassword(call);
        return null;
    }

    private Object logout(Call call) throws ApiError {
        call.account();
        server.tokens.remove(call.token());
        return null;
    }

    private Object recordFeedBack(Call call) throws ApiError {
        StubServer.Account account = call.account();
        String content = call.require("content", "请输入反馈内容");
        synchronized (this) {
            feedback.computeIfAbsent(account.user_name, name -> new ArrayList<>()).add(content);
        }
        return null;
    }

    private StubServer.Account known(String name) throws ApiError {
        StubServer.Account account = server.accounts.get(name);
        if (account == null) {
            throw new ApiError("账号不存在");
        }
        return account;
    }

    private static String newPassword(Call call) throws ApiError {
        String password = call.require("password", "请输入新密码");
        if (!password.equals(call.field("password_confirm"))) {
            throw new ApiError("两次输入的密码不一致");
        }
        return password;
    }

    private Object login(StubServer.Account account) {
        return StubServer.map("token", server.newToken(account),
                "is_merchant", account.merchant != null ? 1 : 0);
    }
}
