// Stand-in for the app's token backend at MainActivity.TOKEN_URL (a server that can't be had): takes
// the form POST (token, package_name), keeps and prints each registration, and answers 200.
// Start: java -cp target/classes com.welrevan.sura_yassen_telawat.backend.TokenBackend
package com.welrevan.sura_yassen_telawat.backend;

import com.sun.net.httpserver.HttpServer;
import com.welrevan.sura_yassen_telawat.MainActivity;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TokenBackend {
    public static final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<>());

    public static HttpServer start() throws IOException {
        URI url = URI.create(MainActivity.TOKEN_URL);
        HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            if (!exchange.getRequestMethod().equals("POST")) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] field = pair.split("=", 2);
                form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8),
                        field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "");
            }
            registrations.add(form);
            System.out.println("registered token " + form.get("token") + " for " + form.get("package_name"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("token backend listening at " + MainActivity.TOKEN_URL);
    }
}
