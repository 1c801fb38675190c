package stats;

import com.google.common.base.Preconditions;

import java.util.Iterator;

import markers.ApiMarker;
import markers.CompatibilityMarker;
import numbers.FiniteChecks;

/**
 * A mutable object which accumulates double values and tracks some basic statistics over all the
 * values added so far. Build an immutable summary of those values by calling {@link #snapshot()}.
 */
@ApiMarker
@CompatibilityMarker
public final class StatsAccumulator {
    /**
     * min and max stay NaN until the first value. A count of 0 marks the empty state that the
     * getters check.
     */
    private long count = 0;
    private double mean = 0.0;
    private double sumOfSquaresOfDeviations = 0.0;
    private double min = Double.NaN;

    private double max = Double.NaN;

    /**
     * Adds the given values to the dataset. The sequence is fully evaluated before this method
     * completes.
     */
    public void addAll(Iterable<? extends Number> values) {
        for (Number value : values) {
            add(value.doubleValue());
        }
    }

    /**
     * Adds the given values to the dataset. The iterator is exhausted before this method completes.
     */
    public void addIterator(Iterator<? extends Number> values) {
        while (values.hasNext()) {
            add(values.next().doubleValue());
        }
    }

    public void addAllInts(int... values) {
        for (int value : values) {
            add(value);
        }
    }

    public void addAllDoubles(double... values) {
        for (double value : values) {
            add(value);
        }
    }

    public void addAllLongs(long... values) {
        for (long value : values) {
            add(value);
        }
    }

    public long count() {
        return count;
    }

    public void add(double value) {
        // The first value is copied into every field. A non-finite first value marks the sum of
        // squares NaN at once.
        if (count == 0) {
            count = 1;
            mean = value;
            min = value;
            max = value;
            if (!FiniteChecks.isFinite(value)) {
                sumOfSquaresOfDeviations = Double.NaN;
            }
        } else {
            count++;
            // delta uses the old mean and the second factor uses the new one. Adding 4 after 2
            // gives delta 2 and mean 3, and the sum grows by 2 × (4 - 3) = 2, which equals (2 -
            // 3)² + (4 - 3)².
            if (FiniteChecks.isFinite(value) && FiniteChecks.isFinite(mean)) {
                // running update of the mean and of the sum of squared deviations
                double delta = value - mean;
                mean += delta / count;
                sumOfSquaresOfDeviations += delta * (value - mean);
            } else {
                // Once any value is non-finite, the sum of squares stays NaN and later updates
                // cannot recover it.
                mean = mergeNonFinite(mean, value);
                sumOfSquaresOfDeviations = Double.NaN;
            }
            // Math.min and Math.max return NaN if either argument is NaN, so a NaN value sticks in
            // both.
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
    }

    /**
     * Returns an immutable {@code Stats} representing the dataset.
     */
    public Stats snapshot() {
        return new Stats(count, mean, sumOfSquaresOfDeviations, min, max);
    }

    public double getMean() {
        Preconditions.checkState(count != 0);
        return mean;
    }

    public final double getPopulationStandardDeviation() {
        return Math.sqrt(getPopulationVariance());
    }

    public final double getPopulationVariance() {
        Preconditions.checkState(count != 0);
        if (Double.isNaN(sumOfSquaresOfDeviations)) {
            return Double.NaN;
        } else if (count == 1) {
            return 0.0;
        }
        return NumericUtil.ensureNonNegative(sumOfSquaresOfDeviations) / count;
    }

    public final double getSampleStandardDeviation() {
        return Math.sqrt(getSampleVariance());
    }

    /**
     * Returns the sample variance of the values: the sum of the squared deviations from the mean,
     * divided by the count minus one. The count must be greater than one.
     */
    public final double getSampleVariance() {
        Preconditions.checkState(count > 1);
        if (Double.isNaN(sumOfSquaresOfDeviations)) {
            return Double.NaN;
        }
        return NumericUtil.ensureNonNegative(sumOfSquaresOfDeviations) / (count - 1);
    }

    /**
     * Returns the sum of squares of the deviations from the mean.
     */
    double getSumOfSquaresOfDeviations() {
        return sumOfSquaresOfDeviations;
    }

    public double max() {
        Preconditions.checkState(count != 0);
        return max;
    }

    public double min() {
        Preconditions.checkState(count != 0);
        return min;
    }

    /**
     * Returns the sum of the values. If the count is zero, this will return zero.
     */
    public final double sum() {
        return mean * count();
    }

    /**
     * Adds the statistics of the given snapshot to this accumulator.
     */
    public void merge(Stats other) {
        // An empty snapshot is skipped, since its getMean, min and max would throw.
        if (other.count() == 0) {
            return;
        }
        if (count == 0) {
            count = other.count();
            mean = other.getMean();
            sumOfSquaresOfDeviations = other.getSumOfSquaresOfDeviations();
            min = other.min();
            max = other.max();
        } else {
            // The count is raised first because the mean update divides by the combined total.
            // Merging count 2, mean 3, sum 2 with count 1, mean 9 gives total 3, delta 6, mean 3 +
            // 6 × 1 / 3 = 5, and sum 2 + 0 + 6 × (9 - 5) × 1 = 26. That is the same as adding 2,
            // 4, 9 one by one.
            count += other.count();
            if (FiniteChecks.isFinite(mean) && FiniteChecks.isFinite(other.getMean())) {
                // combine the means and the sums of squared deviations of both datasets
                double delta = other.getMean() - mean;
                mean += delta * other.count() / count;
                sumOfSquaresOfDeviations +=
                        other.getSumOfSquaresOfDeviations() + delta * (other.getMean() - mean) * other.count();
            } else {
                mean = mergeNonFinite(mean, other.getMean());
                sumOfSquaresOfDeviations = Double.NaN;
            }
            min = Math.min(min, other.min());
            max = Math.max(max, other.max());
        }
    }

    /**
     * Combines a mean with a further value when at least one of them is not finite.
     *
     * @return NaN if {@code b} is not finite and differs from {@code a}; otherwise {@code b} when
     * {@code a} is finite, else {@code a}
     */
    static double mergeNonFinite(double a, double b) {
        // (1.0, +Infinity) gives +Infinity, (+Infinity, 3.0) gives +Infinity, and (+Infinity,
        // -Infinity) gives NaN.
        if (FiniteChecks.isFinite(a)) {
            return b;
        } else if (!FiniteChecks.isFinite(b) && a != b) {
            // At least one is NaN or a and b are infinities of different signs.
            return Double.NaN;
        } else {
            // b is finite or equal to a, return a
            return a;
        }
    }
}
