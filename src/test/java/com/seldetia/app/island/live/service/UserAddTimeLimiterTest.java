package com.seldetia.app.island.live.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rule the mic list rests on: a user heard in the engine's volume reports is added only when
 * loud enough, and not again right after the engine reported them leaving or muting.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAddTimeLimiterTest {
    @Test
    public void addsOnlyLoudUsersAndNotRightAfterTheyLeft() {
        UserAddTimeLimiter limiter = new UserAddTimeLimiter();
        assertFalse("25 counts as silence", limiter.canAddUser(7L, 25));
        assertTrue(limiter.isBelowThreshold(null));
        assertTrue(limiter.canAddUser(7L, 26));

        limiter.recordAddUserTime(7L);
        assertFalse("within 3 s of leaving", limiter.canAddUser(7L, 200));
        assertTrue("other users are not held back", limiter.canAddUser(8L, 200));
    }
}
