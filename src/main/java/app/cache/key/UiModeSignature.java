/*
 * Combines the app-version key from AppVersionSignature with the night-mode bits of the current
 * configuration, so entries built in light and dark mode get different keys. Instances come only
 * from create, since the constructor is private.
 */
package app.cache.key;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import app.image.cache.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;


/**
 * A {@link app.image.cache.Key} that represents the current application version as well
 * as the UI night mode.
 */
public final class UiModeSignature implements Key {

    private final Key wrapped;
    private final int uiMode;

    private UiModeSignature(int uiMode, Key wrapped) {

        this.uiMode = uiMode;
        this.wrapped = wrapped;
    }

    @NonNull
    public static Key create(@NonNull Context context) {
        Key appVersion = AppVersionSignature.get(context);
        // The mask drops the UI mode type bits and leaves only the night setting (undefined, no or
        // yes).
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(uiMode, appVersion);
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        wrapped.updateDigest(messageDigest);
        // The wrapped key goes first, then uiMode as four big-endian bytes, the ByteBuffer
        // default. Reordering these steps changes every digest.
        messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UiModeSignature) {
            UiModeSignature other = (UiModeSignature) o;
            return uiMode == other.uiMode && wrapped.equals(other.wrapped);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(wrapped, uiMode);
    }
}
