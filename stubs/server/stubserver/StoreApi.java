/*
 * Part of the replacement server (see StubServer): the merchant's store: creation, editing, viewing, uploads and business statistics.
 */
package stubserver;

public class StoreApi {
    private final StubServer server;

    private StoreApi(StubServer server) {
        this.server = server;
    }

    static StoreApi register(StubServer server) {
        StoreApi api = new StoreApi(server);
        return api;
    }
}
