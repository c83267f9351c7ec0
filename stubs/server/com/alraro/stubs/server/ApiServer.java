// Stand-in for the app's API server (api.taojingke.cn, v2.api.haodanku.com, cdn.shopapp.example): routes by path
// only and answers from the data files, the request's params and in-memory state.
package com.alraro.stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    public final Map<String, Object> settings = Collections.synchronizedMap(new LinkedHashMap<>());
    public volatile Headers lastHeaders;
    private final File dataDir;
    private final HttpServer http;
    private final JSONArray goods, categories, links;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, List<JSONObject>> bags = new HashMap<>(), orders = new HashMap<>();
    private final SecureRandom rnd = new SecureRandom();
    private int lastId;

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    @SuppressWarnings("unchecked")
    public ApiServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        settings.putAll((Map<String, Object>) load("settings.json"));
        goods = (JSONArray) load("goods.json");
        categories = (JSONArray) load("categories.json");
        links = (JSONArray) load("links.json");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public ApiServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = new ApiServer(Integer.getInteger("api.port", 18080),
                new File(System.getProperty("api.data", "stubs/data"))).start();
        System.out.println("API server on " + s.baseUrl());
    }

    private Object load(String name) throws IOException {
        return JSON.parse(Files.readString(new File(dataDir, name).toPath()), Feature.OrderedField);
    }

    private void handle(HttpExchange ex) throws IOException {
        lastHeaders = ex.getRequestHeaders();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            form(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
            if (path.startsWith("/icons/")) {
                File f = new File(dataDir, path.substring(1));
                if (!path.matches("/icons/[\\w-]+\\.png") || !f.isFile()) throw new Fail(404, "no such icon");
                body = Files.readAllBytes(f.toPath());
                type = "image/png";
            } else {
                body = JSON.toJSONString(route(path, ex.getRequestURI().getRawPath(), p)).getBytes(UTF_8);
            }
        } catch (Exception e) {
            Fail f = e instanceof Fail ? (Fail) e : new Fail(e instanceof IllegalArgumentException ? 400 : 500, e.toString());
            status = f.code;
            body = JSON.toJSONString(obj("code", f.code, "msg", f.getMessage())).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Object route(String path, String raw, Map<String, String> p) throws IOException {
        if (path.startsWith("/get_keyword_items/")) return keywordItems(raw);
        if (path.startsWith("/super_classify/apikey/")) return ok(categories);
        if (path.startsWith("/app/template/btm/net_main_btm_") && path.endsWith(".json")) return template(path.substring(31, path.length() - 5));
        String r = path.startsWith("/tjk/api/") ? path.substring(8) : path;
        if (r.startsWith("/v1/shops/list/")) return ok(find(r.substring(15), null));
        if (r.startsWith("/v2/app/") && !r.equals("/v2/app/link/smart")) need(p, "appid", "token", "vscode");
        return switch (r) {
            case "/v2/app/hsg/config" -> ok(obj("btmText", settings.get("btmText"), "btmTextChecked", settings.get("btmTextChecked"),
                    "appMode", settings.get("appMode"), "templateKey", settings.get("templateKey")));
            case "/v2/app/hsg/screen" -> ok(setting("popup"));
            case "/v2/app/hsg/info/open" -> ok(setting("checkFlag"));
            case "/v2/app/hsg/d/open" -> ok(obj("isAdOpen", setting("adSwitch")));
            case "/v2/app/hsg/resources/info" -> ok(settings.get("mainButton"));
            case "/v2/app/hsg/template/holiday/info" -> ok(obj("status", settings.get("holiday")));
            case "/v1/dtk/rank/list" -> ok(page(find(p.get("ctype"), null), p, "pageId", "pageSize"));
            case "/v1/hdk/rank/list" -> ok(page(find(p.get("stype"), null), p, "min_id", "back"));
            case "/v1/hdk/list" -> ok(page(find(p.get("cid"), null), p, "min_id", "back"));
            case "/v1/ztk/nine/list" -> ok(page(find(p.get("nineCid"), null), p, "pageNum", "pageSize"));
            case "/v2/helps/like2" -> ok(page(find(null, p.get("para")), p, "pageNum", "pageSize"));
            case "/v1/app/material/list2" -> ok(page(find(p.get("material_id"), null), p, "pageNum", "pageSize"));
            case "/v2/shops/xp/goods" -> ok(page(find(null, null), p, "pageNum", "pageSize"));
            case "/v1/dtk/ddq/list" -> ok(find(req(p, "ctype"), null));
            case "/v1/activitys/banners" -> {
                List<Object> out = new ArrayList<>();
                for (Object o : goods.subList(0, Math.min(3, goods.size()))) {
                    JSONObject g = (JSONObject) o;
                    out.add(obj("id", g.get("itemid"), "title", g.get("title"), "link", g.get("link")));
                }
                yield ok(out);
            }
            case "/v2/app/act/bag/list" -> ok(bag(user(p)));
            case "/v2/app/act/bag/turn" -> {
                for (JSONObject b : bag(user(p))) {
                    if (b.getIntValue("state") == 0) {
                        b.put("state", 1);
                        yield ok(b);
                    }
                }
                throw new Fail(404, "no unopened bag");
            }
            case "/v2/app/link/smart" -> {
                need(p, "vscode");
                String link = req(p, "link"), text = link;
                for (Object o : links) {
                    JSONObject l = (JSONObject) o;
                    if (!link.equals(l.getString("link"))) continue;
                    if (l.containsKey("itemid")) {
                        List<Object> item = find(null, null);
                        item.removeIf(g -> !l.getString("itemid").equals(((JSONObject) g).getString("itemid")));
                        if (item.isEmpty()) throw new Fail(404, "no such goods");
                        yield ok(obj("item", item.get(0)));
                    }
                    text = l.getString("title");
                }
                List<Object> list = find(null, text);
                if (list.isEmpty()) throw new Fail(404, "no similar goods");
                yield ok(obj("list", list));
            }
            case "/v2/helps/sms3" -> {
                String phone = req(p, "phone"), code = String.format("%06d", rnd.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("[sms] " + phone + " " + code);
                yield ok(obj("phone", phone));
            }
            case "/v2/app/user/register" -> {
                String phone = req(p, "phone"), pwd = req(p, "pwd");
                checkCode(phone, req(p, "code"));
                if (byPhone(phone) != null) throw new Fail(409, "phone already registered");
                JSONObject u = obj("pid", "u" + (++lastId), "phone", phone, "pwd", pwd, "city", p.getOrDefault("city", ""),
                        "wechat", "", "utoken", newToken());
                users.put(u.getString("pid"), u);
                yield ok(session(u));
            }
            case "/v2/app/user/login" -> {
                String phone = req(p, "phone"), dtype = req(p, "dtype"), code = req(p, "code");
                JSONObject u = byPhone(phone);
                if (u == null) throw new Fail(404, "unknown user");
                if (!code.equals(dtype.equals("1") ? u.getString("pwd") : smsCodes.get(phone))) throw new Fail(401, "wrong password or code");
                u.put("utoken", newToken());
                yield ok(session(u));
            }
            case "/v2/app/user/info" -> ok(pub(user(p)));
            case "/v2/app/user/updpwd", "/v2/app/user/updwe" -> {
                JSONObject u = user(p);
                String phone = req(p, "phone"), key = r.endsWith("updpwd") ? "pwd" : "wechat";
                if (!phone.equals(u.getString("phone"))) throw new Fail(401, "phone does not match the user");
                checkCode(phone, req(p, "code"));
                u.put(key, req(p, key));
                yield ok(pub(u));
            }
            case "/v2/app/user/logout" -> {
                JSONObject u = user(p);
                u.put("utoken", "");
                yield ok(obj("pid", u.get("pid")));
            }
            case "/v2/app/user/order/add" -> {
                JSONObject u = user(p);
                String oid = req(p, "oid");
                for (List<JSONObject> l : orders.values()) {
                    for (JSONObject o : l) if (oid.equals(o.getString("oid"))) throw new Fail(409, "order already added");
                }
                JSONObject o = obj("oid", oid, "dtype", req(p, "dtype"), "status", 0, "we", "");
                orders(u).add(o);
                yield ok(o);
            }
            case "/v2/app/user/order/list" -> {
                List<JSONObject> l = orders(user(p));
                String st = req(p, "dstatus");
                yield ok(page(l.stream().filter(o -> st.equals("-1") || st.equals(o.getString("status"))).toList(), p, "pageNum", "pageSize"));
            }
            case "/v2/app/user/order/dlist" -> ok(orders(user(p)));
            case "/v2/app/user/order/rlist" -> ok(page(orders(user(p)).stream().filter(o -> o.getIntValue("status") == 1).toList(), p, "pageNum", "pageSize"));
            case "/v2/app/user/order/remit" -> {
                JSONObject u = user(p);
                String rid = req(p, "rid"), we = req(p, "we");
                JSONObject o = orders(u).stream().filter(x -> rid.equals(x.getString("oid"))).findFirst()
                        .orElseThrow(() -> new Fail(404, "unknown order: " + rid));
                o.put("status", 1);
                o.put("we", we);
                yield ok(o);
            }
            default -> throw new Fail(404, "unknown path: " + path);
        };
    }

    private JSONObject keywordItems(String raw) {
        String[] s = raw.split("/");
        Map<String, String> p = new HashMap<>();
        for (int i = 2; i + 1 < s.length; i += 2) p.put(dec(s[i]), dec(s[i + 1]));
        need(p, "apikey", "keyword");
        JSONObject r = ok(page(find(p.get("cid"), p.get("keyword")), p, "min_id", "back"));
        r.put("min_id", num(p, "min_id") + 1);
        return r;
    }

    private JSONObject template(String key) throws IOException {
        if (!key.matches("[\\w-]+") || !new File(dataDir, "template_" + key + ".json").isFile()) throw new Fail(404, "unknown template: " + key);
        JSONObject t = (JSONObject) load("template_" + key + ".json");
        for (Object o : t.getJSONArray("template")) {
            JSONObject b = (JSONObject) o;
            for (String k : new String[]{"iconUrl", "uncheckIconUrl"}) {
                String u = b.getString(k);
                if (u != null && u.startsWith("/")) b.put(k, baseUrl() + u);
            }
        }
        return t;
    }

    // Goods whose cid matches (null, "" or "0": any) and whose title contains text (null: any).
    private List<Object> find(String cid, String text) {
        List<Object> out = new ArrayList<>();
        for (Object o : goods) {
            JSONObject g = (JSONObject) o;
            if ((cid == null || cid.isEmpty() || cid.equals("0") || cid.equals(g.getString("cid")))
                    && (text == null || g.getString("title").contains(text))) out.add(g);
        }
        return out;
    }

    private static <T> List<T> page(List<T> list, Map<String, String> p, String pageKey, String sizeKey) {
        int n = num(p, pageKey), size = num(p, sizeKey);
        if (n < 1 || size < 1) throw new Fail(400, "bad paging: " + pageKey + "=" + n + ", " + sizeKey + "=" + size);
        long from = Math.min(list.size(), (long) (n - 1) * size);
        return list.subList((int) from, (int) Math.min(list.size(), from + size));
    }

    private JSONObject user(Map<String, String> p) {
        JSONObject u = users.get(req(p, "pid"));
        if (u == null || !req(p, "utoken").equals(u.getString("utoken"))) throw new Fail(401, "invalid user or token");
        return u;
    }

    private JSONObject byPhone(String phone) {
        for (JSONObject u : users.values()) if (phone.equals(u.getString("phone"))) return u;
        return null;
    }

    private void checkCode(String phone, String code) {
        if (!code.equals(smsCodes.get(phone))) throw new Fail(401, "wrong sms code");
    }

    private List<JSONObject> bag(JSONObject u) {
        return bags.computeIfAbsent(u.getString("pid"), k -> new ArrayList<>(List.of(obj("id", 1, "state", 0), obj("id", 2, "state", 0), obj("id", 3, "state", 0))));
    }

    private List<JSONObject> orders(JSONObject u) {
        return orders.computeIfAbsent(u.getString("pid"), k -> new ArrayList<>());
    }

    private String newToken() {
        byte[] b = new byte[16];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private String setting(String key) {
        Object v = settings.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static JSONObject session(JSONObject u) {
        return obj("pid", u.get("pid"), "utoken", u.get("utoken"), "phone", u.get("phone"));
    }

    private static JSONObject pub(JSONObject u) {
        JSONObject c = obj();
        c.putAll(u);
        c.remove("pwd");
        return c;
    }

    private static String req(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null || v.isEmpty()) throw new Fail(400, "missing parameter: " + name);
        return v;
    }

    private static void need(Map<String, String> p, String... names) {
        for (String n : names) req(p, n);
    }

    private static int num(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(req(p, name));
        } catch (NumberFormatException e) {
            throw new Fail(400, "bad parameter: " + name);
        }
    }

    private static JSONObject ok(Object data) {
        return obj("code", 0, "msg", "ok", "data", data);
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) p.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, UTF_8);
    }
}
