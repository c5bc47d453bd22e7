package com.seldetia.app.island.ui.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

/** Hand raising in a voice room is limited to once per interval. */
public class SwipeRateLimiterTest {

    @Test
    public void aSecondRaiseWithinTheIntervalIsRefused() throws InterruptedException {
        SwipeRateLimiter limiter = new SwipeRateLimiter();
        limiter.setShowHint(false);
        limiter.setIntervalMillis(50L);
        assertTrue(limiter.tryAcquire());
        assertFalse(limiter.tryAcquire());
        Thread.sleep(60L);
        assertTrue(limiter.tryAcquire());
    }
}
