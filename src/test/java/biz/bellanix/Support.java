package biz.bellanix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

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

    /** Runs the step with the server stopped, so the app's calls fail to connect, then serves again. */
    public static void offline(Runnable step) {
        ((HttpServer) System.getProperties().remove("stub.server")).stop(0);
        try {
            step.run();
        } finally {
            server();
        }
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
