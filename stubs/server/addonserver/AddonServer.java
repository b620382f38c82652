// Stand-in for the add-on's own server (app.ui2.ApiUrls), which can't be had: a small HTTP server on a loopback
// port. Config, dialog config and update check answer from the JSON files beside this one; the installation
// time is the time it first saw the device id; every licence call (access token, authorization code, payment)
// is refused. Run from the project's root: java stubs/server/addonserver/AddonServer.java [port [data dir]], then point the app at it with
// -Daddon.api.url=http://127.0.0.1:<port>/v1/
package addonserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AddonServer {
    private static final String INSTALLATION_TIME = "/v1/user/device/installationTime/";
    private final Path dataDir;
    private final Map<String, Long> firstSeen = new ConcurrentHashMap<>();
    private final HttpServer server;

    public AddonServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/v1/", this::handle);
        this.server.start();
    }

    /** The base URL the app's addon.api.url setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        exchange.getRequestBody().readAllBytes();
        if (path.equals("/v1/config")) {
            send(exchange, 200, Files.readString(dataDir.resolve("config.json")));
        } else if (path.equals("/v1/config/dialog")) {
            send(exchange, 200, Files.readString(dataDir.resolve("dialog.json")));
        } else if (path.equals("/v1/config/checkUpdate")) {
            send(exchange, 200, Files.readString(dataDir.resolve("check-update.json")));
        } else if (path.startsWith(INSTALLATION_TIME) && path.length() > INSTALLATION_TIME.length()) {
            long time = firstSeen.computeIfAbsent(path.substring(INSTALLATION_TIME.length()), id -> System.currentTimeMillis());
            send(exchange, 200, "{\"installation_time\":" + time + "}");
        } else {
            send(exchange, 403, "{\"error\":\"refused\"}");
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/server/addonserver");
        System.out.println(new AddonServer(port, dataDir).baseUrl());
    }
}
