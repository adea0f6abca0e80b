// The backend stand-in's https side: the proxy port for https (https.proxyPort) accepts the client's CONNECT,
// answers "200 Connection established", serves the tunnel over TLS with the key that build/prepare.sh makes
// (target/backend.p12, for videoapp.example and *.example) and pipes the decrypted requests to the stand-in's
// HTTP port, where the same handlers answer them.
package backend;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

class Tunnel {

    /** The key store's password (build/prepare.sh). */
    static final String PASSWORD = "backend";

    final ServerSocket socket;
    private final SSLContext tls;
    private final int httpPort;

    private Tunnel(ServerSocket socket, SSLContext tls, int httpPort) {
        this.socket = socket;
        this.tls = tls;
        this.httpPort = httpPort;
    }

    /** Listens on a free loopback port for the stand-in on httpPort; null when there is no key store. */
    static Tunnel open(File keyStore, int httpPort) throws IOException {
        if (!keyStore.isFile()) {
            return null;
        }
        SSLContext tls;
        try (InputStream in = new FileInputStream(keyStore)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASSWORD.toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, PASSWORD.toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(factory.getKeyManagers(), null, null);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        Tunnel tunnel = new Tunnel(new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")), tls, httpPort);
        daemon(() -> {
            while (!tunnel.socket.isClosed()) {
                try {
                    Socket client = tunnel.socket.accept();
                    daemon(() -> tunnel.serve(client));
                } catch (IOException closed) {
                    // stopped
                }
            }
        });
        return tunnel;
    }

    /** Reads the CONNECT request up to its blank line, answers it, then serves the tunnel over TLS. */
    private void serve(Socket client) {
        try {
            InputStream in = client.getInputStream();
            for (int last = 0; last != 0x0d0a0d0a; ) {
                int b = in.read();
                if (b < 0) {
                    throw new IOException("no CONNECT");
                }
                last = last << 8 | b;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true);
            secure.setUseClientMode(false);
            Socket http = new Socket("127.0.0.1", httpPort);
            pipe(secure.getInputStream(), http.getOutputStream());
            pipe(http.getInputStream(), secure.getOutputStream());
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
                // closed already
            }
        }
    }

    private static void pipe(InputStream in, OutputStream out) {
        daemon(() -> {
            try (in; out) {
                in.transferTo(out);
            } catch (IOException closed) {
                // one side closed: closing the other ends the tunnel
            }
        });
    }

    private static void daemon(Runnable run) {
        Thread thread = new Thread(run);
        thread.setDaemon(true);
        thread.start();
    }
}
