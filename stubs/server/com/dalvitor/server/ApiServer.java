// Stand-in for the app's API servers (goods search, training, match news), which can't be had: serves
// their JSON from stubs/server/data/api.json on 127.0.0.1:8901.
package com.dalvitor.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public class ApiServer {
    public static final int PORT = 8901;
    private static JsonObject data;
    private static boolean started;
    private static HttpServer server;

    public static synchronized void start() {
        if (started) return;
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/api.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/", ApiServer::handle);
            server.setExecutor(Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r);
                t.setDaemon(true);
                return t;
            }));
            server.start();
        } catch (BindException e) {
            // Started already in this JVM by another class loader.
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        started = true;
    }

    /**
     * Stops answering, so that the app's requests fail until the next start.
     */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        started = false;
    }

    private static void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String p : raw.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) q.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
            }
        }
        String path = ex.getRequestURI().getPath();
        JsonArray jigou = data.getAsJsonArray("jigou");
        JsonArray zq = data.getAsJsonArray("zq");
        Object json = null;
        String html = null;
        if (path.equals("/goods/search")) {
            JsonArray brands = data.getAsJsonArray("brands");
            JsonArray items = data.getAsJsonArray("items");
            String keyword = q.containsKey("keyword") ? q.get("keyword") : "";
            List<Map<String, String>> goods = new ArrayList<>();
            for (int i = 0; i < brands.size() * items.size(); i++) {
                String title = brands.get(i / items.size()).getAsString() + " " + items.get(i % items.size()).getAsString();
                if (!title.contains(keyword)) continue;
                Map<String, String> g = new LinkedHashMap<>();
                g.put("item_id", "" + i);
                g.put("title", title);
                g.put("pict_url", "");
                g.put("zk_final_price", String.format(Locale.ROOT, "%.2f", (1990 + i * 3701 % 50000) / 100.0));
                g.put("volume", "" + (10 + i * 7919 % 9973));
                g.put("coupon_amount", "" + (5 + i % 7 * 5));
                goods.add(g);
            }
            if ("tk_total_sales_des".equals(q.get("sort"))) {
                goods.sort((a, b) -> Integer.parseInt(b.get("volume")) - Integer.parseInt(a.get("volume")));
            }
            json = obj("result_list", obj("map_data", page(goods, q.get("page"), "10")));
        } else if (path.equals("/px/list")) {
            JsonArray list = jigou.deepCopy();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).getAsJsonObject().addProperty("uid",
                        "http://" + ex.getRequestHeaders().getFirst("Host") + "/px/detail?id=" + (i + 1));
            }
            json = obj("data", obj("jigou_data", list));
        } else if (path.equals("/px/detail")) {
            int n = num(q.get("id"), "0");
            if (n >= 1 && n <= jigou.size()) {
                JsonObject j = jigou.get(n - 1).getAsJsonObject();
                html = htmlPage(j.get("jg_short").getAsString(), j.get("poiname").getAsString());
            }
        } else if (path.equals("/zq/list")) {
            List<Map<String, Object>> news = new ArrayList<>();
            for (int i = 0; i < zq.size(); i++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", i + 1);
                m.put("subject", zq.get(i).getAsString());
                m.put("img_source_path", "");
                m.put("update_time", LocalDate.of(2026, 3, 26 - i).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli());
                news.add(m);
            }
            json = obj("data", page(news, q.get("page"), q.containsKey("size") ? q.get("size") : "20"));
        } else if (path.equals("/zq/article")) {
            int n = num(q.get("t_id"), "0");
            if (n >= 1 && n <= zq.size()) html = htmlPage(zq.get(n - 1).getAsString(), "世预赛资讯");
        } else if (path.equals("/zq/detail")) {
            json = obj("data", data.get("matches"));
        }
        String text = json != null ? new GsonBuilder().disableHtmlEscaping().create().toJson(json) : html;
        byte[] body = (text != null ? text : "Not Found").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (json != null ? "application/json" : "text/html") + "; charset=utf-8");
        ex.sendResponseHeaders(json != null || html != null ? 200 : 404, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static int num(String s, String def) {
        return Integer.parseInt(s == null || s.isEmpty() ? def : s);
    }

    private static Map<String, Object> obj(String key, Object value) {
        return Collections.singletonMap(key, value);
    }

    private static <T> List<T> page(List<T> list, String page, String size) {
        int n = num(size, "10");
        int from = (num(page, "1") - 1) * n;
        return from < 0 || from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + n));
    }

    private static String htmlPage(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
    }
}
