// Stand-in for the game company's server (not rebuilt here): a small HTTP server on 127.0.0.1 for
// every path that the SDK posts to. It hands out device ids, keeps accounts by TapTap kid, records
// each request, and answers payments unpaid unless the caller sets paid.
package com.dalmenia.gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GameServer implements HttpHandler {
    /** Each request as {path, body}, in the order received. */
    public final List<String[]> requests = Collections.synchronizedList(new ArrayList<>());
    /** Whether payments go through; a payment is unpaid unless this is set. */
    public volatile boolean paid;
    /** The game this server serves: logins and payments for another game are refused. */
    public volatile String gameId;

    private final HttpServer server;
    private final Map<String, Integer> accountsByKid = new HashMap<>();
    private int orders;

    public GameServer(int port, String gameId) throws IOException {
        this.gameId = gameId;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The body of the last request to the path, or null. */
    public String lastBody(String path) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i)[0].equals(path)) {
                    return requests.get(i)[1];
                }
            }
        }
        return null;
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(new String[]{path, body});
        int status = 200;
        JSONObject answer = new JSONObject();
        try {
            JSONObject request = new JSONObject(body);
            switch (path) {
                case "/init":
                    answer.put("device_id", UUID.randomUUID().toString());
                    break;
                case "/activate":
                case "/activation":
                case "/setRoleInfo":
                    answer.put("code", 0);
                    break;
                case "/thirdAccountLogin/loginOrReg.do":
                    if (!gameId.equals(request.optString("game_id"))) {
                        answer.put("msg", "unknown game");
                        break;
                    }
                    Integer accountId = accountsByKid.get(request.getString("kid"));
                    if (accountId == null) {
                        accountId = 10000 + accountsByKid.size();
                        accountsByKid.put(request.getString("kid"), accountId);
                    }
                    answer.put("ACCOUNT_ID", String.valueOf(accountId));
                    answer.put("LOGIN_ACCOUNT", "tap" + accountId);
                    answer.put("sign", UUID.randomUUID().toString());
                    break;
                case "/pay":
                    answer.put("order_id", ++orders);
                    answer.put("paid", paid && gameId.equals(request.optString("game_id")));
                    break;
                default:
                    status = 404;
                    answer.put("msg", "no such path");
            }
        } catch (JSONException e) {
            status = 400;
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
