/*
 * Wraps a non-null object as a cache Key. The digest input is the object's toString encoded with
 * CHARSET, while equality and hashing use the wrapped object's own equals and hashCode.
 */
package app.cache.key;

import androidx.annotation.NonNull;

import app.image.cache.Key;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

/**
 * A {@link Key} backed by an arbitrary object; its string form feeds the digest.
 */
public final class ObjectKey implements Key {
  private final Object object;

  public ObjectKey(@NonNull Object object) {
    this.object = Preconditions.checkNotNull(object);
  }

  @Override
  public void updateDigest(@NonNull MessageDigest messageDigest) {
    messageDigest.update(object.toString().getBytes(CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    // Only another ObjectKey can be equal, so a different Key type wrapping the same object never
    // matches.
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return (object.equals(other.object));
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" +
        "object=" + object +
        '}';
  }
}
