package com.synezo;

import android.os.Looper;

import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import appserver.AppServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the replacement server in-process on a free port and points the app at it; waits for the
 * app's requests, which answer on the main looper.
 */
public class TestSupport {
    public static AppServer server;

    public static AppServer startServer() {
        if (server == null) {
            server = AppServer.start(0);
            System.setProperty("server.url", server.url());
        }
        return server;
    }

    /**
     * A phone's Build, so that Util.isEmulator lets the app run.
     */
    public static void deviceBuild() {
        ShadowBuild.setFingerprint("samsung/a52qnsxx/a52q:13/TP1A.220624.014/A525FXXU4CWD1:user/release-keys");
        ShadowBuild.setModel("SM-A525F");
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setDevice("a52q");
        ShadowBuild.setProduct("a52qnsxx");
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
