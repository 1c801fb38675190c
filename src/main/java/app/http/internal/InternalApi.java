package app.http.internal;

import app.http.HttpCall;

import com.appsflyer.events.okhttp3.internal.connection.StreamAllocation;

/**
 * Gives the websocket code access to the connection of a call; the HTTP client sets the instance.
 */
public abstract class InternalApi {
    public static InternalApi instance;

    public abstract StreamAllocation streamAllocation(HttpCall call);
}
