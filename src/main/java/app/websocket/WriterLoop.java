/*
 * Runnable that writes frames through the connection one at a time until writeOneFrame returns
 * false, failing the WebSocket if a write throws IOException.
 */
package app.websocket;

import java.io.IOException;

class WriterLoop implements Runnable {
    final WebSocketConnection connection;

    WriterLoop(WebSocketConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        try {
            // Keep writing until no frame is left.
            while (connection.writeOneFrame()) {
            }

        } catch (IOException e) {
            connection.failWebSocket(e, null);
        }
    }
}
