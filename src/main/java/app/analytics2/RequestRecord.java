package app.analytics2;

import config.model.JsonItem;

/**
 * One queued event: its name and payload, when it was made, how often it was sent and the
 * sequence id it was given when first sent (0 while it has none).
 */
class RequestRecord {
    private final String name;
    private final JsonItem listener;
    private final long createdTime;
    private int status = 0;
    private long lastUpdate = 0;

    RequestRecord(String name, JsonItem listener) {
        this.name = name;
        this.listener = listener;
        this.createdTime = System.currentTimeMillis();
    }

    String getName() {
        return name;
    }

    JsonItem getListener() {
        return listener;
    }

    long getCreatedTime() {
        return createdTime;
    }

    int getStatus() {
        return status;
    }

    void setStatus(int status) {
        this.status = status;
    }

    long getLastUpdate() {
        return lastUpdate;
    }

    void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
