/*
 * Replacement server: a small stand-in for the app's backend, which can't be had here. It listens
 * on 127.0.0.1, keeps its state in memory and does the real work of each endpoint the app calls
 * (checks, state changes, computed replies). Replies use the app's envelope {code, message, data}.
 * Each area registers its endpoints from its own *Api class.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

public class StubServer {
    /** The reply code of a missing, unknown or logged-out token. */
    public static final int LOGIN_EXPIRED = 400002;
    public static final int FAIL = 400000;

    public interface Route {
        Object handle(Call call) throws ApiError;
    }

    /** An account: a shop's admin or one of its clerks. */
    public static class Account {
        public String user_name;
        public String password;
        public String nickname;
        public int sex;
        public Merchant merchant;
        public boolean admin = true;
    }

    /** A merchant (shop): its owner, its store and what each area keeps for it. */
    public static class Merchant {
        public String merchant_no;
        public Account owner;
        /** The store's fields as the app sends and reads them (StoreApi). */
        public final Map<String, Object> store = new LinkedHashMap<>();
        /** Customers' views of the store, and the customers (user names) who follow it. */
        public int views;
        public final Set<String> followers = new LinkedHashSet<>();
        /** Orders placed by customers, oldest first (OrderApi). */
        public final List<Order> orders = new ArrayList<>();
        /** Newest last; each {type, content, timestamp(seconds)}. */
        public final List<Map<String, Object>> messages = new ArrayList<>();
    }

    /** The main categories a merchant picks from; a category's id is its place here, from 1. */
    public static final String[] CATEGORIES = {"美食", "休闲娱乐", "丽人", "生活服务", "购物", "运动健身", "亲子", "教育培训"};

    private static StubServer shared;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final SecureRandom random = new SecureRandom();
    public final Map<String, Account> accounts = new HashMap<>();
    public final Map<String, Account> tokens = new HashMap<>();
    public final Map<String, Merchant> merchants = new HashMap<>();
    /** Uploaded files by stored name, served back under GET files/NAME. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Sends a message to the sockets of a merchant; set by the socket part. */
    public BiConsumer<Merchant, Map<String, Object>> pusher = (merchant, message) -> { };

    public AccountApi accountApi;
    public final SocketApi socket;
    public final HomeApi homeApi;
    public final StoreApi storeApi;
    public final BankApi bankApi;
    public final ClerkApi clerkApi;
    public final OrderApi orderApi;
    public final CatalogApi catalogApi;
    public final PromotionApi promotionApi;

    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        socket = SocketApi.register(this);
        AccountApi.register(this);
        homeApi = HomeApi.register(this);
        storeApi = StoreApi.register(this);
        bankApi = BankApi.register(this);
        clerkApi = ClerkApi.register(this);
        orderApi = OrderApi.register(this);
        catalogApi = CatalogApi.register(this);
        promotionApi = PromotionApi.register(this);
        route("merchant/v1/category", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id = 1; id <= CATEGORIES.length; id++) {
                list.add(map("id", id, "category_name", CATEGORIES[id - 1]));
            }
            return list;
        });
    }

    /** One server for the whole JVM (tests and the launcher), started on a free port. */
    public static synchronized StubServer shared() {
        if (shared == null) {
            try {
                shared = new StubServer(0);
                shared.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return shared;
    }

    public void start() {
        http.start();
        socket.open();
        System.out.println("[stub-server] listening on " + url() + " and " + socket.url());
    }

    public void stop() {
        http.stop(0);
        try {
            socket.stop();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base address the app takes as AppConstants.HOST (it ends in "//" as the app's does). */
    public String url() {
        return "http://127.0.0.1:" + port() + "//";
    }

    /** The address the app loads a stored file from; "" for none. */
    public String fileUrl(String name) {
        return name == null || name.isEmpty() ? "" : url() + "files/" + name;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Makes the account the admin of a new merchant (the store's fields are StoreApi's). */
    public synchronized Merchant createMerchant(Account account) {
        Merchant merchant = new Merchant();
        merchant.merchant_no = "M" + (100000 + merchants.size() + 1);
        merchant.owner = account;
        merchants.put(merchant.merchant_no, merchant);
        account.merchant = merchant;
        account.admin = true;
        return merchant;
    }

    public String newToken(Account account) {
        String token = "Bearer " + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, account);
        return token;
    }

    /** Records a message for the merchant, as the backend does when something happens to it. */
    public synchronized void message(Merchant merchant, String type, String content) {
        merchant.messages.add(map("type", type, "content", content,
                "timestamp", System.currentTimeMillis() / 1000));
    }

    /**
     * A request as another client would send it (the launcher's post command): form fields, the
     * path relative to the host, an optional token. Returns the reply's JSON.
     */
    public String post(String path, Map<String, String> fields, String token) {
        Call call = new Call(this, path, fields, token);
        return gson.toJson(dispatch(path, call));
    }

    private void exchange(HttpExchange exchange) throws IOException {
        // the app's paths start with "//", which URI would read as an authority
        String path = exchange.getRequestURI().toString().replaceFirst("\\?.*", "").replaceFirst("^/+", "");
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("files/") && files.containsKey(path.substring(6))) {
            body = files.get(path.substring(6));
            type = "application/octet-stream";
        } else {
            Map<String, Object> reply;
            try {
                reply = dispatch(path, new Call(this, path, exchange));
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = map("code", 500, "message", String.valueOf(e), "data", null);
            }
            if (reply == null) {
                status = 404;
                reply = map("code", 404, "message", "not found: " + path, "data", null);
            }
            body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized Map<String, Object> dispatch(String path, Call call) {
        Route route = routes.get(path);
        if (route == null) {
            return null;
        }
        try {
            Object data = route.handle(call);
            return map("code", 200, "message", "success", "data", data);
        } catch (ApiError e) {
            return map("code", e.code, "message", e.getMessage(), "data", null);
        }
    }

    /** Runs the server alone: java stubserver.StubServer [port]. */
    public static void main(String[] args) throws IOException {
        new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
    }
}
