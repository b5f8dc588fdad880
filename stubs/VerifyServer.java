/*
 * Stand-in for the verification server, which can't be had here: a small HTTP server on the JDK's
 * com.sun.net.httpserver, on this machine only. Start it from the project's folder with
 * `java stubs/VerifyServer.java PORT` (0 takes a free port; the line it prints names the port).
 * GET /getALPdfBean/<code> looks the code up in stubs/letters.csv, the issued letters (code, address
 * of its PDF): found, 200 with the letter's JSON; not found or empty, 404. Cookies are ignored.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class VerifyServer {

    private static final String PATH = "/getALPdfBean/";

    public static void main(String[] args) throws IOException {
        Map<String, String> letters = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("stubs/letters.csv"))) {
            String[] fields = line.split(",", 2);
            if (fields.length == 2) {
                letters.put(fields[0].trim(), fields[1].trim());
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext(PATH, exchange -> {
            String pdf = letters.get(exchange.getRequestURI().getPath().substring(PATH.length()));
            if (pdf == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                // The messages in English and in Chinese ("valid QR code").
                byte[] body = ("{\"alPdf\":\"" + pdf + "\",\"verifyStatus\":\"success\","
                        + "\"verifyMessages\":[\"Valid QR\",\"\u6709\u6548\u4e8c\u7ef4\u7801\"]}")
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.out.println("VerifyServer listening on port " + server.getAddress().getPort());
    }
}
