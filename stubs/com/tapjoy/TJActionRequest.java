package com.tapjoy;

/** Stand-in for the Tapjoy SDK's purchase/reward request (not served); the stand-in makes none. */
public interface TJActionRequest {
}
