// Stand-in for the movie and series catalogue API, which can't be had here. It serves the JSON files in the data folder.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Usage: java stubs/server/CatalogServer.java [dataDir] [port]. Defaults: stubs/server/data, 80.
 * Data files are read on every request, so edits show up without a restart.
 */
public class CatalogServer {
    static final Pattern EPISODES = Pattern.compile("/api/series/([A-Za-z0-9_-]+)/episode");
    static final Pattern COUNT = Pattern.compile("/api/(view|download)/getcount/([A-Za-z0-9_-]+)");
    static final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();
    static Path data;

    public static void main(String[] args) throws IOException {
        data = Path.of(args.length > 0 ? args[0] : "stubs/server/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", CatalogServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("Catalogue stand-in on port " + port + ", data " + data.toAbsolutePath());
        System.out.flush();
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        System.out.println((host == null ? "-" : host) + " " + path);
        System.out.flush();
        try (ex) {
            Matcher m;
            if (path.equals("/api/movies")) {
                sendFile(ex, data.resolve("movies.json"));
            } else if (path.equals("/api/series")) {
                sendFile(ex, data.resolve("series.json"));
            } else if ((m = EPISODES.matcher(path)).matches()) {
                sendFile(ex, data.resolve("episodes").resolve(m.group(1) + ".json"));
            } else if ((m = COUNT.matcher(path)).matches()) {
                int n = counts.computeIfAbsent(m.group(1) + "/" + m.group(2), k -> new AtomicInteger())
                        .incrementAndGet();
                send(ex, ("{\"id\": \"" + m.group(2) + "\", \"count\": " + n + "}")
                        .getBytes(StandardCharsets.UTF_8));
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        }
    }

    static void sendFile(HttpExchange ex, Path file) throws IOException {
        if (Files.isRegularFile(file)) {
            send(ex, Files.readAllBytes(file));
        } else {
            ex.sendResponseHeaders(404, -1);
        }
    }

    static void send(HttpExchange ex, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
