package state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import clock.SystemClock;

import org.junit.Test;

import status.Statuses.Status;

/** Named statuses, the current one, and the system clock. */
public class StatusRegistryTest {

    @Test
    public void keepsNamedStatusesAndTheCurrentOne() {
        // The registry is static, so it is reset before use.
        StatusRegistry.reset();
        assertEquals(Status.NOT_AVAILABLE, StatusRegistry.getCurrentStatus());
        StatusRegistry.register("video", "READY");
        StatusRegistry.register("banner", "NOT_AVAILABLE");
        assertTrue(StatusRegistry.isReady("video"));
        assertFalse(StatusRegistry.isReady("banner"));
        assertEquals(Status.NOT_AVAILABLE, StatusRegistry.getStatus("missing"));
        // "LOADING" is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> StatusRegistry.register("x", "LOADING"));

        StatusRegistry.setCurrentName("video");
        assertTrue(StatusRegistry.isReady());
        StatusRegistry.reset();
        assertFalse(StatusRegistry.isReady());
        // Reset also clears the current name to null.
        assertEquals(null, StatusRegistry.getCurrentName());

        long before = System.currentTimeMillis();
        long now = SystemClock.getInstance().currentTimeMillis();
        // The clock is read between two system readings, so it must lie within them.
        assertTrue(now >= before && now <= System.currentTimeMillis());
    }
}
