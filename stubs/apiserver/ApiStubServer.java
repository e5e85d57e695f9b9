// Stand-in for the maker's API servers (http://server.example for the handshake,
// http://api.games.example for every other request, http://img.games.example for images).
// The app reaches it as an HTTP proxy (http.proxyHost / http.proxyPort), so requests arrive
// with absolute URIs and are told apart by host. HTTP is parsed here on a plain socket, because
// com.sun.net.httpserver answers 404 to "POST http://api.games.example HTTP/1.1" (no path).
package apiserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ApiStubServer {
    static final String HANDSHAKE_HOST = "server.example";
    static final String API_HOST = "api.games.example";
    static final String IMAGE_HOST = "img.games.example";

    /** Bodies longer than this go out gzipped (type 1), shorter ones plain (type 0). */
    private static final int GZIP_ABOVE = 512;
    private static final int BAD_REQUEST = 997;
    private static final int REQUEST_HEADER_SIZE = 100;

    private final ServerSocket socket;
    private final ApiData data;
    private final File imageDir;
    private final KeyPair keyPair;
    private final String publicKey;
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "api-stub");
        t.setDaemon(true);
        return t;
    });
    private final Thread acceptThread;
    private final SecureRandom random = new SecureRandom();

    private ApiStubServer(int port, File dataFile) throws Exception {
        data = new ApiData(JsonParser.parseString(Files.readString(dataFile.toPath())).getAsJsonObject());
        imageDir = new File(dataFile.getAbsoluteFile().getParentFile(), "images");
        // The app's RsaCrypto takes a 512-bit modulus as hex text with exponent 10001 (hex).
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(new RSAKeyGenParameterSpec(512, RSAKeyGenParameterSpec.F4));
        keyPair = generator.generateKeyPair();
        publicKey = ((RSAPublicKey) keyPair.getPublic()).getModulus().toString(16).toUpperCase(Locale.ROOT);
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        acceptThread = new Thread(this::acceptLoop, "api-stub-accept");
        acceptThread.setDaemon(true);
    }

    public static ApiStubServer start(int port, File dataFile) throws Exception {
        ApiStubServer server = new ApiStubServer(port, dataFile);
        server.acceptThread.start();
        return server;
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        workers.shutdownNow();
    }

    /** Drops every session, so the next request with an old session id gets errno 2. */
    public void forgetSessions() {
        sessions.clear();
    }

    /** The server's own public key, as the handshake hands it out (errno 10). */
    public String publicKey() {
        return publicKey;
    }

    /** The feedback texts received (1020), oldest first. */
    public List<String> feedback() {
        return data.feedback;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: java apiserver.ApiStubServer <port> <data.json>");
            System.exit(2);
        }
        ApiStubServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("API stand-in listening on localhost:" + server.port());
        server.acceptThread.join();
    }

    // ---- HTTP ----

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                workers.execute(() -> serve(client));
            } catch (IOException | RuntimeException e) {
                // closed by stop()
            }
        }
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            s.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] line = String.valueOf(readLine(in)).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) {
                    headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
                }
            }
            OutputStream out = s.getOutputStream();
            if (line.length != 3) {
                respond(out, 400, "text/plain", new byte[0]);
                return;
            }
            byte[] body = readBody(in, headers);
            URI uri;
            try {
                uri = URI.create(line[1]);
            } catch (IllegalArgumentException e) {
                respond(out, 400, "text/plain", new byte[0]);
                return;
            }
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(headers.get("host")).replaceFirst(":\\d+$", "");
            host = host.toLowerCase(Locale.ROOT);
            String method = line[0];
            if ("GET".equals(method) && IMAGE_HOST.equals(host)) {
                serveImage(out, uri.getPath());
            } else if ("POST".equals(method) && (HANDSHAKE_HOST.equals(host) || API_HOST.equals(host))) {
                respond(out, 200, "application/octet-stream", answerPacket(host, body));
            } else {
                respond(out, 404, "text/plain", new byte[0]);
            }
        } catch (IOException | RuntimeException e) {
            // the client went away or sent something unreadable
        }
    }

    private void serveImage(OutputStream out, String path) throws IOException {
        String name = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
        File file = new File(imageDir, name);
        if (name.matches("[\\w.-]+\\.png") && file.isFile()) {
            respond(out, 200, "image/png", Files.readAllBytes(file.toPath()));
        } else {
            respond(out, 404, "text/plain", new byte[0]);
        }
    }

    private static void respond(OutputStream out, int status, String type, byte[] body) throws IOException {
        String reason = status == 200 ? "OK" : status == 404 ? "Not Found" : "Bad Request";
        String head = "HTTP/1.1 " + status + " " + reason + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                return line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        String length = headers.get("content-length");
        return length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length));
    }

    // ---- packets (the app's PacketCodec, seen from the other end) ----

    private byte[] answerPacket(String host, byte[] packet) throws IOException {
        boolean handshake = HANDSHAKE_HOST.equals(host);
        if (packet.length < REQUEST_HEADER_SIZE) {
            return reply(0, handshake ? 3 : BAD_REQUEST, "");
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet));
        short magic = in.readShort();
        byte type = in.readByte();
        short version = in.readShort();
        int length = in.readInt();
        byte[] session = in.readNBytes(32);
        in.readInt(); // the client's estimate of the server time
        String hash = new String(in.readNBytes(32), StandardCharsets.ISO_8859_1);
        in.skipNBytes(23);
        byte[] payload = in.readAllBytes();
        if (magic != 1 || type != 0 || length != payload.length || (version == 1000) != handshake
                || !hash.equals(hashRule(new String(payload, StandardCharsets.UTF_8)))) {
            return reply(version, handshake ? 3 : BAD_REQUEST, "");
        }
        if (handshake) {
            return handshake(payload);
        }
        if (!sessions.contains(new String(session, StandardCharsets.ISO_8859_1))) {
            return reply(version, 2, "");
        }
        ApiData.Answer answer = data.answer(version, parseParams(new String(payload, StandardCharsets.UTF_8)));
        return reply(version, answer.errno, answer.body);
    }

    private byte[] handshake(byte[] payload) throws IOException {
        JsonObject request;
        try {
            request = JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return reply(1000, 3, "");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("session_id", newSession());
        if (!request.has("public_key") || !publicKey.equalsIgnoreCase(request.get("public_key").getAsString())) {
            // The client holds some other key: hand it ours.
            answer.addProperty("public_key", publicKey);
            return reply(1000, 10, answer.toString());
        }
        try {
            // The client's AES key and iv arrive under our key; the device info under them.
            byte[] key = rsaDecrypt(request.get("sign_key").getAsString());
            byte[] iv = rsaDecrypt(request.get("sign_iv").getAsString());
            Cipher aes = Cipher.getInstance("AES/CBC/NoPadding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            // NoPadding: the device info JSON is zero-padded to whole blocks, which trim() drops.
            String device = new String(aes.doFinal(Base64.getDecoder().decode(request.get("body").getAsString())),
                    StandardCharsets.UTF_8).trim();
            JsonParser.parseString(device).getAsJsonObject();
        } catch (Exception e) {
            sessions.remove(answer.get("session_id").getAsString());
            return reply(1000, 11, "");
        }
        return reply(1000, 0, answer.toString());
    }

    private byte[] rsaDecrypt(String base64) throws Exception {
        byte[] data = Base64.getDecoder().decode(base64);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += 64) {
            out.write(rsa.doFinal(data, offset, Math.min(64, data.length - offset)));
        }
        return out.toByteArray();
    }

    private String newSession() {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder session = new StringBuilder();
        while (session.length() < 32) {
            session.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        sessions.add(session.toString());
        return session.toString();
    }

    private static byte[] reply(int version, int errno, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        byte type = 0;
        if (body.length > GZIP_ABOVE) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(body);
            }
            body = zipped.toByteArray();
            type = 1;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(type);
        out.writeShort(version);
        out.writeInt(body.length);
        out.writeInt(errno);
        out.writeInt((int) (System.currentTimeMillis() / 1000));
        out.write(new byte[35]);
        out.write(body);
        return bytes.toByteArray();
    }

    /** ParamSerializer's text: name=value pairs joined by &; passwd travels as it is. */
    static Map<String, String> parseParams(String text) {
        Map<String, String> params = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String name = pair.substring(0, eq);
                String value = pair.substring(eq + 1);
                params.put(name, "passwd".equals(name) ? value : URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** PacketCrypto's md5 rule: past 8 characters only the first 4 and the last 4 count. */
    static String hashRule(String value) {
        if (value.length() > 8) {
            value = value.substring(0, 4) + value.substring(value.length() - 4);
        }
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
