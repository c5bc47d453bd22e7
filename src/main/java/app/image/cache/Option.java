/*
 * Describes a typed option that is identified only by its key string, with an optional default
 * value and an updater that writes the option into a cache-key digest. Options stores values under
 * these objects and falls back to getDefaultValue when an option is unset. updateDigest hands the
 * updater the key bytes, encoded on first use, together with the value. The three factories differ
 * only in the default and the updater they supply.
 */
package app.image.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

public final class Option<T> {
    /**
     * Shared no-op updater, so options made by withoutDefault or withDefault add nothing to a
     * digest. emptyUpdater casts it to any T, which works because it never reads the value.
     */
    private static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
        @Override
        public void update(
                @NonNull byte[] keyBytes,
                @NonNull Object value,
                @NonNull MessageDigest messageDigest) {
            // Do nothing.
        }
    };

    @Nullable
    private final T defaultValue;
    @NonNull
    private final CacheKeyUpdater<T> updater;
    @NonNull
    private final String key;

    /**
     * Filled on first use by getKeyBytes. If two threads race, each encodes the same key into
     * equal bytes, so either result serves.
     */
    @Nullable
    private volatile byte[] keyBytes;

    @NonNull
    private static <T> CacheKeyUpdater<T> emptyUpdater() {
        return (CacheKeyUpdater<T>) EMPTY_UPDATER;
    }

    @NonNull
    private byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    @NonNull
    public static <T> Option<T> withoutDefault(@NonNull String key) {
        return new Option<T>(key, null /*defaultValue*/, Option.<T>emptyUpdater());
    }


    @NonNull
    public static <T> Option<T> withDefault(@NonNull String key, @NonNull T defaultValue) {
        return new Option<T>(key, defaultValue, Option.<T>emptyUpdater());
    }


    @NonNull
    public static <T> Option<T> of(
            @NonNull String key,
            @Nullable T defaultValue,
            @NonNull CacheKeyUpdater<T> updater) {
        return new Option<T>(key, defaultValue, updater);
    }


    private Option(@NonNull String key, @Nullable T defaultValue, @NonNull CacheKeyUpdater<T> updater) {
        this.key = Preconditions.checkNotEmpty(key);
        this.defaultValue = defaultValue;
        this.updater = Preconditions.checkNotNull(updater);
    }


    @Nullable
    public T getDefaultValue() {
        return defaultValue;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            // Only the key counts here. Two options with the same key but different defaults or
            // updaters are equal and share one slot in Options.
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='"
                + key
                + '\''
                + '}';
    }

    /**
     * Lets the updater add this option's key bytes and the given value to the messageDigest.
     */
    @SuppressWarnings("unchecked")
    public void updateDigest(@NonNull T value, @NonNull MessageDigest messageDigest) {
        this.updater.update(getKeyBytes(), value, messageDigest);
    }

    /**
     * Adds an option's key bytes and value to a digest.
     *
     * @param <T> The type of the option's value.
     */
    public interface CacheKeyUpdater<T> {

        void update(
                @NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }
}
