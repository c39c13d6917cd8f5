/* Part of the replacement server (see StubServer): a refused request, sent as {code, message}. */
package stubserver;

public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiError(String message) {
        this(StubServer.FAIL, message);
    }
}
