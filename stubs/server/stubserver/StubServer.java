/*
 * Replacement of the app's server, for the start and the tests. It listens on 127.0.0.1 as an HTTP proxy:
 * the JVM is pointed at it with http(s).proxyHost/Port, so the app keeps its URLs (hosts are placeholders,
 * only the path counts). CONNECT is answered with TLS under a certificate made at start with keytool.
 * /app/... paths go to Api; GET /uploads/<name> serves stored files; other image URLs get a generated PNG.
 */
package stubserver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class StubServer {
    private static final String PASS = "changeit";
    private static StubServer running;

    public final Store store;
    /** The /app/ paths asked for over plain HTTP, not through TLS. */
    public final Set<String> cleartext = Collections.synchronizedSet(new TreeSet<>());
    private final Api api;
    private final ServerSocket server;
    private final SSLContext ssl;
    private volatile boolean stopped;

    /** Starts the server once per JVM (later calls return the running one) and points the JVM at it. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (Exception e) {
                throw new IllegalStateException("stub server failed to start", e);
            }
        }
        return running;
    }

    private StubServer() throws Exception {
        store = new Store();
        api = new Api(store);
        File dir = Files.createTempDirectory("stubserver").toFile();
        File ks = new File(dir, "stub.p12");
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "stub",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=www.appserver.example",
                "-ext", "SAN=dns:www.appserver.example,dns:www.newsapp.example,dns:www.app-host.example,"
                + "dns:www.app-server.example,dns:www.app-service.example,dns:www.headlines.example,"
                + "dns:www.netbar-portal.example,dns:www.portal.example", "-keystore", ks.getPath(),
                "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS, "-noprompt")
                .redirectErrorStream(true).redirectOutput(new File(dir, "keytool.log")).start();
        if (p.waitFor() != 0) throw new IOException("keytool failed, see " + dir + "/keytool.log");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) {
            store.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, PASS.toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(store);
        ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        String port = String.valueOf(server.getLocalPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("javax.net.ssl.trustStore", ks.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());

        Thread accept = new Thread(this::acceptLoop, "stubserver-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() {
        stopped = true;
        try {
            server.close();
        } catch (IOException ignored) {
        }
        synchronized (StubServer.class) {
            if (running == this) running = null;
        }
    }

    private void acceptLoop() {
        while (!stopped) {
            try {
                final Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "stubserver-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (stopped) return;
            }
        }
    }

    /** One connection: requests in a row (keep-alive), a CONNECT switches the same socket to TLS. */
    private void serve(Socket sock) {
        try (Socket raw = sock) {
            InputStream in = new BufferedInputStream(raw.getInputStream());
            OutputStream out = new BufferedOutputStream(raw.getOutputStream());
            while (!stopped) {
                String line = readLine(in);
                if (line == null) return;
                if (line.isEmpty()) continue;
                String[] rl = line.split(" ");
                Map<String, String> h = new HashMap<>();
                for (String hl = readLine(in); hl != null && !hl.isEmpty(); hl = readLine(in)) {
                    int c = hl.indexOf(':');
                    if (c > 0) h.put(hl.substring(0, c).trim().toLowerCase(Locale.ROOT), hl.substring(c + 1).trim());
                }
                if (rl[0].equalsIgnoreCase("CONNECT")) {
                    out.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    byte[] pending = new byte[in.available()];
                    int n = 0;
                    while (n < pending.length) n += in.read(pending, n, pending.length - n);
                    Socket tls = ssl.getSocketFactory().createSocket(raw, new ByteArrayInputStream(pending), true);
                    in = new BufferedInputStream(tls.getInputStream());
                    out = new BufferedOutputStream(tls.getOutputStream());
                    continue;
                }
                if ("100-continue".equalsIgnoreCase(h.get("expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                byte[] body = readBody(in, h);
                respond(out, rl.length > 1 ? rl[1] : "/", h, body);
                if ("close".equalsIgnoreCase(h.get("connection")) || "close".equalsIgnoreCase(h.get("proxy-connection"))) return;
            }
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private void respond(OutputStream out, String target, Map<String, String> h, byte[] body) throws IOException {
        int s = target.indexOf("://");
        if (s >= 0) {
            int slash = target.indexOf('/', s + 3);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        if (s >= 0 && path.startsWith("/app/")) cleartext.add(path);
        Api.Req req = new Api.Req(path);
        if (q >= 0) parseForm(target.substring(q + 1), req.p);
        String type = h.getOrDefault("content-type", "");
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) parseMultipart(body, type, req);
        else parseForm(new String(body, StandardCharsets.UTF_8), req.p);

        if (path.startsWith("/uploads/")) {
            byte[] file = api.upload(path.substring(9));
            if (file == null) write(out, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else write(out, 200, mime(path), file);
        } else if (path.equals("/app/homes/webpage") || path.equals("/app/homes/investment")) {
            write(out, 200, "text/html;charset=utf-8", api.page(req).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/app/")) {
            write(out, 200, "application/json;charset=utf-8", api.handle(req).getBytes(StandardCharsets.UTF_8));
        } else if (mime(path).startsWith("image/")) {
            write(out, 200, "image/png", png(64, 48, path.hashCode()));
        } else {
            write(out, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void write(OutputStream out, int code, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: keep-alive\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') b.write(c);
        if (c == -1 && b.size() == 0) return null;
        return new String(b.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private static byte[] readBody(InputStream in, Map<String, String> h) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(h.get("transfer-encoding"))) {
            for (String size = readLine(in); size != null; size = readLine(in)) {
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    for (String t = readLine(in); t != null && !t.isEmpty(); t = readLine(in)) { /* trailers */ }
                    break;
                }
                copy(in, b, n);
                readLine(in);
            }
        } else if (h.containsKey("content-length")) {
            copy(in, b, Integer.parseInt(h.get("content-length")));
        }
        return b.toByteArray();
    }

    private static void copy(InputStream in, ByteArrayOutputStream b, int n) throws IOException {
        byte[] buf = new byte[8192];
        while (n > 0) {
            int r = in.read(buf, 0, Math.min(buf.length, n));
            if (r < 0) throw new IOException("body cut short");
            b.write(buf, 0, r);
            n -= r;
        }
    }

    private static void parseForm(String s, Map<String, String> p) throws IOException {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8");
            p.put(k, e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text parts go to req.p, parts with a filename to req.files (in order). */
    private static void parseMultipart(byte[] body, String type, Api.Req req) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, gap, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name != null) {
                if (file != null) req.files.put(name, new Api.Upload(file, data));
                else req.p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition")) continue;
            for (String part : line.split(";")) {
                part = part.trim();
                if (part.startsWith(key + "=")) return part.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String mime(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    /** A small solid-colour RGB PNG standing in for a seed picture. */
    static byte[] png(int w, int h, int seed) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        z.write(seed >> 16);
                        z.write(seed >> 8);
                        z.write(seed);
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int len = data.length;
        long c = crc.getValue();
        png.write(new byte[]{(byte) (len >> 24), (byte) (len >> 16), (byte) (len >> 8), (byte) len});
        png.write(t);
        png.write(data);
        png.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
