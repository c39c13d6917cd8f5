/*
 * Part of the replacement server (see StubServer): one request, with its form, JSON or multipart
 * fields, its uploaded file parts and the account behind its Authorization header.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Call {
    public final StubServer server;
    public final String path;
    public final Map<String, String> fields = new HashMap<>();
    /** Multipart parts that carry a file name: field name to bytes, and to the file name. */
    public final Map<String, byte[]> fileParts = new HashMap<>();
    public final Map<String, String> fileNames = new HashMap<>();
    /** The body when it is JSON, else null. */
    public JsonObject json;
    private final String authorization;

    Call(StubServer server, String path, Map<String, String> fields, String authorization) {
        this.server = server;
        this.path = path;
        this.fields.putAll(fields);
        this.authorization = authorization;
    }

    Call(StubServer server, String path, HttpExchange exchange) throws IOException {
        this.server = server;
        this.path = path;
        this.authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("application/json")) {
            // Only top-level primitive values become fields. Arrays such as detail_img and guds_no
            // stay reachable only through json.
            json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive()) {
                    fields.put(entry.getKey(), value.getAsString());
                }
            }
        } else if (type.startsWith("multipart/")) {
            parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        }
    }

    /** A field's value, or null when it is absent. */
    public String field(String name) {
        return fields.get(name);
    }

    /** A field's trimmed value; refused with the given message when it is absent or empty. */
    public String require(String name, String message) throws ApiError {
        String value = fields.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(message);
        }
        return value.trim();
    }

    /** The account of the Authorization header; a missing, unknown or logged-out token is refused. */
    public StubServer.Account account() throws ApiError {
        // The whole header value is looked up as given in server.tokens, with no prefix removed,
        // so a token works only in exactly the form it was issued in.
        StubServer.Account account = authorization == null ? null : server.tokens.get(authorization);
        if (account == null) {
            throw new ApiError(StubServer.LOGIN_EXPIRED, "登录信息已失效，请重新登录");
        }
        return account;
    }

    /** The merchant of the logged-in account; an account without one is refused. */
    public StubServer.Merchant merchant() throws ApiError {
        StubServer.Account account = account();
        if (account.merchant == null) {
            throw new ApiError("请先创建店铺");
        }
        return account.merchant;
    }

    public String token() {
        return authorization;
    }

    private void parseForm(String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
                byte[] content = new byte[next - 2 - (headerEnd + 4)];
                System.arraycopy(body, headerEnd + 4, content, 0, content.length);
                String name = headers.replaceFirst("(?s).*?[ ;]name=\"([^\"]*)\".*", "$1");
                if (headers.contains("filename=\"")) {
                    fileParts.put(name, content);
                    fileNames.put(name, headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"));
                } else {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
