/*
 * Part of the replacement server (see StubServer): orders: customers place and pay them, the merchant lists, reads and verifies them.
 */
package stubserver;

public class OrderApi {
    private final StubServer server;

    private OrderApi(StubServer server) {
        this.server = server;
    }

    static OrderApi register(StubServer server) {
        OrderApi api = new OrderApi(server);
        return api;
    }
}
