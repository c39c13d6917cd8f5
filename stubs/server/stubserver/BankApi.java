/*
 * Part of the replacement server (see StubServer): the merchant's bank cards.
 */
package stubserver;

public class BankApi {
    private final StubServer server;

    private BankApi(StubServer server) {
        this.server = server;
    }

    static BankApi register(StubServer server) {
        BankApi api = new BankApi(server);
        return api;
    }
}
