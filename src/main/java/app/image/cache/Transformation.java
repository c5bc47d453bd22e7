package app.image.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for applying a transformation to a resource in memory.
 *
 * @param <T> The type of resource the transformation will be applied to.
 */
public interface Transformation<T> extends Key {

    /**
     * May return the given resource itself; MultiTransformation then does not recycle it.
     */
    @NonNull
    Resource<T> transform(
            @NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight);
}
