package stats;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;

import markers.ApiMarker;
import markers.CompatibilityMarker;
import numbers.FiniteChecks;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * An immutable value object capturing some basic statistics about a set of values. Build a {@code
 * Stats} by passing an {@link Iterable} of values to {@link #fromIterable}, or directly from plain
 * {@code double} values using {@link #of(double...)}. A mutable counterpart is {@link
 * StatsAccumulator}.
 */
@ApiMarker
@CompatibilityMarker
public final class Stats implements Serializable {
    /**
     * An instance from an accumulator with no values has count 0, mean 0.0, sum of squares 0.0 and
     * NaN min and max. The getters that check the count keep those from being read.
     */
    private final long count;
    private final double mean;
    /**
     * This becomes NaN once any non-finite value has been added, so both variance getters return
     * NaN from then on.
     */
    private final double sumOfSquaresOfDeviations;
    private final double min;
    private final double max;
    /**
     * The number of bytes used to represent a {@link Stats} instance.
     */
    static final int BYTES = (Long.SIZE + Double.SIZE + Double.SIZE + Double.SIZE + Double.SIZE) / Byte.SIZE;
    private static final long serialVersionUID = 0;

    /**
     * No validation happens here; the fields are taken as given, including from raw bytes in
     * fromByteBuffer.
     */
    Stats(long count, double mean, double sumOfSquaresOfDeviations, double min, double max) {
        this.count = count;
        this.mean = mean;
        this.sumOfSquaresOfDeviations = sumOfSquaresOfDeviations;
        this.min = min;
        this.max = max;
    }

    /**
     * Returns a new {@code Stats} instance containing statistics about the values.
     */
    public static Stats fromIterable(Iterable<? extends Number> values) {
        // An empty iterable gives a count of 0, and getMean, min and max on the result then throw.
        StatsAccumulator accumulator = new StatsAccumulator();
        accumulator.addAll(values);
        return accumulator.snapshot();
    }

    /**
     * Returns a new {@code Stats} instance containing statistics about the values.
     */
    public static Stats fromIterator(Iterator<? extends Number> values) {
        StatsAccumulator accumulator = new StatsAccumulator();
        accumulator.addIterator(values);
        return accumulator.snapshot();
    }

    /**
     * Returns a new {@code Stats} instance containing statistics about the values.
     */
    public static Stats of(double... values) {
        StatsAccumulator accumulator = new StatsAccumulator();
        accumulator.addAllDoubles(values);
        return accumulator.snapshot();
    }

    /**
     * Returns a new {@code Stats} instance containing statistics about the values.
     */
    public static Stats of(int... values) {
        StatsAccumulator accumulator = new StatsAccumulator();
        accumulator.addAllInts(values);
        return accumulator.snapshot();
    }

    /**
     * Returns a new {@code Stats} instance containing statistics about the values.
     */
    public static Stats of(long... values) {
        StatsAccumulator accumulator = new StatsAccumulator();
        accumulator.addAllLongs(values);
        return accumulator.snapshot();
    }

    /**
     * Returns the arithmetic mean of values, which must not be empty.
     */
    public static double meanOf(Iterable<? extends Number> values) {
        return meanOfIterator(values.iterator());
    }

    /**
     * Returns the arithmetic mean of values, which must not be empty.
     */
    public static double meanOfIterator(Iterator<? extends Number> values) {
        // An empty iterator fails with IllegalArgumentException. The first value seeds the mean,
        // so the count starts at 1.
        Preconditions.checkArgument(values.hasNext());
        double mean = values.next().doubleValue();
        long count = 1;
        while (values.hasNext()) {
            double value = values.next().doubleValue();
            count++;
            // The running update never forms the total, so large finite values cannot overflow a
            // sum. For 2, 4, 9 the mean goes 2, then 2 + (4 - 2) / 2 = 3, then 3 + (9 - 3) / 3 =
            // 5.
            if (FiniteChecks.isFinite(value) && FiniteChecks.isFinite(mean)) {
                // running mean update
                mean += (value - mean) / count;
            } else {
                // After a non-finite value the mean stays infinite or NaN. +Infinity followed by a
                // finite value stays +Infinity, while +Infinity and -Infinity give NaN.
                mean = StatsAccumulator.mergeNonFinite(mean, value);
            }
        }
        return mean;
    }

    /**
     * Returns the arithmetic mean of values.
     */
    public static double meanOf(double... values) {
        Preconditions.checkArgument(values.length > 0);
        double mean = values[0];
        for (int index = 1; index < values.length; index++) {
            double value = values[index];
            // index + 1 is the number of values seen so far; it cannot overflow because index is
            // below the array length.
            if (FiniteChecks.isFinite(value) && FiniteChecks.isFinite(mean)) {
                // running mean update
                mean += (value - mean) / (index + 1);
            } else {
                mean = StatsAccumulator.mergeNonFinite(mean, value);
            }
        }
        return mean;
    }

    /**
     * Returns the arithmetic mean of values.
     */
    public static double meanOf(int... values) {
        Preconditions.checkArgument(values.length > 0);
        double mean = values[0];
        for (int index = 1; index < values.length; index++) {
            double value = values[index];
            if (FiniteChecks.isFinite(value) && FiniteChecks.isFinite(mean)) {
                // running mean update
                mean += (value - mean) / (index + 1);
            } else {
                mean = StatsAccumulator.mergeNonFinite(mean, value);
            }
        }
        return mean;
    }

    /**
     * Returns the arithmetic mean of values.
     */
    public static double meanOf(long... values) {
        Preconditions.checkArgument(values.length > 0);
        // Longs beyond 2^53 in magnitude lose precision when widened to double.
        double mean = values[0];
        for (int index = 1; index < values.length; index++) {
            double value = values[index];
            if (FiniteChecks.isFinite(value) && FiniteChecks.isFinite(mean)) {
                // running mean update
                mean += (value - mean) / (index + 1);
            } else {
                mean = StatsAccumulator.mergeNonFinite(mean, value);
            }
        }
        return mean;
    }

    /**
     * Returns the number of values.
     */
    public long count() {
        return count;
    }

    /**
     * Returns the arithmetic mean of the values. The count must be non-zero.
     */
    public double getMean() {
        Preconditions.checkState(count != 0);
        return mean;
    }

    /**
     * Returns the population standard deviation of the values. The count must be non-zero.
     */
    public double getPopulationStandardDeviation() {
        return Math.sqrt(getPopulationVariance());
    }

    @Override
    public boolean equals(@NullableDecl Object obj) {
        if (obj == null) {
            return false;
        } else if (getClass() != obj.getClass()) {
            return false;
        }
        Stats other = (Stats) obj;
        // Comparing raw bits makes NaN equal to NaN and 0.0 differ from -0.0, matching the boxed
        // Double hashing in hashCode.
        return count == other.count
                && Double.doubleToLongBits(mean) == Double.doubleToLongBits(other.mean)
                && Double.doubleToLongBits(sumOfSquaresOfDeviations)
                == Double.doubleToLongBits(other.sumOfSquaresOfDeviations)
                && Double.doubleToLongBits(min) == Double.doubleToLongBits(other.min)
                && Double.doubleToLongBits(max) == Double.doubleToLongBits(other.max);
    }

    /**
     * Returns the population variance of the values. The count must be non-zero.
     *
     * <p>Returns zero if the dataset contains only {@code 1} finite value.
     */
    public double getPopulationVariance() {
        Preconditions.checkState(count > 0);
        // The NaN check comes before the single-value case, so one infinite or NaN value gives NaN
        // rather than 0.0.
        if (Double.isNaN(sumOfSquaresOfDeviations)) {
            return Double.NaN;
        } else if (count == 1) {
            return 0.0;
        }
        // For 2, 4, 9 the mean is 5 and the sum of squares is 9 + 1 + 16 = 26. That gives 26 / 3 ≈
        // 8.67 here, and 26 / 2 = 13 as the sample variance.
        return NumericUtil.ensureNonNegative(sumOfSquaresOfDeviations) / count();
    }

    /**
     * Returns the sample standard deviation of the values. The count must be greater than one.
     */
    public double getSampleStandardDeviation() {
        return Math.sqrt(getSampleVariance());
    }

    /**
     * Returns the sample variance of the values: the sum of the squared deviations from the mean,
     * divided by the count minus one. The count must be greater than one.
     */
    public double getSampleVariance() {
        // At least two values are needed because the divisor is count - 1.
        Preconditions.checkState(count > 1);
        if (Double.isNaN(sumOfSquaresOfDeviations)) {
            return Double.NaN;
        }
        return NumericUtil.ensureNonNegative(sumOfSquaresOfDeviations) / (count - 1);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(count, mean, sumOfSquaresOfDeviations, min, max);
    }

    /**
     * Returns the sum of squares of the deviations from the mean.
     */
    double getSumOfSquaresOfDeviations() {
        return sumOfSquaresOfDeviations;
    }

    /**
     * Writes the binary representation of this {@code Stats} instance into {@code buffer}.
     */
    void writeTo(ByteBuffer buffer) {
        Preconditions.checkNotNull(buffer);
        // Checking up front makes a short buffer fail before any field is written, rather than
        // leaving a partial record.
        Preconditions.checkArgument(
                buffer.remaining() >= BYTES, "Expected at least Stats.BYTES = %s remaining , got %s", BYTES, buffer.remaining());
        // The field order must match the reads in fromByteBuffer. The record is 8 + 4 × 8 = 40
        // bytes, equal to BYTES, and the byte order is whatever the buffer has.
        buffer.putLong(count).putDouble(mean).putDouble(sumOfSquaresOfDeviations).putDouble(min).putDouble(max);
    }

    /**
     * Returns the largest value. The count must be non-zero.
     */
    public double max() {
        Preconditions.checkState(count != 0);
        return max;
    }

    /**
     * Returns the smallest value. The count must be non-zero.
     */
    public double min() {
        Preconditions.checkState(count != 0);
        return min;
    }

    /**
     * Returns the sum of the values.
     */
    public double sum() {
        // This is derived from the stored mean, so for 2, 4, 9 it is 5 × 3 = 15. It can differ in
        // the last bits from adding the values directly.
        return mean * count();
    }

    /**
     * Returns a byte array representing the binary representation of this {@code Stats} instance,
     * with little-endian order.
     */
    public byte[] toByteArray() {
        // Allocating exactly BYTES lets array() return the whole record with no spare bytes.
        // Little-endian order must match fromByteArray.
        ByteBuffer buffer = ByteBuffer.allocate(BYTES).order(ByteOrder.LITTLE_ENDIAN);
        writeTo(buffer);
        return buffer.array();
    }

    @Override
    public String toString() {
        // The empty case prints only the count because the standard deviation getter throws when
        // the count is 0.
        if (count() > 0) {
            return MoreObjects.toStringHelper(this)
                    .add("count", count)
                    .add("mean", mean)
                    .add("populationStandardDeviation", getPopulationStandardDeviation())
                    .add("min", min)
                    .add("max", max)
                    .toString();
        } else {
            return MoreObjects.toStringHelper(this).add("count", count).toString();
        }
    }

    /**
     * Creates a {@code Stats} instance from its binary representation. The bytes must be represented
     * as a little-endian ordered sequence in the format described by the documentation for {@link
     * #toByteArray()}.
     *
     * @throws IllegalArgumentException if bytes.length is not {@link #BYTES}.
     */
    public static Stats fromByteArray(byte[] byteArray) {
        Preconditions.checkNotNull(byteArray);
        // Unlike fromByteBuffer, this requires the array to be exactly BYTES long, so trailing
        // bytes are rejected.
        Preconditions.checkArgument(
                byteArray.length == BYTES, "Expected Stats.BYTES = %s remaining , got %s", BYTES, byteArray.length);
        return fromByteBuffer(ByteBuffer.wrap(byteArray).order(ByteOrder.LITTLE_ENDIAN));
    }

    /**
     * Creates a {@code Stats} instance from its binary representation. The next {@link #BYTES} in the
     * buffer must be in the format written by {@link #writeTo(ByteBuffer)}.
     *
     * @throws IllegalArgumentException if the {@code buffer} has fewer than {@link #BYTES} remaining.
     */
    static Stats fromByteBuffer(ByteBuffer buffer) {
        Preconditions.checkNotNull(buffer);
        Preconditions.checkArgument(
                buffer.remaining() >= BYTES,
                "Expected at least Stats.BYTES = %s remaining , got %s",
                BYTES,
                buffer.remaining());
        // Java evaluates arguments left to right, so the reads follow the write order: count,
        // mean, sum of squares, min, max. The buffer's position advances by BYTES.
        return new Stats(
                buffer.getLong(),
                buffer.getDouble(),
                buffer.getDouble(),
                buffer.getDouble(),
                buffer.getDouble());
    }
}
