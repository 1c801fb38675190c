package app.websocket;

import androidx.annotation.Nullable;

import app.http.HttpResponse;

import java.io.Closeable;
import java.io.IOException;
import java.net.ProtocolException;

/**
 * A websocket over an upgraded HTTP connection.
 */
public abstract class WebSocketConnection {
    final Listener listener;

    protected WebSocketConnection(Listener listener) {
        this.listener = listener;
    }

    /** Writes the next queued frame; returns false when none is left. */
    public abstract boolean writeOneFrame() throws IOException;

    /**
     * response is null when the failure has no HTTP response, as with a write error in WriterLoop.
     */
    public abstract void failWebSocket(Exception e, @Nullable HttpResponse response);

    /** Throws unless the response accepts the upgrade to a websocket. */
    public abstract void checkResponse(HttpResponse response) throws ProtocolException;

    public abstract void initReaderAndWriter(String name, Streams streams) throws IOException;

    /** Reads frames until the websocket closes. */
    public abstract void loopReader() throws IOException;

    /**
     * Told when the websocket opens, with the response that accepted the upgrade.
     */
    public interface Listener {
        void onOpen(WebSocketConnection webSocket, HttpResponse response);
    }

    /** The source and sink of a websocket. */
    public abstract static class Streams implements Closeable {
    }
}
