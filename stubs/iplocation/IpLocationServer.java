/*
 * Stand-in for the IP-location service that GetIPLoction asks, not the real one: a loopback HTTP
 * server that looks an address (?ip=, or the caller's own) up in a small table of address ranges.
 * Start: java stubs/iplocation/IpLocationServer.java [port], 8089 by default.
 */
package iplocation;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class IpLocationServer {
    /** Address range (the addresses that begin so), province id, city name. */
    private static final String[][] TABLE = {
            {"127.", "110000", "北京市"},
            {"192.0.2.", "310000", "上海市"},
            {"198.51.100.", "440100", "广州市"},
    };

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/iplocation", IpLocationServer::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).getAddress().getPort();
        System.out.println("IP-location stand-in on http://127.0.0.1:" + port + "/iplocation");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String ip = query != null && query.startsWith("ip=") ? URLDecoder.decode(query.substring(3), StandardCharsets.UTF_8) : "";
        if (ip.isEmpty()) {
            ip = exchange.getRemoteAddress().getAddress().getHostAddress();
        }
        String[] row = lookup(ip);
        byte[] body = (row == null ? "{\"error\":\"unknown address " + ip + "\"}"
                : "{\"ip\":\"" + ip + "\",\"province_id\":\"" + row[1] + "\",\"city_name\":\"" + row[2] + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(row == null ? 404 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String[] lookup(String ip) {
        for (String[] row : TABLE) {
            if (ip.startsWith(row[0])) {
                return row;
            }
        }
        return null;
    }
}
