// Stand-in for the places web service the search screen asks (not to be had here): a small HTTP
// server on this machine that answers GET /places?input=TEXT with the places of its list whose
// name holds TEXT, ignoring case, as {"predictions":[{"description":..,"lat":..,"lng":..}]}.
// Start it beside the app with: java stubs/server/places/PlacesServer.java [port]  (default 8089)
package places;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Listens only on the loopback address, whatever port is given, and answers requests of any HTTP
 * method under the /places path from its fixed in-memory list: answer trims and lowercases the
 * input parameter before predictions filters the list, and a missing or blank input gets status
 * 400 with a JSON error object instead.
 */
public final class PlacesServer {
    /** Name, latitude, longitude. */
    private static final Object[][] PLACES = {
            {"Alexanderplatz, Berlin, Germany", 52.5219, 13.4132},
            {"Berlin Hauptbahnhof, Berlin, Germany", 52.5251, 13.3694},
            {"Potsdam, Germany", 52.3906, 13.0645},
            {"Frankfurt (Oder), Germany", 52.3471, 14.5506},
            {"Hamburg, Germany", 53.5511, 9.9937},
            {"Leipzig, Germany", 51.3397, 12.3731},
            {"Munich, Germany", 48.1351, 11.5820},
    };

    private final HttpServer server;

    public PlacesServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/places", this::answer);
    }

    public static void main(String[] args) throws IOException {
        PlacesServer server = new PlacesServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        server.start();
        System.out.println("Places stand-in on http://127.0.0.1:" + server.getPort() + "/places");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String input = parameter(exchange.getRequestURI().getRawQuery(), "input");
        byte[] body;
        int status;
        if (input == null || input.trim().isEmpty()) {
            status = 400;
            body = "{\"error\":\"input is required\"}".getBytes(StandardCharsets.UTF_8);
        } else {
            status = 200;
            body = predictions(input.trim().toLowerCase(Locale.ROOT)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(body);
        }
    }

    private static String predictions(String input) {
        StringBuilder json = new StringBuilder("{\"predictions\":[");
        String separator = "";
        for (Object[] place : PLACES) {
            String name = (String) place[0];
            if (name.toLowerCase(Locale.ROOT).contains(input)) {
                json.append(separator).append("{\"description\":\"").append(name.replace("\\", "\\\\").replace("\"", "\\\""))
                        .append("\",\"lat\":").append(place[1]).append(",\"lng\":").append(place[2]).append('}');
                separator = ",";
            }
        }
        return json.append("]}").toString();
    }

    private static String parameter(String query, String name) throws UnsupportedEncodingException {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && pair.substring(0, equals).equals(name)) {
                return URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
            }
        }
        return null;
    }
}
