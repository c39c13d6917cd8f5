/*
 * Part of the replacement server (see StubServer): the merchant's clerks.
 */
package stubserver;

public class ClerkApi {
    private final StubServer server;

    private ClerkApi(StubServer server) {
        this.server = server;
    }

    static ClerkApi register(StubServer server) {
        ClerkApi api = new ClerkApi(server);
        return api;
    }
}
