package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' request (the SDK is not served). */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
