// Stand-in for Dropbox's API servers (API v2 over HTTPS) and the access tokens of its OAuth page.
package com.dropbox;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stands in for Dropbox's API servers (api.dropboxapi.com and content.dropboxapi.com, API v2) and
 * for the access tokens Dropbox's OAuth page hands out. It runs on this machine over HTTPS on port
 * 443 of a loopback address (127.0.43.1 to .8, the first free one; the Dropbox SDK takes a host
 * without a port) with the self-signed certificate of the test resource dropbox-server.p12.b64 (a
 * PKCS12 keystore in base64, password "standin"), and keeps each token's files in memory:
 * files/upload (the path in the Dropbox-API-Arg header, the content as body, replacing a file of
 * that path), files/download (the file's metadata in the Dropbox-API-Result header) and
 * files/delete_v2, with Dropbox's 409 errors for a path that is not there. Every request needs
 * "Authorization: Bearer" with a token {@link #issueToken} gave, else 401 (invalid_access_token).
 */
public final class DropboxServer {

    /** One stored file: its path as uploaded, revision and content. */
    public static final class DropboxFile {
        public final String path;
        public final String id;
        public final String rev;
        public final String modified;
        public volatile byte[] content;

        DropboxFile(String path, String id, String rev, byte[] content) {
            this.path = path;
            this.id = id;
            this.rev = rev;
            this.modified = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
            this.content = content;
        }
    }

    private static final char[] PASSWORD = "standin".toCharArray();

    private final KeyStore keyStore;
    private final HttpsServer server;
    private final Map<String, Map<String, DropboxFile>> accounts = new ConcurrentHashMap<>();
    private final AtomicLong revisions = new AtomicLong(0x15f0e4b000L);

    public DropboxServer() throws IOException, GeneralSecurityException {
        keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = DropboxServer.class.getResourceAsStream("dropbox-server.p12.b64")) {
            keyStore.load(new java.io.ByteArrayInputStream(Base64.getMimeDecoder().decode(in.readAllBytes())), PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        HttpsServer bound = null;
        for (int i = 1; bound == null; i++) {
            try {
                bound = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.43." + i), 443), 0);
            } catch (java.net.BindException e) {
                if (i == 8) throw e;
            }
        }
        server = bound;
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", this::handle);
        server.start();
    }

    /** The host the app's Dropbox setting takes. */
    public String host() {
        return server.getAddress().getAddress().getHostAddress();
    }

    /**
     * Sockets of a client that trusts this server's certificate (as a device with it installed):
     * for the tests' stand-in of the SDK's own certificate checks.
     */
    public SSLSocketFactory trustingSocketFactory() throws GeneralSecurityException, IOException {
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("dropbox-stand-in", keyStore.getCertificate("server"));
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        return context.getSocketFactory();
    }

    /** A new access token of a new account (what Dropbox's OAuth page answers). */
    public String issueToken() {
        String token = "sl." + UUID.randomUUID();
        accounts.put(token, new ConcurrentHashMap<>());
        return token;
    }

    /** The account's file at that path (any case), or null. */
    public DropboxFile file(String token, String path) {
        return accounts.get(token).get(path.toLowerCase());
    }

    public int fileCount(String token) {
        return accounts.get(token).size();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            Map<String, DropboxFile> files = auth != null && auth.startsWith("Bearer ") ? accounts.get(auth.substring(7)) : null;
            if (files == null) {
                send(exchange, 401, "{\"error_summary\":\"invalid_access_token/.\",\"error\":{\".tag\":\"invalid_access_token\"}}");
                return;
            }
            String route = exchange.getRequestURI().getPath();
            String arg = exchange.getRequestHeaders().getFirst("Dropbox-API-Arg");
            if (!exchange.getRequestMethod().equals("POST")) {
                sendText(exchange, 400, "Error in call to API function: POST expected");
            } else if (route.equals("/2/files/upload") && arg != null) {
                String path = path(arg);
                DropboxFile file = new DropboxFile(path, "id:" + UUID.randomUUID().toString().replace("-", ""),
                        Long.toHexString(revisions.incrementAndGet()), body);
                files.put(path.toLowerCase(), file);
                send(exchange, 200, metadata(file).toString());
            } else if (route.equals("/2/files/download") && arg != null) {
                DropboxFile file = files.get(path(arg).toLowerCase());
                if (file == null) {
                    send(exchange, 409, "{\"error_summary\":\"path/not_found/.\",\"error\":{\".tag\":\"path\",\"path\":{\".tag\":\"not_found\"}}}");
                } else {
                    exchange.getResponseHeaders().set("Dropbox-API-Result", metadata(file).toString());
                    exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                    sendBytes(exchange, 200, file.content);
                }
            } else if (route.equals("/2/files/delete_v2")) {
                DropboxFile file = files.remove(path(new String(body, StandardCharsets.UTF_8)).toLowerCase());
                if (file == null) {
                    send(exchange, 409, "{\"error_summary\":\"path_lookup/not_found/.\",\"error\":{\".tag\":\"path_lookup\",\"path_lookup\":{\".tag\":\"not_found\"}}}");
                } else {
                    JsonObject result = new JsonObject();
                    result.add("metadata", metadata(file));
                    send(exchange, 200, result.toString());
                }
            } else {
                sendText(exchange, 400, "Unknown API function: \"" + route + "\"");
            }
        } finally {
            exchange.close();
        }
    }

    /** The FileMetadata of a file, in the API's JSON. */
    private static JsonObject metadata(DropboxFile file) {
        JsonObject json = new JsonObject();
        json.addProperty(".tag", "file");
        json.addProperty("name", file.path.substring(file.path.lastIndexOf('/') + 1));
        json.addProperty("id", file.id);
        json.addProperty("client_modified", file.modified);
        json.addProperty("server_modified", file.modified);
        json.addProperty("rev", file.rev);
        json.addProperty("size", file.content.length);
        json.addProperty("path_lower", file.path.toLowerCase());
        json.addProperty("path_display", file.path);
        json.addProperty("is_downloadable", true);
        return json;
    }

    private static String path(String argument) {
        return JsonParser.parseString(argument).getAsJsonObject().get("path").getAsString();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        sendBytes(exchange, status, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendText(HttpExchange exchange, int status, String text) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        sendBytes(exchange, status, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
