package app.image.cache;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
    /**
     * Adds the data that identifies this key to the digest.
     */
    void updateDigest(@NonNull MessageDigest messageDigest);

    /**
     * Redeclared so that implementations define equality by value, not by object identity.
     */
    @Override
    boolean equals(Object o);

    @Override
    int hashCode();

    Charset CHARSET = Charset.forName("UTF-8");
}
