/*
 * Part of the replacement server (see StubServer): the merchant's clerks.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClerkApi {
    /** The exact message the app compares to offer a takeover (AddClerkActivity). */
    static final String IN_OTHER_SHOP = "账户已存在，且不在该店铺内，是否进行覆盖?";

    private final StubServer server;
    /** Clerk accounts of every shop, in the order they joined their shop. */
    private final List<StubServer.Account> clerks = new ArrayList<>();

    private ClerkApi(StubServer server) {
        this.server = server;
    }

    static ClerkApi register(StubServer server) {
        ClerkApi api = new ClerkApi(server);
        server.route("merchant/v1/clerks", api::clerks);
        server.route("merchant/v1/createClerk", api::createClerk);
        server.route("merchant/v1/deleteClerk", api::deleteClerk);
        return api;
    }

    /** The shop's accounts: its admin first, then its clerks. */
    private Object clerks(Call call) throws ApiError {
        StubServer.Merchant merchant = call.merchant();
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(row(merchant.owner, 1));
        for (StubServer.Account clerk : clerks) {
            if (clerk.merchant == merchant) {
                list.add(row(clerk, 0));
            }
        }
        return list;
    }

    private Object createClerk(Call call) throws ApiError {
        StubServer.Merchant merchant = adminsMerchant(call);
        String name = call.require("name", "请输入店员姓名");
        String userName = call.require("user_name", "请输入手机号");
        String password = call.require("password", "请输入密码");
        if (!userName.matches("1\\d{10}")) {
            throw new ApiError("手机号格式不正确");
        }
        StubServer.Account account = server.accounts.get(userName);
        if (account == null) {
            account = new StubServer.Account();
            account.user_name = userName;
            server.accounts.put(userName, account);
        } else if (account.merchant == merchant) {
            throw new ApiError("该账户已是本店店员");
        } else if (account.merchant != null && account.merchant.owner == account) {
            throw new ApiError("该账户是其他店铺的管理员，不能覆盖");
        } else if (!"1".equals(call.field("is_cover"))) {
            throw new ApiError(IN_OTHER_SHOP);
        } else {
            server.accountApi.checkCode(userName, call.field("verifyCode"));
            clerks.remove(account);
        }
        account.password = password;
        account.nickname = name;
        // Any sex value other than "1", including a missing one, is stored as 0.
        account.sex = "1".equals(call.field("sex")) ? 1 : 0;
        account.merchant = merchant;
        account.admin = false;
        clerks.add(account);
        return null;
    }

    /** Deletes the clerk's account: it can no longer log in. */
    private Object deleteClerk(Call call) throws ApiError {
        StubServer.Merchant merchant = adminsMerchant(call);
        StubServer.Account account = server.accounts.get(call.require("user_name", "请选择店员"));
        if (account == merchant.owner) {
            throw new ApiError("不能删除管理员");
        }
        if (account == null || account.merchant != merchant) {
            throw new ApiError("店员不存在");
        }
        clerks.remove(account);
        server.accounts.remove(account.user_name);
        server.tokens.values().removeIf(owner -> owner == account);
        return null;
    }

    /** The merchant of the logged-in account, which must be the shop's admin. */
    private static StubServer.Merchant adminsMerchant(Call call) throws ApiError {
        StubServer.Merchant merchant = call.merchant();
        if (merchant.owner != call.account()) {
            throw new ApiError("只有管理员可以管理店员");
        }
        return merchant;
    }

    private static Map<String, Object> row(StubServer.Account account, int admin) {
        return StubServer.map("nickname", account.nickname, "user_name", account.user_name, "is_admin", admin);
    }
}
