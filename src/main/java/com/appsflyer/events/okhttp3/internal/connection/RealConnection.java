package com.appsflyer.events.okhttp3.internal.connection;

import app.websocket.WebSocketConnection;

import java.net.Socket;

/**
 * A connection to a server over a socket.
 */
public abstract class RealConnection {

    /** Returns the streams a websocket reads and writes on this connection. */
    public abstract WebSocketConnection.Streams newWebSocketStreams(StreamAllocation allocation);

    /**
     * The raw socket under this connection; closing it ends every stream on it.
     */
    public abstract Socket socket();
}
