// Stand-in for the app's backend, which can't be had: a small REST server on this machine
// (the JDK's HTTP server, state in memory) answering the paths of common_resources/api.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server. Each area of the backend is a file with a {@code register(StubServer)} method that
 * adds its paths with {@link #route} (the caller must send {@code token: Bearer <token>}) or
 * {@link #publicRoute} (no token); {@link #start} registers every area, one line each.
 * A route runs while holding the {@link Store}'s lock, so it reads and changes the state freely;
 * a route that waits for something (the IM relay) waits with {@code store.wait(millis)}.
 */
public class StubServer {

    /** One endpoint: returns the envelope's data, a {@link Reply} for a plain body, or throws {@link ApiError}. */
    public interface Route {
        Object handle(Request req);
    }

    /** A reply that is not an envelope: an HTML page, a picture, a file. */
    public static class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply html(String html) {
            return new Reply(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply notFound() {
            return new Reply(404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The envelope every API path answers: {code, msg, data}. */
    static class Result {
        String code;
        String msg;
        Object data;

        Result(String code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    private static class Entry {
        final boolean needsToken;
        final Route route;

        Entry(boolean needsToken, Route route) {
            this.needsToken = needsToken;
            this.route = route;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Entry> routes = new LinkedHashMap<>();

    private StubServer(HttpServer http) {
        this.http = http;
        this.store = new Store(baseUrl() + StaticRoutes.AVATAR);
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(
                HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        AuthRoutes.register(server);
        AppUserRoutes.register(server);
        ArticleRoutes.register(server);
        StaticRoutes.register(server);
        ImRoutes.register(server);
        UploadRoutes.register(server);
        WalletRoutes.register(server);
        MineRoutes.register(server);
        ContactRoutes.register(server);
        GroupRoutes.register(server);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** A path the caller reaches with a session token. A path ending in "*" matches every path it begins. */
    public void route(String path, Route route) {
        routes.put(path, new Entry(true, route));
    }

    /** A path anyone reaches, without a token. */
    public void publicRoute(String path, Route route) {
        routes.put(path, new Entry(false, route));
    }

    private String find(String path) {
        if (routes.containsKey(path)) {
            return path;
        }
        String best = null;
        for (String key : routes.keySet()) {
            if (key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))
                    && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String key = find(path);
            if (key == null) {
                System.out.println("[http] " + exchange.getRequestMethod() + " " + path + " -> 404");
                send(exchange, Reply.notFound());
                return;
            }
            Entry entry = routes.get(key);
            Request req = new Request(exchange, path,
                    key.endsWith("*") ? path.substring(key.length() - 1) : "");
            Object result;
            synchronized (store) {
                try {
                    if (entry.needsToken) {
                        req.user = authorise(req.token());
                    }
                    result = entry.route.handle(req);
                } catch (ApiError e) {
                    result = e;
                }
            }
            if (result instanceof Reply) {
                System.out.println("[http] " + exchange.getRequestMethod() + " " + path + " -> " + ((Reply) result).status);
                send(exchange, (Reply) result);
                return;
            }
            Result envelope = result instanceof ApiError
                    ? new Result(((ApiError) result).code, ((ApiError) result).getMessage(), null)
                    : new Result(ApiError.SUCCESS, "操作成功", result == null ? "" : result);
            System.out.println("[http] " + exchange.getRequestMethod() + " " + path + " -> " + envelope.code);
            send(exchange, new Reply(200, "application/json;charset=utf-8",
                    GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, new Reply(500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8)));
        } finally {
            exchange.close();
        }
    }

    private Store.User authorise(String token) {
        Store.User user = store.userByToken(token);
        if (user == null) {
            throw new ApiError(ApiError.TOKEN_ERROR, "登录已失效，请重新登录");
        }
        if (user.banned) {
            throw new ApiError(ApiError.BANNED, "您的账号已被封禁");
        }
        return user;
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** Runs the server alone: {@code java stubserver.StubServer [port]} (default 10090). */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 10090);
        System.out.println("stub server at " + server.baseUrl());
    }
}
