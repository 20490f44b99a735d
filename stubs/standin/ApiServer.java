// Stands in for the app's own HTTP API (user registration, AI text check, mail push register/heartbeat/logout/token); start with main([port]).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks each request's signature as the app makes it and keeps what it is told in memory: registered
 * device ids, accounts whose push is registered, and each device's push token.
 */
public final class ApiServer {
    private static final Pattern FIELD = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^,}\\s]+)");
    /** The signing secrets the app's build uses (app.network.UserManager, AiCheckViewModel). */
    private static final String USER_SECRET = System.getProperty("api.user.secret", "YOUR_API_SECRET");
    private static final String CHAT_SECRET = System.getProperty("api.chat.secret", "SIGNING_SECRET_PLACEHOLDER");

    public final Set<String> users = ConcurrentHashMap.newKeySet();
    public final Set<String> pushAccounts = ConcurrentHashMap.newKeySet();
    public final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    public final HttpServer server;

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        api.server.start();
        System.out.println("API stand-in on http://127.0.0.1:" + api.server.getAddress().getPort() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> in = path.endsWith("/Chat") ? form(body) : json(body);
        String reply;
        if (path.endsWith("/api/v1/RegisterUser")) {
            String uid = in.get("uid");
            boolean ok = uid != null && md5(uid + USER_SECRET).equals(in.get("md5"));
            if (ok) users.add(uid);
            reply = result(ok, "null");
        } else if (path.endsWith("/api/v1/Chat")) {
            String text = in.getOrDefault("prompt_var", "");
            boolean ok = md5(text + in.get("uid") + CHAT_SECRET).equals(in.get("md5"));
            reply = result(ok, "{\"answer\":\"" + quote(review(text)) + "\"}");
        } else if (path.startsWith("/api/email/") && !signed(in)) {
            reply = result(false, "null");
        } else if (path.endsWith("/register")) {
            pushAccounts.add(in.get("gmail"));
            long expires = System.currentTimeMillis() / 1000 + 7 * 24 * 3600;
            reply = result(true, "{\"watch_status\":1,\"watch_expired\":" + expires + ",\"valid\":0}");
        } else if (path.endsWith("/logout")) {
            pushAccounts.remove(in.get("gmail"));
            reply = result(true, "null");
        } else if (path.endsWith("/refresh_push_token")) {
            pushTokens.put(in.get("device_id"), in.get("push_token"));
            reply = result(true, "null");
        } else if (path.endsWith("/heartbeat")) {
            reply = result(true, "null");
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        System.out.println(ex.getRequestMethod() + " " + path + " " + in + " -> " + reply);
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** RetrofitProvider.sign: MD5 of the sorted key=value pairs (all but sign), joined with '&'. */
    private static boolean signed(Map<String, String> in) {
        TreeMap<String, String> rest = new TreeMap<>(in);
        String sign = rest.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : rest.entrySet()) {
            if (text.length() > 0) text.append('&');
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(text.toString()).equals(sign);
    }

    /** The text check: counts and the most repeated long word. */
    private static String review(String text) {
        String[] words = text.trim().isEmpty() ? new String[0] : text.trim().split("\\s+");
        Map<String, Integer> counts = new TreeMap<>();
        String top = null;
        for (String w : words) {
            String k = w.toLowerCase().replaceAll("\\W", "");
            if (k.length() < 4) continue;
            int n = counts.merge(k, 1, Integer::sum);
            if (top == null || n > counts.get(top)) top = k;
        }
        String answer = words.length + " words, " + text.split("[.!?]+").length + " sentences.";
        return top != null && counts.get(top) > 1 ? answer + " \"" + top + "\" is used " + counts.get(top) + " times." : answer;
    }

    private static String result(boolean ok, String data) {
        return "{\"ret\":" + (ok ? 200 : 403) + ",\"msg\":\"" + (ok ? "ok" : "bad signature") + "\",\"data\":" + data + "}";
    }

    private static Map<String, String> json(String body) {
        Map<String, String> map = new TreeMap<>();
        Matcher m = FIELD.matcher(body);
        while (m.find()) {
            String v = m.group(3) != null ? m.group(3).replace("\\\"", "\"").replace("\\/", "/").replace("\\\\", "\\") : m.group(2);
            map.put(m.group(1), v);
        }
        return map;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new TreeMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String quote(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
