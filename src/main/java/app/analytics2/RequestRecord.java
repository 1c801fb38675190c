package app.analytics2;

import config.model.JsonItem;

/**
 * One queued event: its name and payload, when it was made, how often it was sent and the
 * sequence id it was given when first sent (0 while it has none).
 */
class RequestRecord {
    private final String name;
    private final JsonItem payload;
    private final long createdTime;
    private int sendCount = 0;
    private long sequenceId = 0;

    RequestRecord(String name, JsonItem payload) {
        this.name = name;
        this.payload = payload;
        this.createdTime = System.currentTimeMillis();
    }

    String getName() {
        return name;
    }

    JsonItem getPayload() {
        return payload;
    }

    long getCreatedTime() {
        return createdTime;
    }

    int getSendCount() {
        return sendCount;
    }

    void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }

    long getSequenceId() {
        return sequenceId;
    }

    void setSequenceId(long sequenceId) {
        this.sequenceId = sequenceId;
    }
}
