package com.jalvoro.latestidea;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * The backend's https hosts for the tests: a CONNECT proxy on loopback that ends TLS itself, with
 * a certificate for api.example, backend.example and images.example (made by the JDK's keytool in
 * target/ and trusted through javax.net.ssl.trustStore), and passes the plain requests on to the
 * stub backend's port.
 */
final class TlsProxy {
    static final String PASSWORD = "changeit";

    interface Job { void run() throws Exception; }

    /** Makes and trusts the certificate, starts the proxy to the backend port; returns the proxy's port. */
    static int start(int backendPort) throws Exception {
        File store = new File("target/backend-tls.p12");
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-alias", "backend",
                "-keyalg", "RSA", "-validity", "36500", "-dname", "CN=api.example",
                "-ext", "SAN=dns:api.example,dns:backend.example,dns:images.example")
                .redirectErrorStream(true).redirectOutput(new File("target/keytool.log")).start();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed, see target/keytool.log");
        System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                Socket client = server.accept();
                daemon(() -> tunnel(client, tls, backendPort));
            }
        });
        return server.getLocalPort();
    }

    /** Answers the CONNECT, ends TLS on the socket and pipes both ways to the backend. */
    static void tunnel(Socket client, SSLContext tls, int backendPort) throws Exception {
        InputStream in = client.getInputStream();
        for (int crlf = 0, c; crlf < 4; crlf = c == '\r' || c == '\n' ? crlf + 1 : 0) { // up to the blank line
            if ((c = in.read()) < 0) { client.close(); return; }
        }
        client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
        SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true);
        ssl.setUseClientMode(false);
        Socket backend = new Socket(InetAddress.getLoopbackAddress(), backendPort);
        daemon(() -> {
            try { pipe(ssl.getInputStream(), backend.getOutputStream()); } finally { backend.close(); }
        });
        try { pipe(backend.getInputStream(), ssl.getOutputStream()); } finally { ssl.close(); }
    }

    static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
            out.flush();
        }
    }

    static void daemon(Job job) {
        Thread thread = new Thread(() -> {
            try {
                job.run();
            } catch (Exception ignored) {
                // the peer closed the connection
            }
        });
        thread.setDaemon(true);
        thread.start();
    }
}
