/*
 * Stand-in for the Twitter REST API v1.1 and its OAuth 1.0a sign-in (api.twitter.com), as
 * reached by twitter4j 3.0.6 from com.lanrera.util.twitter.TwitterUtil and the sign-in dialog.
 */
package com.lanrera.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import javax.imageio.ImageIO;

import twitter4j.conf.ConfigurationContext;

/**
 * Keeps users, statuses, tokens and follow state in memory and serves them on 127.0.0.1.
 * twitter4j is pointed here by system properties (see {@link #pointTwitter4j(String)}), so
 * neither TwitterUtil nor the app changes. OAuth signatures are not checked; the access token
 * alone identifies the user. Every v1.1 call needs a token issued here, as on the real API, so a
 * signed-out app gets 401.
 * <p>
 * The authorization page signs in the sign-in user ({@link #setSignInUser}) without asking and
 * redirects to the callback with oauth_token and oauth_verifier; with the callback "oob" it shows
 * the verifier as a PIN instead.
 */
public class TwitterServer {

    /** created_at as Twitter writes it. */
    private static final String TIME_FORMAT = "EEE MMM dd HH:mm:ss Z yyyy";

    /** A user and the screen names they follow. */
    private static class User {
        final long id;
        final String screenName;
        String name;
        final Set<String> following = new HashSet<String>();

        User(long id, String screenName, String name) {
            this.id = id;
            this.screenName = screenName;
            this.name = name;
        }
    }

    private static class Status {
        final long id;
        final User user;
        final String text;
        final Date createdAt;
        final boolean media;

        Status(long id, User user, String text, Date createdAt, boolean media) {
            this.id = id;
            this.user = user;
            this.text = text;
            this.createdAt = createdAt;
            this.media = media;
        }
    }

    /** A request token (callback, later verifier and user) or an access token (user). */
    private static class Token {
        final String secret;
        String callback;
        String verifier;
        User user;

        Token(String secret) {
            this.secret = secret;
        }
    }

    private HttpServer server;
    private String baseUrl;
    private long nextId = 1;
    private final Map<String, User> users = new HashMap<String, User>();
    private final List<Status> statuses = new ArrayList<Status>();
    private final Map<String, Token> requestTokens = new HashMap<String, Token>();
    private final Map<String, Token> accessTokens = new HashMap<String, Token>();
    private String signInScreenName = "town_player";
    private String signInName = "Town Player";

    /**
     * Starts serving.
     *
     * @param port the port to bind, 0 for a free one
     * @return the base URL, e.g. http://127.0.0.1:40123
     */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** Points twitter4j at this running server. */
    public void pointTwitter4jHere() {
        pointTwitter4j(baseUrl);
    }

    /**
     * Sets the twitter4j 3.0.6 system properties for the REST and OAuth URLs. Each new
     * ConfigurationBuilder reads them, so Twitter instances made afterwards go to baseUrl.
     */
    public static void pointTwitter4j(String baseUrl) {
        System.setProperty("twitter4j.restBaseURL", baseUrl + "/1.1/");
        System.setProperty("twitter4j.oauth.requestTokenURL", baseUrl + "/oauth/request_token");
        System.setProperty("twitter4j.oauth.authorizationURL", baseUrl + "/oauth/authorize");
        System.setProperty("twitter4j.oauth.accessTokenURL", baseUrl + "/oauth/access_token");
        System.setProperty("twitter4j.oauth.authenticationURL", baseUrl + "/oauth/authenticate");
        // RequestToken.getAuthorizationURL reads twitter4j's process-wide configuration, made from
        // these properties only once; a later server in the same process (the next test) is set
        // there too.
        try {
            Method setter = Class.forName("twitter4j.conf.ConfigurationBase")
                    .getDeclaredMethod("setOAuthAuthorizationURL", String.class);
            setter.setAccessible(true);
            setter.invoke(ConfigurationContext.getInstance(), baseUrl + "/oauth/authorize");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets who the authorization page signs in. */
    public synchronized void setSignInUser(String screenName, String name) {
        signInScreenName = screenName;
        signInName = name;
    }

    public long addStatus(String screenName, String name, String text) {
        return addStatus(screenName, name, text, false, new Date());
    }

    /**
     * Adds a status, creating the user if needed (a given name replaces the stored one).
     *
     * @param withMedia whether the status carries one image, served by this server
     * @return the status id
     */
    public synchronized long addStatus(String screenName, String name, String text,
            boolean withMedia, Date createdAt) {
        Status status = new Status(nextId++, user(screenName, name), text, createdAt, withMedia);
        statuses.add(status);
        return status.id;
    }

    /**
     * Issues an access token without the sign-in pages, e.g. to store in the app's preferences.
     *
     * @return {token, secret}
     */
    public synchronized String[] issueAccessToken(String screenName, String name) {
        User user = user(screenName, name);
        String token = user.id + "-" + random();
        Token access = new Token(random());
        access.user = user;
        accessTokens.put(token, access);
        return new String[]{token, access.secret};
    }

    /** The texts of a user's statuses, newest first. */
    public synchronized List<String> getTexts(String screenName) {
        List<String> texts = new ArrayList<String>();
        for (Status status : timeline(screenName)) {
            texts.add(status.text);
        }
        return texts;
    }

    public synchronized boolean isFollowing(String screenName, String targetScreenName) {
        User user = users.get(screenName);
        return user != null && user.following.contains(targetScreenName);
    }

    private User user(String screenName, String name) {
        User user = users.get(screenName);
        if (user == null) {
            user = new User(nextId++, screenName, name);
            users.put(screenName, user);
        } else if (name != null) {
            user.name = name;
        }
        return user;
    }

    /** A user's statuses, newest first. */
    private List<Status> timeline(String screenName) {
        List<Status> list = new ArrayList<Status>();
        for (Status status : statuses) {
            if (status.user.screenName.equals(screenName)) {
                list.add(status);
            }
        }
        list.sort(NEWEST_FIRST);
        return list;
    }

    private static final Comparator<Status> NEWEST_FIRST = new Comparator<Status>() {
        @Override
        public int compare(Status a, Status b) {
            int c = b.createdAt.compareTo(a.createdAt);
            return c != 0 ? c : Long.compare(b.id, a.id);
        }
    };

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean post = "POST".equals(exchange.getRequestMethod());
        Map<String, String> params = params(exchange);

        if (path.startsWith("/img/") || path.startsWith("/media/")) {
            // An avatar per screen name, an image per status; the colour comes from the name.
            String name = path.substring(path.lastIndexOf('/') + 1).replace(".png", "");
            boolean avatar = path.startsWith("/img/");
            send(exchange, 200, "image/png", png(avatar ? 48 : 240, avatar ? 48 : 160, name));
        } else if (post && path.equals("/oauth/request_token")) {
            String callback = params.get("oauth_callback");
            String token = random();
            Token request = new Token(random());
            request.callback = callback == null ? "oob" : callback;
            requestTokens.put(token, request);
            text(exchange, 200, "oauth_token=" + token + "&oauth_token_secret=" + request.secret
                    + "&oauth_callback_confirmed=true");
        } else if (path.equals("/oauth/authorize") || path.equals("/oauth/authenticate")) {
            authorize(exchange, params.get("oauth_token"));
        } else if (post && path.equals("/oauth/access_token")) {
            String token = params.get("oauth_token");
            Token request = requestTokens.get(token);
            if (request == null || request.verifier == null
                    || !request.verifier.equals(params.get("oauth_verifier"))) {
                text(exchange, 401, "Invalid request token.");
                return;
            }
            requestTokens.remove(token);
            String[] access = issueAccessToken(request.user.screenName, null);
            text(exchange, 200, "oauth_token=" + access[0] + "&oauth_token_secret=" + access[1]
                    + "&user_id=" + request.user.id + "&screen_name=" + request.user.screenName);
        } else if (path.startsWith("/1.1/")) {
            Token access = accessTokens.get(params.get("oauth_token"));
            if (access == null) {
                error(exchange, 401, 89, "Invalid or expired token.");
                return;
            }
            api(exchange, post, path.substring(4), params, access.user);
        } else {
            error(exchange, 404, 34, "Sorry, that page does not exist.");
        }
    }

    private void authorize(HttpExchange exchange, String token) throws IOException {
        Token request = requestTokens.get(token);
        if (request == null) {
            send(exchange, 401, "text/html; charset=utf-8",
                    "<html><body>Invalid request token.</body></html>"
                            .getBytes(StandardCharsets.UTF_8));
            return;
        }
        request.user = user(signInScreenName, signInName);
        request.verifier = random();
        if ("oob".equals(request.callback)) {
            send(exchange, 200, "text/html; charset=utf-8",
                    ("<html><body>PIN: <code>" + request.verifier + "</code></body></html>")
                            .getBytes(StandardCharsets.UTF_8));
            return;
        }
        String location = request.callback + (request.callback.contains("?") ? "&" : "?")
                + "oauth_token=" + token + "&oauth_verifier=" + request.verifier;
        exchange.getResponseHeaders().set("Location", location);
        send(exchange, 302, "text/html; charset=utf-8", new byte[0]);
    }

    /** The v1.1 calls, path without "/1.1", for the signed-in user me. */
    private void api(HttpExchange exchange, boolean post, String path, Map<String, String> params,
            User me) throws IOException {
        if (post && path.equals("/statuses/update.json")) {
            String text = params.get("status");
            if (text == null) {
                error(exchange, 403, 170, "Missing required parameter: status.");
                return;
            }
            // The text is stored as given, with no length or duplicate check, unlike the real API,
            // which rejects over-long statuses and duplicates; no media can be attached through
            // this call.
            Status status = new Status(nextId++, me, text, new Date(), false);
            statuses.add(status);
            json(exchange, 200, statusJson(status, me));
        } else if (!post && path.equals("/statuses/user_timeline.json")) {
            // Only screen_name selects the user; the real API also takes user_id, which here ends
            // in the same 404 as an unknown name.
            String screenName = params.get("screen_name");
            if (!users.containsKey(screenName)) {
                error(exchange, 404, 34, "Sorry, that page does not exist.");
                return;
            }
            int count = intParam(params, "count", 20);
            int page = intParam(params, "page", 1);
            List<Status> all = timeline(screenName);
            int from = Math.min(all.size(), (page - 1) * count);
            json(exchange, 200, statusArray(all.subList(from, Math.min(all.size(), from + count)), me));
        } else if (!post && path.equals("/search/tweets.json")) {
            String q = params.get("q");
            int count = intParam(params, "count", 15);
            long maxIdParam = params.containsKey("max_id") ? Long.parseLong(params.get("max_id"))
                    : Long.MAX_VALUE;
            List<Status> found = new ArrayList<Status>();
            // Highest id first; max_id leaves out the statuses above it, so each page asks for the
            // ones below the last it got.
            for (int i = statuses.size() - 1; i >= 0; i--) {
                Status status = statuses.get(i);
                // Matching is one case-insensitive substring test of the whole q, so the
                // operators, quoting and word matching of the real search syntax are not applied;
                // since_id is ignored even though refresh_url offers it.
                if (status.id <= maxIdParam
                        && status.text.toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) {
                    found.add(status);
                }
            }
            String encodedQ = URLEncoder.encode(q, "UTF-8");
            String next = found.size() <= count ? "" : ",\"next_results\":" + quote("?max_id="
                    + (found.get(count - 1).id - 1) + "&q=" + encodedQ + "&count=" + count);
            found = found.subList(0, Math.min(found.size(), count));
            long maxId = found.isEmpty() ? 0 : found.get(0).id;
            json(exchange, 200, "{\"statuses\":" + statusArray(found, me)
                    + ",\"search_metadata\":{\"completed_in\":0.001,\"max_id\":" + maxId + next
                    + ",\"max_id_str\":\"" + maxId + "\",\"query\":" + quote(encodedQ)
                    + ",\"refresh_url\":" + quote("?since_id=" + maxId + "&q=" + encodedQ)
                    + ",\"count\":" + count + ",\"since_id\":0,\"since_id_str\":\"0\"}}");
        } else if (!post && path.equals("/friendships/lookup.json")) {
            StringBuilder sb = new StringBuilder("[");
            // Only screen_name is read; the real lookup also accepts user_id, which here yields an
            // empty array.
            for (String screenName : params.getOrDefault("screen_name", "").split(",")) {
                User other = users.get(screenName);
                if (other == null) {
                    continue;
                }
                List<String> connections = new ArrayList<String>();
                if (me.following.contains(other.screenName)) {
                    connections.add("\"following\"");
                }
                if (other.following.contains(me.screenName)) {
                    connections.add("\"followed_by\"");
                }
                if (connections.isEmpty()) {
                    connections.add("\"none\"");
                }
                sb.append(sb.length() > 1 ? "," : "").append("{\"screen_name\":")
                        .append(quote(other.screenName)).append(",\"name\":")
                        .append(quote(other.name)).append(",\"id\":").append(other.id)
                        .append(",\"id_str\":\"").append(other.id).append("\",\"connections\":[")
                        .append(String.join(",", connections)).append("]}");
            }
            json(exchange, 200, sb.append("]").toString());
        } else if (post && (path.equals("/friendships/create.json")
                || path.equals("/friendships/destroy.json"))) {
            // Only screen_name is read here as well, so a request naming the user by user_id gets
            // error 108.
            User other = users.get(params.get("screen_name"));
            if (other == null) {
                error(exchange, 404, 108, "Cannot find specified user.");
                return;
            }
            if (path.equals("/friendships/create.json")) {
                me.following.add(other.screenName);
            } else {
                me.following.remove(other.screenName);
            }
            json(exchange, 200, userJson(other, me));
        } else {
            error(exchange, 404, 34, "Sorry, that page does not exist.");
        }
    }

    private String statusArray(List<Status> list, User me) {
        StringBuilder sb = new StringBuilder("[");
        for (Status status : list) {
            sb.append(sb.length() > 1 ? "," : "").append(statusJson(status, me));
        }
        return sb.append("]").toString();
    }

    private String statusJson(Status status, User me) {
        String media = "";
        if (status.media) {
            String url = baseUrl + "/media/" + status.id + ".png";
            String size = "{\"w\":240,\"h\":160,\"resize\":\"fit\"}";
            // On the real API the indices span the shortened link inside the text; these statuses
            // carry no such link, so the span is empty at the end of the text, and url and
            // display_url hold the image URL itself.
            int end = status.text.length();
            media = ",\"media\":[{\"id\":" + status.id + ",\"id_str\":\"" + status.id
                    + "\",\"indices\":[" + end + "," + end + "],\"media_url\":" + quote(url)
                    + ",\"media_url_https\":" + quote(url) + ",\"url\":" + quote(url)
                    + ",\"display_url\":" + quote(url.substring(7)) + ",\"expanded_url\":"
                    + quote(url) + ",\"type\":\"photo\",\"sizes\":{\"thumb\":" + size
                    + ",\"small\":" + size + ",\"medium\":" + size + ",\"large\":" + size + "}}]";
        }
        // favorited, retweeted, retweet_count, truncated and source are fixed values here rather
        // than tracked state as on the real API.
        return "{\"id\":" + status.id + ",\"id_str\":\"" + status.id + "\",\"created_at\":"
                + quote(format(status.createdAt)) + ",\"text\":" + quote(status.text)
                + ",\"source\":\"web\",\"truncated\":false,\"favorited\":false,"
                + "\"retweeted\":false,\"retweet_count\":0,\"user\":" + userJson(status.user, me)
                + ",\"entities\":{\"hashtags\":[],\"urls\":[],\"user_mentions\":[]" + media + "}}";
    }

    private String userJson(User user, User me) {
        String image = quote(baseUrl + "/img/" + user.screenName + ".png");
        int followers = 0;
        for (User other : users.values()) {
            followers += other.following.contains(user.screenName) ? 1 : 0;
        }
        // protected is always false here, so no user's statuses are ever hidden.
        return "{\"id\":" + user.id + ",\"id_str\":\"" + user.id + "\",\"name\":"
                + quote(user.name) + ",\"screen_name\":" + quote(user.screenName)
                + ",\"profile_image_url\":" + image + ",\"profile_image_url_https\":" + image
                + ",\"protected\":false,\"followers_count\":" + followers
                + ",\"friends_count\":" + user.following.size() + ",\"statuses_count\":"
                + timeline(user.screenName).size() + ",\"following\":"
                + me.following.contains(user.screenName) + "}";
    }

    private static String format(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** A JSON string; everything outside printable ASCII is written as \\uXXXX. */
    private static String quote(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c > 0x7e) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    private static int intParam(Map<String, String> params, String name, int defaultValue) {
        String value = params.get(name);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    /**
     * The query, a form body and the oauth_* values of the Authorization header, all decoded,
     * in one map.
     */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        decodeForm(exchange.getRequestURI().getRawQuery(), "&", params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8), "&", params);
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("OAuth ")) {
            decodeForm(auth.substring(6).replace("\"", "").replace(" ", ""), ",", params);
        }
        return params;
    }

    private static void decodeForm(String s, String separator, Map<String, String> params) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split(separator)) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** A PNG filled with a colour taken from the seed. */
    private static byte[] png(int width, int height, String seed) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(seed.hashCode() & 0xffffff));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void error(HttpExchange exchange, int status, int code, String message)
            throws IOException {
        json(exchange, status, "{\"errors\":[{\"message\":" + quote(message) + ",\"code\":"
                + code + "}]}");
    }

    private static void json(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json;charset=utf-8",
                body.getBytes(StandardCharsets.UTF_8));
    }

    private static void text(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
