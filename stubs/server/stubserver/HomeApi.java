/*
 * Part of the replacement server (see StubServer): the merchant's summary (merchant, index) and its messages (messageList).
 */
package stubserver;

public class HomeApi {
    private final StubServer server;

    private HomeApi(StubServer server) {
        this.server = server;
    }

    static HomeApi register(StubServer server) {
        HomeApi api = new HomeApi(server);
        return api;
    }
}
