package numbers;

/**
 * Checks on double values.
 */
public final class FiniteChecks {

    private FiniteChecks() {
    }

    /** Returns true if the value is neither NaN nor an infinity. */
    public static boolean isFinite(double value) {
        return Math.abs(value) <= Double.MAX_VALUE;
    }
}
