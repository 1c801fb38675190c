package com.appsflyer.events.okhttp3.internal.connection;

/**
 * The connection a call holds.
 */
public abstract class StreamAllocation {

    /** Lets no new stream be made on the connection. */
    public abstract void noNewStreams();

    /**
     * The connection the allocation holds, which noNewStreams applies to.
     */
    public abstract RealConnection connection();
}
