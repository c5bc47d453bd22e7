/*
 * Holds a map from Option to value and serves as a cache Key. set and putAll write entries, get
 * reads one entry or the option's default, and updateDigest feeds every stored entry through its
 * option's updater. Equality and hashing follow the map's contents.
 */
package app.image.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

import androidx.collection.ArrayMap;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {
    private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    /**
     * The unchecked cast holds because set only stores a value of the option's own type T.
     */
    @SuppressWarnings("unchecked")
    private static <T> void updateOption(@NonNull Option<T> key, @NonNull Object value, @NonNull MessageDigest md) {
        key.updateDigest((T) value, md);
    }

    @Override
    public void updateDigest(@NonNull MessageDigest md) {
        for (int i = 0; i < values.size(); i++) {
            Option<?> key = values.keyAt(i);
            Object value = values.valueAt(i);
            updateOption(key, value, md);
        }
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T get(@NonNull Option<T> option) {
        // An unset option yields its default, which is null for one made by withoutDefault.
        return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
    }

    public void putAll(@NonNull Options other) {
        values.putAll((androidx.collection.SimpleArrayMap<Option<?>, Object>) other.values);
    }

    @NonNull
    public <T> Options set(@NonNull Option<T> option, @NonNull T value) {
        // Setting the same option again replaces the old value, and returning this lets calls
        // chain.
        values.put(option, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
