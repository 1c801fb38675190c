package app.websocket;

import java.io.IOException;
import java.net.ProtocolException;

import app.http.HttpCall;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.http.ResponseCallback;
import app.http.internal.HttpUtils;
import app.http.internal.InternalApi;
import com.appsflyer.events.okhttp3.internal.connection.e_2;

class UpgradeCallback implements ResponseCallback {
    final WebSocketConnection connection;
    final HttpRequest keyGenerator;

    UpgradeCallback(WebSocketConnection connection, HttpRequest keyGenerator) {
        this.connection = connection;
        this.keyGenerator = keyGenerator;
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

        e_2 allocation = InternalApi.instance.streamAllocation(call);
        allocation.noNewStreams();
        WebSocketConnection.Streams streams = allocation.no().a(allocation);

        try {
            connection.listener.onOpen(connection, response);
            String name = app.strings.StringDecoder.decode(new byte[]{}, "") + keyGenerator.url().redact();
            connection.initReaderAndWriter(name, streams);
            allocation.no().socket().setSoTimeout(0);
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
