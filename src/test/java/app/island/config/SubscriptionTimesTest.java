/*
 * Checks which subscription validity times SubscriptionTimes offers for voice channels and for
 * other channels.
 */
package app.island.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldetia.app.island.SubScriptValidTime;

import org.junit.Test;

import java.util.List;

public class SubscriptionTimesTest {
    @Test
    public void voiceChannelsOfferOneDayButNotForever() {
        List<SubScriptValidTime> voice = SubscriptionTimes.getValidTimes(true);
        assertTrue(voice.contains(SubScriptValidTime.ONE_DAY));
        assertFalse(voice.contains(SubScriptValidTime.FOREVER));
        // Voice lists every SubScriptValidTime except one, and FOREVER is the one left out.
        assertEquals(SubScriptValidTime.values().length - 1, voice.size());
    }

    @Test
    public void otherChannelsOfferForeverButNotOneDay() {
        List<SubScriptValidTime> text = SubscriptionTimes.getValidTimes(false);
        assertTrue(text.contains(SubScriptValidTime.FOREVER));
        assertFalse(text.contains(SubScriptValidTime.ONE_DAY));
        // The order matters to this check: ONE_MONTH must come first, not just be present.
        assertEquals(SubScriptValidTime.ONE_MONTH, text.get(0));
    }
}
