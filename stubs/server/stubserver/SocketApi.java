/*
 * Part of the replacement server (see StubServer): the WebSocket the app keeps open after login.
 * A "login" or "ping" names the token's second part; an unknown or logged-out token is answered
 * with login_state 0. A "logout" ends the socket's login. Messages for a merchant go to the sockets
 * of its accounts.
 */
package stubserver;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class SocketApi extends WebSocketServer {
    private final StubServer server;
    private final Map<WebSocket, StubServer.Account> logins = new HashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    private SocketApi(StubServer server) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.server = server;
        setReuseAddr(true);
    }

    static SocketApi register(StubServer server) {
        SocketApi socket = new SocketApi(server);
        server.pusher = socket::push;
        return socket;
    }

    /** Starts listening and waits until the port is bound. */
    void open() {
        start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The address the app takes as AppConstants.SOCKET. */
    public String url() {
        return "ws://127.0.0.1:" + getPort();
    }

    /** How many sockets are logged in for the merchant's accounts. */
    public synchronized int connected(StubServer.Merchant merchant) {
        int count = 0;
        for (StubServer.Account account : logins.values()) {
            count += account.merchant == merchant ? 1 : 0;
        }
        return count;
    }

    private synchronized void push(StubServer.Merchant merchant, Map<String, Object> message) {
        for (Map.Entry<WebSocket, StubServer.Account> login : logins.entrySet()) {
            if (login.getValue().merchant == merchant && login.getKey().isOpen()) {
                login.getKey().send(server.gson.toJson(message));
            }
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        String type = message.has("type") ? message.get("type").getAsString() : "";
        if (type.equals("logout")) {
            synchronized (this) {
                logins.remove(conn);
            }
            return;
        }
        String authorization = message.has("Authorization") ? message.get("Authorization").getAsString() : "";
        StubServer.Account account;
        synchronized (server) {
            account = server.tokens.get("Bearer " + authorization);
        }
        synchronized (this) {
            if (account == null) {
                logins.remove(conn);
                conn.send(server.gson.toJson(StubServer.map("type", type, "login_state", 0, "message", "登录信息已失效，请重新登录")));
                return;
            }
            logins.put(conn, account);
        }
        conn.send(server.gson.toJson(StubServer.map("type", type, "login_state", 1)));
    }

    @Override
    public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
        logins.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("[stub-server] socket: " + ex);
    }
}
