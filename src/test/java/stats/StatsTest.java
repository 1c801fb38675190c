package stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Statistics, checked against Guava's own statistics of the same values. */
public class StatsTest {

    private static void assertSame(com.google.common.math.Stats expected, Stats actual) {
        assertEquals(expected.count(), actual.count());
        // The tolerance is relative, 1e-12 of the expected size. Min and max must match exactly.
        assertEquals(expected.mean(), actual.getMean(), Math.abs(expected.mean()) * 1e-12);
        assertEquals(expected.populationVariance(), actual.getPopulationVariance(),
                Math.abs(expected.populationVariance()) * 1e-12);
        assertEquals(expected.sampleVariance(), actual.getSampleVariance(),
                Math.abs(expected.sampleVariance()) * 1e-12);
        assertEquals(expected.min(), actual.min(), 0);
        assertEquals(expected.max(), actual.max(), 0);
    }

    @Test
    public void summarisesMergesAndRoundTripsADataSet() {
        // With 1e9 next to small values, any loss of precision in the variance would show.
        double[] values = {2, 4, 9, -3.5, 1e9, 7, 7, 0.25};
        Stats stats = Stats.of(values);
        assertSame(com.google.common.math.Stats.of(values), stats);
        assertEquals(5.0, Stats.of(2, 4, 9).getMean(), 0);
        // For 2, 4, 9 the mean is 5, and the squared deviations are 9 + 1 + 16 = 26. Divided by n
        // - 1 = 2, that gives 13.
        assertEquals(13.0, Stats.of(2, 4, 9).getSampleVariance(), 1e-12);

        StatsAccumulator accumulator = new StatsAccumulator();
        accumulator.addAllDoubles(2, 4, 9, -3.5);
        // Merging the two halves must match one pass over all eight values.
        accumulator.merge(Stats.of(1e9, 7, 7, 0.25));
        assertSame(com.google.common.math.Stats.of(values), accumulator.snapshot());

        assertEquals(stats, Stats.fromByteArray(stats.toByteArray()));
        // A byte array one byte short of BYTES is rejected.
        assertThrows(IllegalArgumentException.class, () -> Stats.fromByteArray(new byte[Stats.BYTES - 1]));
    }

    @Test
    public void nonFiniteValuesGiveInfinityOrNaN() {
        double[] values = {1, Double.POSITIVE_INFINITY, 3};
        assertSame(com.google.common.math.Stats.of(values), Stats.of(values));
        assertEquals(Double.POSITIVE_INFINITY, Stats.meanOf(values), 0);
        // Positive plus negative infinity has no mean, so the result is NaN.
        assertTrue(Double.isNaN(Stats.meanOf(1, Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY)));

        StatsAccumulator accumulator = new StatsAccumulator();
        accumulator.addAllDoubles(1, 2);
        accumulator.merge(Stats.of(Double.NEGATIVE_INFINITY));
        assertEquals(Double.NEGATIVE_INFINITY, accumulator.getMean(), 0);
        // Any infinite value makes the variance NaN.
        assertTrue(Double.isNaN(accumulator.getPopulationVariance()));

        // An empty accumulator throws when read, while an empty array throws at meanOf.
        assertThrows(IllegalStateException.class, () -> new StatsAccumulator().snapshot().getMean());
        assertThrows(IllegalArgumentException.class, () -> Stats.meanOf(new double[0]));
    }
}
