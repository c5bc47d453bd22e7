/*
 * Plain JUnit tests of parsing permission bits and of resolving a flag against granted and denied
 * bit sets.
 */
package com.seldetia.app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Permission values arrive as hex strings; a denied flag wins over a granted one. */
public class PermissionRulesTest {

    @Test
    public void bitsAreReadFromTheHexString() {
        PermissionBits bits = new PermissionBits("440");
        // "440" is read as hex: 0x440 is 1088, which is 1024 plus 64, so those two bits are set
        // and bit 8 is not.
        assertEquals(0x440L, bits.bits);
        assertTrue(bits.hasBit64());
        assertTrue(bits.hasBit1024());
        assertFalse(bits.hasBit8());
        // A string that is not hex resets the bits to 0 rather than keeping the old value.
        bits.setBitsFromString("not hex");
        assertEquals(0L, bits.bits);
    }

    @Test
    public void deniedWinsThenGrantedElseUnknown() {
        // The arguments are the flag, the granted bits and the denied bits. 0x400 is in both 0x440
        // and 0x400, and denied wins.
        assertTrue(AccessState.resolve(0x400L, 0x440L, 0x400L).isDenied());
        assertTrue(AccessState.resolve(0x400L, 0x440L, 0L).isGranted());
        // 0x400 is in neither 0x40 nor 0x2, so the state is neither granted nor denied.
        AccessState neither = AccessState.resolve(0x400L, 0x40L, 0x2L);
        assertFalse(neither.isGranted() || neither.isDenied());
        // A zero flag gives status 0 even though -1L has every one of the 64 bits granted.
        assertEquals(0, AccessState.resolve(0L, -1L, 0L).status);
    }
}
