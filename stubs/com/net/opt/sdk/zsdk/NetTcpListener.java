package com.net.opt.sdk.zsdk;

/** Stand-in for the net-opt module's TCP test listener (not served). */
public interface NetTcpListener {
    void onSuccess(String key, long time);
}
