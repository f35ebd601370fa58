package biz.bellanix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test helpers: the stand-in server and waiting for network answers on the main looper.
 */
public class Support {

    public static void server() {
        StubServer.start(8585);
    }

    /** Runs the main looper until cond holds; fails after about 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        for (int i = 0; i < 1000; i++) {
            if (cond.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met within 10 s");
    }
}
