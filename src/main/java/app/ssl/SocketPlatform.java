/*
 * Abstracts per-platform handling of SSL sockets: support checks, configuring protocols with a
 * hostname, and reading the selected protocol.
 */
package app.ssl;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

/**
 * A socket platform
 */
public interface SocketPlatform {
    boolean isSupported(SSLSocket socket);

    boolean isAvailable();

    String getSelectedProtocol(SSLSocket socket);

    void configureProtocols(SSLSocket socket, String hostname, List<? extends Protocol> protocols);

}
