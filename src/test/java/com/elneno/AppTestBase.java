package com.elneno;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import unnamed.ApiConstants;

/**
 * What the tests share: the server stand-in running, the API path that Choice loads at start-up,
 * and waiting for work off the main thread.
 */
public abstract class AppTestBase {

    @Before
    public void startServer() throws Exception {
        StubServer.start();
        ApiConstants.fileLocation = StubServer.API_PATH;
    }

    /**
     * Runs the main looper until done holds: background work posts its results there.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
