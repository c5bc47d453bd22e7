/*
 * Trims a string padded with ideographic, zero-width and plain spaces: mode 0 cuts both ends, mode
 * -1 only the start, and trimTrailing only the end.
 */
package app.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {
    @Test
    public void trimsFullWidthAndZeroWidthSpacesBySide() {
        String s = "\u3000\u200B hi \u3000";
        assertEquals("hi", StringUtils.INSTANCE.trimSequence(s, 0));
        assertEquals("\u3000\u200B hi", StringUtils.INSTANCE.trimTrailing(s));
        assertEquals("hi \u3000", StringUtils.INSTANCE.trimSequence(s, -1));
    }
}
