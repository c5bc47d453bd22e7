/*
 * Bridges Glide to the image watcher. defaults returns a lambda that, for each request, starts a
 * load through ImageLoader.loadUriDrawable with a fresh CustomTarget. That target passes success
 * and failure straight to the watcher's callback.
 */
package config;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import byc.imagewatcher.ImageWatcher;
import image.ImageLoader;

/**
 * The picture loader the image watcher uses: loads each address through the app's ImageLoader.
 */
public final class WatcherConfig {

    /**
     * Has only static members and is never instantiated.
     */
    private WatcherConfig() {
    }

    public static ImageWatcher.Loader defaults() {
        // A new target for each request keeps concurrent loads from sharing a callback.
        return (context, uri, callback) -> ImageLoader.loadUriDrawable(context, uri, new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.onResourceReady(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onLoadFailed(errorDrawable);
            }

            // The target keeps no reference to the drawable, so a clear has nothing to drop.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
