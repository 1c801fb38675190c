package com.tapjoy;

/** Stand-in for the Tapjoy SDK's error (not served): its message. */
public class TJError {
    public final String message;

    public TJError(String message) {
        this.message = message;
    }
}
