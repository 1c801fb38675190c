/*
 * Supplies the current wall-clock time in milliseconds through one lazily created shared instance,
 * passing each call to System.currentTimeMillis.
 */
package clock;

public class SystemClock implements Clock {

    private static SystemClock singleton;

    private SystemClock() {
    }

    public static SystemClock getInstance() {
        if (singleton == null) {
            singleton = new SystemClock();
        }

        return singleton;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

}
