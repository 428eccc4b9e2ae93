// Stands in for the speed-test servers on the internet: a tiny HTTP server on 127.0.0.1 that
// lists itself as the only server, serves bytes for the download test, accepts bytes for the
// upload test and answers the latency request. Tests start it and point the speed-test setting at
// it; the app never starts it.
package standin.speedtest;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

public final class LocalSpeedServer {
    private final ServerSocket socket;
    private final Thread acceptor;
    /** Body bytes sent by /download and body bytes read by /upload. */
    public final AtomicLong bytesServed = new AtomicLong();
    public final AtomicLong bytesReceived = new AtomicLong();

    public LocalSpeedServer() throws IOException {
        socket = new ServerSocket(0, 16, InetAddress.getByName("127.0.0.1"));
        acceptor = new Thread(this::acceptLoop, "local-speed-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** Base address, e.g. http://127.0.0.1:41234 */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The address of the server list. */
    public String serverListUrl() {
        return baseUrl() + "/servers";
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread worker = new Thread(() -> serve(client), "local-speed-server-client");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            String requestLine = readLine(in);
            if (requestLine == null) {
                return;
            }
            long contentLength = 0;
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                    contentLength = Long.parseLong(line.substring(colon + 1).trim());
                }
            }
            String[] parts = requestLine.split(" ");
            String method = parts[0];
            String path = parts.length > 1 ? parts[1] : "/";
            String query = "";
            int q = path.indexOf('?');
            if (q >= 0) {
                query = path.substring(q + 1);
                path = path.substring(0, q);
            }
            if (path.endsWith("/servers")) {
                String base = baseUrl();
                // The list is fixed: one entry, this server itself, at latitude and longitude 0,
                // unlike the real service's list of many servers in real places.
                String json = "{\"provider\":{\"isp\":\"Local network\",\"providername\":\"Local stand-in\",\"lat\":\"0\",\"lon\":\"0\"},"
                        + "\"servers\":[{\"url\":\"" + base + "/speedtest/upload.php\",\"lat\":\"0\",\"lon\":\"0\","
                        + "\"name\":\"Localhost\",\"sponsor\":\"Local stand-in\"}]}";
                respond(out, "application/json", json.getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/download") || path.contains("random")) {
                // Whatever file the path names, the body is zero bytes of the length given by a
                // size query (1,000,000 if none), not real file data; size=40000 goes out as two
                // 16 KiB chunks and one of 7232 bytes.
                long size = 1_000_000;
                for (String kv : query.split("&")) {
                    if (kv.startsWith("size=")) {
                        size = Long.parseLong(kv.substring(5));
                    }
                }
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: " + size
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                byte[] chunk = new byte[16 * 1024];
                long left = size;
                while (left > 0) {
                    int n = (int) Math.min(chunk.length, left);
                    out.write(chunk, 0, n);
                    left -= n;
                    bytesServed.addAndGet(n);
                }
                out.flush();
            } else if ("POST".equals(method)) {
                byte[] buffer = new byte[16 * 1024];
                long left = contentLength;
                while (left > 0) {
                    int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                    if (n < 0) {
                        break;
                    }
                    left -= n;
                    bytesReceived.addAndGet(n);
                }
                // An upload is only counted and answered with the number of bytes read, such as
                // size=5000, and every other request gets the same fixed text.
                respond(out, "text/plain", ("size=" + (contentLength - left)).getBytes(StandardCharsets.US_ASCII));
            } else {
                respond(out, "text/plain", "test=test".getBytes(StandardCharsets.US_ASCII));
            }
        } catch (IOException ignored) {
        }
    }

    private static void respond(OutputStream out, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            if (b == '\n') {
                break;
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        return line.toString("US-ASCII");
    }
}
