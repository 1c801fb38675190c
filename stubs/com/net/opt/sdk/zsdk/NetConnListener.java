package com.net.opt.sdk.zsdk;

/** Stand-in for the net-opt module's connection test listener (not served). */
public interface NetConnListener {
    void onSuccess(long time);
}
