package app.cache.key;

import androidx.annotation.NonNull;

import app.image.cache.Key;

import java.security.MessageDigest;

/**
 * A {@link Key} that adds nothing to the digest.
 */
public final class EmptySignature implements Key {

  /**
   * The only instance; equals is not overridden, so comparison is by identity.
   */
  private static final EmptySignature instance = new EmptySignature();

  private EmptySignature() {
    // Private to force singleton instance.
  }

  @NonNull
  public static EmptySignature getInstance() {
    return instance;
  }

  /**
   * A key combined with this one digests the same as it would without it.
   */
  @Override
  public void updateDigest(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
