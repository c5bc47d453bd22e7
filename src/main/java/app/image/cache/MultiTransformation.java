/*
 * Chains several transformations into one. transform feeds each step's output into the next and
 * returns the last result. updateDigest and equals/hashCode use the same list in the same order,
 * so both the cache key and identity depend on which transformations are used and in what
 * sequence. The constructor fixes the list, and transform recycles each intermediate resource as
 * soon as the next step replaces it.
 */
package app.image.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

/**
 * Applies a sequence of {@link Transformation Transformations} to an given resource.
 *
 * @param <T> The type of the {@link Resource} the transformations
 *          will be applied to.
 */
public class MultiTransformation<T> implements Transformation<T> {
    private final Collection<? extends Transformation<T>> transformations;

    @SafeVarargs
    public MultiTransformation(@NonNull Transformation<T>... transformations) {
        // An empty chain is refused up front, so transform always calls at least one
        // transformation.
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one"
                    + " Transformation");
        }
        this.transformations = Arrays.asList(transformations);
    }


    @NonNull
    @Override
    public Resource<T> transform(@NonNull Context context,
                                                    @NonNull Resource<T> resource,
                                                    int outWidth,
                                                    int outHeight) {
        Resource<T> previous = resource;
        for (Transformation<T> transformation : transformations) {
            Resource<T> transformed = transformation.transform(context, previous, outWidth, outHeight);
            // Only an intermediate input is recycled. The caller's original resource is left
            // alone, and so is one that a transformation passed straight through. For example, if
            // A gives r1 and B gives r2, r1 is recycled and r2 is returned.
            if (previous != null
                    && !previous.equals(resource)
                    && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }
        return previous;
    }


    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        for (Transformation<T> transformation : transformations) {
            transformation.updateDigest(messageDigest);
        }
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation<?> that = (MultiTransformation<?>) o;
            return transformations.equals(that.transformations);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformations.hashCode();
    }
}
