package status;

/**
 * The states a named item can be in.
 */
public final class Statuses {

    private Statuses() {
    }

    public enum Status {
        READY,
        NOT_AVAILABLE
    }
}
