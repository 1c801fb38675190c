/*
 * Handles the HTTP response to a WebSocket upgrade request and, if it succeeds, turns the
 * underlying connection into WebSocket streams. If the response fails the connection's check, the
 * socket is failed and the response is closed. An I/O failure of the call, or any exception while
 * opening, also fails the socket. The reader loop then runs on the thread that delivered the
 * response.
 */
package app.websocket;

import java.io.IOException;
import java.net.ProtocolException;

import app.http.HttpCall;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.http.ResponseCallback;
import app.http.internal.HttpUtils;
import app.http.internal.InternalApi;
import com.appsflyer.events.okhttp3.internal.connection.StreamAllocation;

class UpgradeCallback implements ResponseCallback {
    final WebSocketConnection connection;
    final HttpRequest request;

    UpgradeCallback(WebSocketConnection connection, HttpRequest request) {
        this.connection = connection;
        this.request = request;
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        try {
            connection.checkResponse(response);
        } catch (ProtocolException e) {
            connection.failWebSocket(e, response);
            HttpUtils.closeQuietly(response);
            return;
        }

        StreamAllocation allocation = InternalApi.instance.streamAllocation(call);
        // Stops this connection from being used for further HTTP streams, since it now carries
        // WebSocket frames.
        allocation.noNewStreams();
        WebSocketConnection.Streams streams = allocation.connection().newWebSocketStreams(allocation);

        try {
            connection.listener.onOpen(connection, response);
            String name = app.strings.StringDecoder.decode(new byte[]{}, "") + request.url().redact();
            connection.initReaderAndWriter(name, streams);
            // A timeout of zero makes reads block indefinitely, because the reader loop waits for
            // frames that may arrive at any time.
            allocation.connection().socket().setSoTimeout(0);
            connection.loopReader();
        } catch (Exception e) {
            connection.failWebSocket(e, null);
        }

    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        connection.failWebSocket(e, null);
    }
}
