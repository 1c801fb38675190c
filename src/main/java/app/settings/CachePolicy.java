/*
 * Names three cache-handling modes for loading settings.
 */
package app.settings;

public enum CachePolicy {
    USE_CACHE,
    SKIP_CACHE_LOOKUP,
    IGNORE_CACHE_EXPIRATION
}
