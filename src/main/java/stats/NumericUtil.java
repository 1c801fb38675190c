package stats;

import com.google.common.base.Preconditions;

final class NumericUtil {

    private NumericUtil() {
    }

    /**
     * Returns the value, or 0.0 if it is negative (a rounding error in a sum of squares).
     *
     * @throws IllegalArgumentException if the value is NaN
     */
    static double ensureNonNegative(double value) {
        Preconditions.checkArgument(!Double.isNaN(value));
        return Math.max(value, 0.0);
    }
}
