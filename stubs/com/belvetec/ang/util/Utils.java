package com.belvetec.ang.util;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the proxy core's TCP ping (the proxy module is not served): the time to open a TCP connection. */
public class Utils {
    private static final List<Socket> SOCKETS = new ArrayList<>();

    public static long tcping(String host, int port) {
        Socket socket = new Socket();
        synchronized (SOCKETS) {
            SOCKETS.add(socket);
        }
        try {
            long start = System.currentTimeMillis();
            socket.connect(new InetSocketAddress(host, port), 3000);
            return System.currentTimeMillis() - start;
        } catch (IOException e) {
            return -1;
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            synchronized (SOCKETS) {
                SOCKETS.remove(socket);
            }
        }
    }

    public static void closeAllTcpSockets() throws IOException {
        synchronized (SOCKETS) {
            for (Socket socket : SOCKETS) {
                socket.close();
            }
            SOCKETS.clear();
        }
    }
}
