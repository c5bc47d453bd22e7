/*
 * Wraps a long flag set that is filled either from a number or from a string parsed by
 * PermissionUtils.parsePermission. Single-flag tests each ask PermissionUtils.hasFlag about one
 * power of two, and the voice-channel helpers delegate to two of those tests.
 */
package com.seldetia.app.permission;

import com.seldetia.app.common.util.PermissionUtils;

public class PermissionBits {

    /**
     * Raw flag set. It is public, so callers may also write it directly without the setters.
     */
    public long bits;

    /**
     * Factory for a value already in numeric form; a string goes through setBitsFromString or the
     * String constructor instead.
     */
    public static PermissionBits fromBits(long bits) {
        PermissionBits permissionBits = new PermissionBits();
        permissionBits.setBits(bits);
        return permissionBits;
    }

    public PermissionBits() {

    }

    /**
     * The value arrives as a string and is turned into a long by PermissionUtils.parsePermission.
     */
    public PermissionBits(String value) {
        this.bits = PermissionUtils.parsePermission(value);
    }

    /**
     * Replaces the current flags with the parsed value rather than merging them.
     */
    public void setBitsFromString(String value) {
        this.bits = PermissionUtils.parsePermission(value);
    }

    public void setBits(long bits) {
        this.bits = bits;
    }

    /**
     * Zero holds no flags, so afterwards every hasBit method asks hasFlag about an empty set.
     */
    public void clearBits() {
        this.bits = 0;
    }

    /**
     * Each hasBitN passes the literal N to PermissionUtils.hasFlag. The series runs by doubling
     * from 1 to 524288, then continues with 2097152, 4194304 and 16777216.
     */
    public boolean hasBit1() {
        return PermissionUtils.hasFlag(bits, 1L);
    }

    public boolean hasBit2() {
        return PermissionUtils.hasFlag(bits, 2L);
    }

    public boolean hasBit4() {
        return PermissionUtils.hasFlag(bits, 4L);
    }

    public boolean hasBit8() {
        return PermissionUtils.hasFlag(bits, 8L);
    }

    public boolean hasBit16() {
        return PermissionUtils.hasFlag(bits, 16L);
    }

    public boolean hasBit32() {
        return PermissionUtils.hasFlag(bits, 32L);
    }

    public boolean hasBit64() {
        return PermissionUtils.hasFlag(bits, 64L);
    }

    public boolean hasBit128() {
        return PermissionUtils.hasFlag(bits, 128L);
    }

    public boolean hasBit256() {
        return PermissionUtils.hasFlag(bits, 256L);
    }

    public boolean hasBit512() {
        return PermissionUtils.hasFlag(bits, 512L);
    }

    public boolean hasBit1024() {
        return PermissionUtils.hasFlag(bits, 1024L);
    }

    public boolean hasBit2048() {
        return PermissionUtils.hasFlag(bits, 2048L);
    }

    public boolean hasBit4096() {
        return PermissionUtils.hasFlag(bits, 4096L);
    }

    public boolean hasBit8192() {
        return PermissionUtils.hasFlag(bits, 8192L);
    }

    public boolean hasBit16384() {
        return PermissionUtils.hasFlag(bits, 16384L);
    }

    public boolean hasBit32768() {
        return PermissionUtils.hasFlag(bits, 32768L);
    }

    public boolean hasBit65536() {
        return PermissionUtils.hasFlag(bits, 65536L);
    }

    public boolean hasBit131072() {
        return PermissionUtils.hasFlag(bits, 131072L);
    }

    public boolean hasBit262144() {
        return PermissionUtils.hasFlag(bits, 262144L);
    }

    public boolean hasBit524288() {
        return PermissionUtils.hasFlag(bits, 524288L);
    }

    public boolean hasBit2097152() {
        return PermissionUtils.hasFlag(bits, 2097152L);
    }

    public boolean hasBit4194304() {
        return PermissionUtils.hasFlag(bits, 4194304L);
    }

    public boolean hasBit16777216() {
        return PermissionUtils.hasFlag(bits, 16777216L);
    }

    /** A voice channel's view flag (65536): without it the channel is hidden. */
    public boolean allowLiveView() {
        return hasBit65536();
    }

    /** A voice channel's speak flag (131072), as VoiceChannelBottomMenuView reads it. */
    public boolean allowLiveSpeak() {
        return hasBit131072();
    }
}
