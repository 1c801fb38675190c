package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's attribution callback (not served).
 */
public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
