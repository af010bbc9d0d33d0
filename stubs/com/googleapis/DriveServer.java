// Stand-in for Google Drive's servers (Drive v3 REST) and the OAuth tokens issued for them.
package com.googleapis;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for Google Drive's servers (www.googleapis.com, Drive v3 REST) and for the OAuth
 * tokens Google Play services hands out for them. It runs on this machine (loopback, a free port)
 * and keeps each account's files in memory: files.list with a name query, files.create as a
 * multipart upload, files.update of the media (POST with X-HTTP-Method-Override: PATCH),
 * files.get ?alt=media and files.delete. Every request needs "Authorization: Bearer" with a token
 * {@link #issueToken} gave for the account, else 401. {@link #setOutage} makes it answer 500
 * (backendError) as Google's servers do during an outage.
 */
public final class DriveServer {

    /** One stored file: its name, owner and content. */
    public static final class DriveFile {
        public final String id;
        public final String name;
        public final String owner;
        public volatile byte[] content;

        DriveFile(String id, String name, String owner, byte[] content) {
            this.id = id;
            this.name = name;
            this.owner = owner;
            this.content = content;
        }
    }

    private static final Pattern NAME_QUERY = Pattern.compile("name = '((?:[^'\\\\]|\\\\.)*)'");

    private final HttpServer server;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, DriveFile> files = new ConcurrentHashMap<>();
    private volatile boolean outage;

    public DriveServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL the app's Drive setting takes. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** A new access token for the account (what Play services' token service answers). */
    public String issueToken(String account) {
        String token = "ya29." + UUID.randomUUID();
        // These tokens never expire, unlike Google's access tokens, which do.
        tokens.put(token, account);
        return token;
    }

    public void setOutage(boolean outage) {
        this.outage = outage;
    }

    /** The account's file of that name, or null. */
    public DriveFile file(String account, String name) {
        for (DriveFile file : files.values()) {
            if (file.owner.equals(account) && file.name.equals(name)) return file;
        }
        return null;
    }

    public int fileCount(String account) {
        int count = 0;
        for (DriveFile file : files.values()) {
            if (file.owner.equals(account)) count++;
        }
        return count;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (outage) {
                send(exchange, 500, "{\"error\":{\"code\":500,\"message\":\"Backend Error\",\"errors\":[{\"reason\":\"backendError\"}]}}");
                return;
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String account = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
            if (account == null) {
                send(exchange, 401, "{\"error\":{\"code\":401,\"message\":\"Invalid Credentials\"}}");
                return;
            }
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            // The uploadType parameter is read on no route, though Drive requires it on upload
            // URLs.
            String method = exchange.getRequestMethod();
            String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (override != null) method = override;

            if (path.equals("/drive/v3/files") && method.equals("GET")) {
                list(exchange, account, query.get("q"));
            } else if (path.equals("/upload/drive/v3/files") && method.equals("POST")) {
                create(exchange, account, body);
            } else if (path.startsWith("/upload/drive/v3/files/") && method.equals("PATCH")) {
                DriveFile file = owned(account, path.substring("/upload/drive/v3/files/".length()));
                if (file == null) {
                    notFound(exchange);
                } else {
                    file.content = body;
                    send(exchange, 200, "{\"id\":\"" + file.id + "\"}");
                }
            } else if (path.startsWith("/drive/v3/files/") && method.equals("GET") && "media".equals(query.get("alt"))) {
                DriveFile file = owned(account, path.substring("/drive/v3/files/".length()));
                if (file == null) {
                    notFound(exchange);
                } else {
                    sendBytes(exchange, 200, file.content);
                }
            } else if (path.startsWith("/drive/v3/files/") && method.equals("DELETE")) {
                DriveFile file = owned(account, path.substring("/drive/v3/files/".length()));
                if (file == null) {
                    notFound(exchange);
                } else {
                    files.remove(file.id);
                    exchange.sendResponseHeaders(204, -1);
                }
            } else {
                send(exchange, 400, "{\"error\":{\"code\":400,\"message\":\"Unsupported request\"}}");
            }
        } finally {
            exchange.close();
        }
    }

    private void list(HttpExchange exchange, String account, String q) throws IOException {
        Matcher matcher = NAME_QUERY.matcher(q == null ? "" : q);
        // Only the first name clause of q counts: other clauses such as trashed or parents are
        // ignored, and a q without a name clause lists all the account's files, unlike Drive,
        // which applies the whole query.
        String name = matcher.find() ? matcher.group(1).replace("\\'", "'") : null;
        StringBuilder json = new StringBuilder("{\"files\":[");
        boolean first = true;
        for (DriveFile file : files.values()) {
            if (!file.owner.equals(account) || (name != null && !file.name.equals(name))) continue;
            if (!first) json.append(',');
            // Each entry holds only id and size whatever the fields parameter asks, unlike Drive,
            // which follows fields and gives no size by default.
            json.append("{\"id\":\"").append(file.id).append("\",\"size\":\"").append(file.content.length).append("\"}");
            first = false;
        }
        send(exchange, 200, json.append("]}").toString());
    }

    /** multipart/related: the JSON metadata part (the name), then the media part. */
    private void create(HttpExchange exchange, String account, byte[] body) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (!boundary.find()) {
            send(exchange, 400, "{\"error\":{\"code\":400,\"message\":\"multipart body expected\"}}");
            return;
        }
        byte[][] parts = parts(body, ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1));
        // Only the name is taken from the metadata: mimeType, parents and other fields are
        // dropped, and the reply holds just id and name.
        Matcher name = Pattern.compile("\"name\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(new String(parts[0], StandardCharsets.UTF_8));
        if (parts.length < 2 || !name.find()) {
            send(exchange, 400, "{\"error\":{\"code\":400,\"message\":\"metadata and media expected\"}}");
            return;
        }
        DriveFile file = new DriveFile(UUID.randomUUID().toString().replace("-", ""), name.group(1), account, parts[1]);
        files.put(file.id, file);
        send(exchange, 200, "{\"id\":\"" + file.id + "\",\"name\":\"" + file.name + "\"}");
    }

    /** The bodies (after each part's headers) of the parts between the delimiters. */
    private static byte[][] parts(byte[] body, byte[] delimiter) {
        java.util.List<byte[]> result = new java.util.ArrayList<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int from = start + delimiter.length;
            if (from + 1 < body.length && body[from] == '-' && body[from + 1] == '-') break;
            int next = indexOf(body, delimiter, from);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
            int contentEnd = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
            byte[] content = new byte[Math.max(0, contentEnd - (headersEnd + 4))];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            result.add(content);
            start = next;
        }
        return result.toArray(new byte[0][]);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private DriveFile owned(String account, String id) {
        DriveFile file = files.get(id);
        return file != null && file.owner.equals(account) ? file : null;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> result = new ConcurrentHashMap<>();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                result.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return result;
    }

    private static void notFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "{\"error\":{\"code\":404,\"message\":\"File not found\"}}");
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        sendBytes(exchange, status, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
