// Stand-in for the app's backend, which can't be had: one request as a route sees it.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** The path, the form fields (body and query string), the raw body and, behind a token, the user. */
public class Request {

    public final String method;
    public final String path;
    /** The part of the path after a "*" route's prefix, e.g. "2.html". */
    public final String rest;
    public final byte[] body;
    /** The session's user on a {@link StubServer#route}; null on a public one. */
    public Store.User user;

    private final HttpExchange exchange;
    private final Map<String, String> form = new HashMap<>();

    Request(HttpExchange exchange, String path, String rest) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.rest = rest;
        try (InputStream in = exchange.getRequestBody()) {
            this.body = in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        parse(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parse(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The token from the header {@code token: Bearer <token>}, or null. */
    public String token() {
        String value = header("token");
        return value != null && value.startsWith("Bearer ") ? value.substring("Bearer ".length()).trim() : null;
    }

    /** A form field, or null when it was not sent. */
    public String param(String name) {
        return form.get(name);
    }

    /** A form field that must be sent and not be blank; else the failure {@code message}. */
    public String require(String name, String message) {
        String value = form.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw ApiError.fail(message);
        }
        return value.trim();
    }
}
