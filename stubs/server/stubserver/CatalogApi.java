/*
 * Part of the replacement server (see StubServer): the merchant's goods and their categories.
 */
package stubserver;

public class CatalogApi {
    private final StubServer server;

    private CatalogApi(StubServer server) {
        this.server = server;
    }

    static CatalogApi register(StubServer server) {
        CatalogApi api = new CatalogApi(server);
        return api;
    }

    /** The merchant's goods item with that number, or null (orders are placed for these). */
    public synchronized Gud gud(StubServer.Merchant merchant, String gudsNo) {
        return null;
    }
}
