/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine
 * that answers category.php and dresses.php from stubs/backend/catalogue.tsv and serves the
 * images that the catalogue names from stubs/backend/images, at absolute URLs on the address
 * it was asked on. Start it from the project's root: java stubs/backend/backend/BackendServer.java
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class BackendServer {

    /** The port that the app's RetrofitClient.BASE_URL names. */
    public static final int PORT = 8765;

    static final Path HOME = Paths.get("stubs/backend");

    public static void main(String[] args) throws IOException {
        start(PORT);
        System.out.println("Backend stand-in on http://127.0.0.1:" + PORT + "/");
    }

    /** Reads the catalogue and starts answering on the loopback address. */
    public static HttpServer start(int port) throws IOException {
        List<String[]> catalogue = new ArrayList<>();
        for (String line : Files.readAllLines(HOME.resolve("catalogue.tsv"))) {
            if (!line.isBlank() && !line.startsWith("#")) {
                catalogue.add(line.split("\t"));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/category.php", exchange ->
                answer(exchange, catalogue, "category", null, "categories", "categoryId", "categoryName", "categoryImage"));
        server.createContext("/dresses.php", exchange -> {
            String category = null;
            for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] pair = field.split("=", 2);
                if (pair.length == 2 && pair[0].equals("category")) {
                    category = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
                }
            }
            answer(exchange, catalogue, "dress", category, "dresses", "dressId", "dresscategory", "dressImage");
        });
        server.createContext("/images/", exchange -> {
            Path file = HOME.resolve("images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            if (Files.isRegularFile(file)) {
                send(exchange, 200, "image/jpeg", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    /**
     * Answers {"list": [...]} with the catalogue's rows of one kind, those of one category only
     * when category is given; each row's image becomes a URL on the address that was asked.
     */
    private static void answer(HttpExchange exchange, List<String[]> catalogue, String kind, String category,
                               String list, String id, String second, String image) throws IOException {
        String images = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/";
        StringBuilder json = new StringBuilder("{\"" + list + "\":[");
        for (String[] row : catalogue) {
            if (row[0].equals(kind) && (category == null || row[2].equals(category))) {
                json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                        .append("{\"").append(id).append("\":").append(quote(row[1]))
                        .append(",\"").append(second).append("\":").append(quote(row[2]))
                        .append(",\"").append(image).append("\":").append(quote(images + row[3])).append("}");
            }
        }
        send(exchange, 200, "application/json", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
