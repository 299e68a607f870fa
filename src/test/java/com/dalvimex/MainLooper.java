/*
 * Test helpers that run Robolectric's main looper while polling a condition, so work that
 * background threads post back to the main thread runs before the test checks it. All public waits
 * funnel into loop, which differs only in whether each round just drains pending tasks or also
 * moves the looper clock forward.
 */
package com.dalvimex;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lets worker threads and the main looper run until a condition holds (background calls post back). */
public final class MainLooper {
    private MainLooper() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void await(BooleanSupplier done) {
        await("timed out", done);
    }

    /** Runs the main looper until done holds; fails after about five seconds. */
    public static void await(String what, BooleanSupplier done) {
        loop(what, done, Duration.ZERO);
    }

    /** As await, with the main looper's clock advanced 10 ms a round, for posts delayed on it. */
    public static void awaitAdvancing(BooleanSupplier done) {
        loop("timed out", done, Duration.ofMillis(10));
    }

    /** Evaluates done once a round, so a condition that consumes what it checks can be used. */
    private static void loop(String what, BooleanSupplier done, Duration step) {
        boolean ok = done.getAsBoolean();
        // At most 500 rounds with a 10 ms sleep each, roughly five seconds of real time; the sleep
        // gives worker threads time to reach their posts.
        for (int i = 0; i < 500 && !ok; i++) {
            if (step.isZero()) idle();
            else shadowOf(Looper.getMainLooper()).idleFor(step);
            ok = done.getAsBoolean();
            if (ok) break;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(what, ok);
    }
}
