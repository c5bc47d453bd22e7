/*
 * Glide request builder whose overrides each call the RequestBuilder method of the same name and
 * cast the result back. A chain such as load(uri).placeholder(id).override(200, 200) therefore
 * keeps this type at every step and can take ProgressRequestOptions through apply. The casts hold
 * because the superclass returns either this builder or a copy made by clone, which keeps the
 * runtime class. No state is added; all configuration lives in superclass fields.
 */
package com.seldetia.app.ui.gallery.glide.progress;

import com.bumptech.glide.load.Transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;

public class ProgressRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Package-private, so only code in this package can create one; the arguments pass to
     * RequestBuilder unchanged.
     */
    ProgressRequestBuilder(@NonNull com.bumptech.glide.Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> cls, @NonNull Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> addListener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        // Adds requestListener alongside any listeners set earlier, whereas listener replaces
        // them; both kinds receive the load's success and failure callbacks.
        return (ProgressRequestBuilder) super.addListener(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        // Merges requestOptions into this builder's options, and values set in requestOptions take
        // over; a ProgressRequestOptions is accepted like any other options object.
        return (ProgressRequestBuilder) super.apply(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> e() {
        return (ProgressRequestBuilder) super.e();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> f() {
        return (ProgressRequestBuilder) super.f();
    }

    @Override
    @CheckResult
    public ProgressRequestBuilder<TranscodeType> clone() {
        // The copy is a ProgressRequestBuilder because the superclass clone keeps the runtime
        // class, and this keeps the other casts valid when the superclass works on a copy.
        return (ProgressRequestBuilder) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (ProgressRequestBuilder) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        // Decides what goes to the disk cache; the memory cache is governed separately by
        // skipMemoryCache.
        return (ProgressRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> dontAnimate() {
        return (ProgressRequestBuilder) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (ProgressRequestBuilder) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (ProgressRequestBuilder) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> listener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (ProgressRequestBuilder) super.listener(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (ProgressRequestBuilder) super.load(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (ProgressRequestBuilder) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (ProgressRequestBuilder) super.load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // Accepts either a drawable or a raw resource ID, as the two annotations allow, and may be
        // null.
        return (ProgressRequestBuilder) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // Accepts a model of any type, and the loader registered for that class fetches it; when
        // the module's registration succeeded, a GlideUrl goes through the OkHttp loader that
        // ProgressLibraryGlideModule installs.
        return (ProgressRequestBuilder) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (ProgressRequestBuilder) super.load(string);
    }

    @Override
    @NonNull
    public ProgressRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The optional transforms apply only to resource types that have a matching registered
        // transformation, and other types skip them instead of failing the load.
        return (ProgressRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> optionalCenterInside() {
        return (ProgressRequestBuilder) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (ProgressRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> optionalFitCenter() {
        return (ProgressRequestBuilder) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        // Fixes the target size in pixels instead of waiting for the view's measured size;
        // override(200, 100) asks for a 200 by 100 target.
        return (ProgressRequestBuilder) super.override(overrideWidth, overrideHeight);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> placeholder(@DrawableRes int placeholderId) {
        return (ProgressRequestBuilder) super.placeholder(placeholderId);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (ProgressRequestBuilder) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ProgressRequestBuilder<TranscodeType> set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y data) {
        // Y ties the value's type to the option's type, so a decoder that reads the option gets a
        // value of the type it expects.
        return (ProgressRequestBuilder) super.set(option, data);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key key) {
        // The key becomes part of the cache key, so changing it for the same model makes earlier
        // cached results miss.
        return (ProgressRequestBuilder) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Scales the target size by a factor from 0 to 1; with a 400 by 300 target, 0.5 requests
        // 200 by 150.
        return (ProgressRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        // True bypasses only the in-memory cache; disk caching still follows diskCacheStrategy.
        return (ProgressRequestBuilder) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        // Starts a second load of the same model at that fraction of the target size and shows it
        // until the full load finishes; 0.1 on a 1000 pixel wide target gives a 100 pixel wide
        // thumbnail.
        return (ProgressRequestBuilder) super.thumbnail(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (ProgressRequestBuilder) super.transform(transformation);
    }

    /**
     * This transform takes raw Transformation varargs and returns the raw builder type, so callers lose TranscodeType and
     * get an unchecked-conversion warning when assigning to a typed builder. An empty argument
     * list is passed on as an empty array.
     */
    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder transform(@NonNull Transformation... transformations) {
        return (ProgressRequestBuilder) super.transform(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> useAnimationPool(boolean isTransformationRequired) {
        // The flag goes to the superclass unchanged, and the returned builder keeps this type so
        // the call can sit anywhere in a chain.
        return (ProgressRequestBuilder) super.useAnimationPool(isTransformationRequired);
    }
}
