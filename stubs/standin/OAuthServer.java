// Stands in for the OAuth sign-in servers (Google's and Microsoft's authorize and token endpoints); start with main(port, user, secret).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One mail user's sign-in provider: GET /authorize signs the user in (the login_hint, else the one user) and
 * redirects to redirect_uri with a code; POST /token trades a code or a refresh token for the user's access token,
 * which is what the user's mail server accepts (the secret), with an ID token naming the address.
 */
public final class OAuthServer {
    private final String user;
    private final String secret;
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    public final HttpServer server;

    public OAuthServer(int port, String user, String secret) throws IOException {
        this.user = user;
        this.secret = secret;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/authorize", this::authorize);
        server.createContext("/token", this::token);
    }

    public static void main(String[] args) throws IOException {
        OAuthServer oauth = new OAuthServer(Integer.parseInt(args[0]), args[1], args[2]);
        oauth.server.start();
        System.out.println("OAuth stand-in on http://127.0.0.1:" + oauth.server.getAddress().getPort() + "/authorize, /token");
    }

    /**
     * Signs the one user in at once and redirects, with no sign-in page and no client_id check,
     * unlike Google's and Microsoft's endpoints.
     */
    private void authorize(HttpExchange ex) throws IOException {
        Map<String, String> in = form(ex.getRequestURI().getRawQuery());
        String hint = in.get("login_hint");
        String redirect = in.get("redirect_uri");
        if (redirect == null || (hint != null && !hint.equalsIgnoreCase(user))) {
            send(ex, 400, "{\"error\":\"invalid_request\"}");
            return;
        }
        String code = UUID.randomUUID().toString();
        codes.put(code, user);
        // Any state parameter is not sent back on the redirect, as the real providers do.
        ex.getResponseHeaders().add("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    /**
     * Client credentials and any PKCE code_verifier go unchecked here, unlike the real token
     * endpoints.
     */
    private void token(HttpExchange ex) throws IOException {
        Map<String, String> in = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String grant = in.get("grant_type");
        String who = "authorization_code".equals(grant) ? codes.remove(String.valueOf(in.get("code")))
            : "refresh_token".equals(grant) ? refreshTokens.get(String.valueOf(in.get("refresh_token"))) : null;
        if (who == null) {
            send(ex, 400, "{\"error\":\"invalid_grant\"}");
            return;
        }
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, who);
        String claims = "{\"email\":\"" + who + "\",\"sub\":\"" + who.hashCode() + "\"}";
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        // The ID token has alg none and an empty signature part; the real providers sign theirs.
        String idToken = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
            + b64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".";
        send(ex, 200, "{\"access_token\":\"" + secret + "\",\"token_type\":\"Bearer\",\"expires_in\":3600,"
            + "\"refresh_token\":\"" + refresh + "\",\"id_token\":\"" + idToken + "\"}");
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null) return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
