// The backend stand-in for the app's tests and start command: one HTTP server (the JDK's
// com.sun.net.httpserver with Gson) that serves FkApi (fk/), OfficialApi (official/) and
// ThirdPartyApi (thirdparty/) over stubs/server/seed.json in the {res, msg, data} envelope, plus the
// e-mail sign-in page (oauth/) and the files the records link to (files/). No SMS is sent: the code
// goes to the log and to smsCode(mobile).
package com.org.nongke.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    private static final Map<Integer, StubServer> RUNNING = new HashMap<>();

    final Store store;
    final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String[]> oauthCodes = new HashMap<>();
    private final Set<String> wechatCodes = new HashSet<>();
    private final Map<String, String> tokens = new HashMap<>();

    /** One endpoint: answers a JsonElement (the envelope's data) or a Raw response. */
    interface Route {
        Object answer(Call call) throws Exception;
    }

    /** A refusal the app shows: answered as {"res": false, "msg": message}. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** A response outside the envelope: a page, a redirect or a file. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;
        final String location;

        Raw(int status, String type, String body, String location) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8), location);
        }

        Raw(int status, String type, byte[] body, String location) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.location = location;
        }
    }

    /** Starts a server on the port, or returns the one already running there. */
    public static synchronized StubServer start(int port) {
        StubServer running = RUNNING.get(port);
        if (running != null) return running;
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            RUNNING.put(port, server);
            System.out.println("[stub-server] listening on http://127.0.0.1:" + port + "/");
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot start on port " + port, e);
        }
    }

    /** The last sign-in code sent to the mobile number and not yet used, or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return smsCodes.get(mobile);
        }
    }

    /** The user a sign-in token belongs to, or null. */
    public String uidOf(String token) {
        synchronized (store) {
            return tokens.get(token);
        }
    }

    /** The feedback the user sent, oldest first: each text with its pictures' bytes by stored name. */
    public Map<String, Map<String, byte[]>> feedbackOf(String uid) {
        synchronized (store) {
            Map<String, Map<String, byte[]>> out = new LinkedHashMap<>();
            for (JsonObject entry : store.feedback) {
                if (!uid.equals(Store.str(entry, "userId"))) continue;
                Map<String, byte[]> pictures = new LinkedHashMap<>();
                for (JsonElement name : entry.getAsJsonArray("pictures")) pictures.put(name.getAsString(), store.pictures.get(name.getAsString()));
                out.put(Store.str(entry, "content"), pictures);
            }
            return out;
        }
    }

    /** Runs on -Dport (default 8866) until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start(Integer.getInteger("port", 8866));
        Thread.currentThread().join();
    }

    private StubServer(int port) throws IOException {
        store = new Store(new File(System.getProperty("stub.seed", "stubs/server/seed.json")));
        store.base = "http://127.0.0.1:" + port;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        signIn();
        Routes.register(routes, store);
        routes.put("files", this::file);
    }

    // ---- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        Object answer;
        int status = 200;
        try {
            Call call = new Call(exchange);
            List<String> segments = Arrays.asList(exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/"));
            Route route = null;
            for (int n = segments.size(); n > 0 && route == null; n--) {
                route = routes.get(String.join("/", segments.subList(0, n)));
                call.args = segments.subList(n, segments.size());
            }
            if (route == null) {
                status = 404;
                answer = envelope(false, "没有这个接口：" + exchange.getRequestURI().getPath(), null);
            } else {
                synchronized (store) {
                    answer = route.answer(call);
                }
                if (!(answer instanceof Raw)) answer = envelope(true, "", (JsonElement) answer);
            }
        } catch (Fail fail) {
            answer = envelope(false, fail.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = envelope(false, String.valueOf(e), null);
        }
        Raw raw = answer instanceof Raw ? (Raw) answer
                : new Raw(status, "application/json; charset=utf-8", answer.toString(), null);
        if (raw.location != null) exchange.getResponseHeaders().set("Location", raw.location);
        exchange.getResponseHeaders().set("Content-Type", raw.type);
        exchange.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private static JsonObject envelope(boolean res, String msg, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("res", res);
        out.addProperty("msg", msg);
        if (data != null) out.add("data", data);
        return out;
    }

    /** A request: path segments after the route, and every parameter of the query, a form, a JSON body (flattened) or multipart text parts. */
    static final class Call {
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        List<String> args = Collections.emptyList();

        Call(HttpExchange exchange) throws IOException {
            form(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.contains("boundary=")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    flatten("", new JsonParser().parse(text));
                } catch (JsonParseException e) {
                    throw new Fail("请求内容不是有效的 JSON");
                }
            } else {
                form(text);
            }
        }

        /** The first non-empty value of the names, or "". */
        String get(String... names) {
            for (String name : names) for (String value : all(name)) if (!value.isEmpty()) return value;
            return "";
        }

        List<String> all(String name) {
            return params.containsKey(name) ? params.get(name) : Collections.<String>emptyList();
        }

        int number(int fallback, String... names) {
            try {
                return (int) Double.parseDouble(get(names));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String arg(int index) {
            if (index >= args.size() || args.get(index).isEmpty()) throw new Fail("缺少参数");
            return args.get(index);
        }

        private void add(String name, String value) {
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }

        private void flatten(String name, JsonElement e) {
            if (e.isJsonObject()) for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) flatten(entry.getKey(), entry.getValue());
            if (e.isJsonArray()) for (JsonElement item : e.getAsJsonArray()) flatten(name, item);
            if (e.isJsonPrimitive()) add(name, e.getAsString());
        }

        private void form(String raw) throws UnsupportedEncodingException {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (pair.isEmpty()) continue;
                add(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split(Pattern.quote("--" + boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                String name = attribute(head, "name");
                String file = attribute(head, "filename");
                if (file != null) files.put(file, bytes);
                else if (name != null && !name.isEmpty()) add(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }

        private static String attribute(String head, String name) {
            Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    // ---- sign-in: SMS code, e-mail (OAuth page), WeChat auth code

    private void signIn() {
        routes.put("fk/getVerifyCode", c -> {
            String mobile = c.get("mobile");
            if (!mobile.matches("\\d{5,15}")) throw new Fail("请输入正确的手机号");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            System.out.println("[stub-server] SMS code for " + c.get("country_code") + " " + mobile + ": " + code);
            JsonObject out = new JsonObject();
            out.addProperty("mobile", mobile);
            return out;
        });
        routes.put("fk/doLoginByPhone", c -> {
            String mobile = c.get("mobile");
            String sent = smsCodes.get(mobile);
            if (sent == null) throw new Fail("请先获取验证码");
            if (!sent.equals(c.get("sms_code"))) throw new Fail("验证码错误");
            smsCodes.remove(mobile);
            return login(account("mobile", mobile, "用户" + mobile.substring(Math.max(0, mobile.length() - 4))));
        });
        routes.put("oauth/authorize", c -> {
            String nonce = c.get("nonce");
            if (!nonce.matches("\\w+")) return new Raw(400, "text/html; charset=utf-8", page("缺少登录请求标识", ""), null);
            return new Raw(200, "text/html; charset=utf-8", page("邮箱登录", emailForm(nonce)), null);
        });
        routes.put("oauth/login", c -> {
            String nonce = c.get("nonce");
            String email = c.get("email").trim();
            if (!nonce.matches("\\w+")) return new Raw(400, "text/html; charset=utf-8", page("缺少登录请求标识", ""), null);
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return new Raw(200, "text/html; charset=utf-8", page("邮箱格式不正确", emailForm(nonce)), null);
            }
            String code = hex(8);
            oauthCodes.put(code, new String[]{nonce, account("email", email, email.substring(0, email.indexOf('@')))});
            return new Raw(302, "text/html; charset=utf-8", "", store.base + "/oauth/callback?code=" + code);
        });
        routes.put("oauth/callback", c -> new Raw(200, "text/html; charset=utf-8", page("登录成功，请返回应用", ""), null));
        routes.put("fk/doLoginByEmail", c -> {
            String[] grant = oauthCodes.get(c.arg(1));
            if (grant == null) throw new Fail("授权码无效或已使用");
            if (!grant[0].equals(c.arg(0))) throw new Fail("授权码与本次登录请求不符");
            oauthCodes.remove(c.arg(1));
            return login(grant[1]);
        });
        routes.put("fk/doLoginByWechat", c -> login(wechatAccount(c.get("code"))));
        // ThirdPartyApi.getTokenByCode: any path under thirdparty/ with a code answers the token.
        routes.put("thirdparty", c -> {
            JsonObject login = login(wechatAccount(c.get("code")));
            JsonObject out = new JsonObject();
            out.add("access_token", login.get("token"));
            out.add("openid", store.byId.get(login.get("uid").getAsString()).get("openid"));
            out.add("uid", login.get("uid"));
            return out;
        });
    }

    /** A WeChat auth code is good once; the code stands for the WeChat account (its openid). */
    private String wechatAccount(String code) {
        if (code.isEmpty()) throw new Fail("缺少微信授权码");
        // Any non-empty code is accepted the first time it is seen, never expires, and itself
        // becomes the account's openid. WeChat's OAuth, by contrast, checks the code against the
        // app, lets an unused code expire, and answers with an openid of its own.
        if (!wechatCodes.add(code)) throw new Fail("微信授权码已使用");
        return account("openid", code, "微信用户" + (store.of("user").size() + 1));
    }

    /** The person whose field holds value, or a new user account with it. */
    private String account(String field, String value, String name) {
        for (String kind : Store.PEOPLE) for (JsonObject p : store.of(kind)) if (value.equals(Store.str(p, field))) return Store.str(p, "id");
        int n = store.of("scholar").size() + store.of("user").size() + 1;
        while (store.byId.containsKey("u" + n)) n++;
        String id = "u" + n;
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("_id", id);
        user.addProperty("type", "user");
        user.addProperty("name", name);
        user.addProperty(field, value);
        user.addProperty("sex", "");
        user.addProperty("orcid", "");
        user.addProperty("sync", 1);
        for (String list : Arrays.asList("affiliation", "department", "position", "professional_title", "tag")) user.add(list, new JsonArray());
        store.kinds.computeIfAbsent("user", k -> new ArrayList<>()).add(user);
        store.byId.put(id, user);
        store.kindOf.put(id, "user");
        store.subscribeDefaults(id);
        return id;
    }

    private JsonObject login(String uid) {
        String token = hex(16);
        tokens.put(token, uid);
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        out.addProperty("uid", uid);
        out.addProperty("cookie_name", "nongke_token");
        out.addProperty("cookie_value", token);
        return out;
    }

    private String hex(int bytes) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < bytes; i++) out.append(String.format("%02x", random.nextInt(256)));
        return out.toString();
    }

    private static String emailForm(String nonce) {
        return "<form method=\"post\" action=\"/oauth/login\"><input type=\"hidden\" name=\"nonce\" value=\"" + nonce + "\">"
                + "<p>邮箱 <input type=\"email\" name=\"email\"></p><p><button type=\"submit\">登录</button></p></form>";
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- files the records link to: /files/<id>[-<what>].<png|html|txt>, made from the record

    private Object file(Call call) throws IOException {
        String name = call.args.isEmpty() ? "" : call.args.get(0);
        JsonObject record = store.byId.get(name.replaceAll("[-.].*$", ""));
        if (record == null) return new Raw(404, "text/plain; charset=utf-8", "not found: " + name, null);
        String title = Store.title(record);
        String text = Store.first(record, "abstracts", "abstract_ik", "full_text");
        if (name.endsWith(".png")) {
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.8f));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new Raw(200, "image/png", out.toByteArray(), null);
        }
        if (name.endsWith(".html")) return new Raw(200, "text/html; charset=utf-8", page(title, "<p>" + escape(text) + "</p>"), null);
        return new Raw(200, "text/plain; charset=utf-8", title + "\n" + store.label(name.replaceAll("^[^-]*-?|\\.[^.]*$", "")) + "\n" + text + "\n", null);
    }
}
