package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's log levels (not served): the one the app sets.
 */
public enum LogLevel {
    /**
     * Only VERBOSE here; Adjust's enum has more levels.
     */
    VERBOSE
}
