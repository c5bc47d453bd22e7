/*
 * Request options type that keeps its own class through chained calls: each override calls the
 * RequestOptions method of the same name and casts the result back. The cast holds because those
 * methods return this object or a clone of it, and clone keeps the runtime class. The class is
 * final and adds no fields, so an instance carries only superclass state and can be passed to
 * ProgressRequestBuilder.apply to merge into a request.
 */
package com.seldetia.app.ui.gallery.glide.progress;

import com.bumptech.glide.load.Transformation;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class ProgressRequestOptions extends com.bumptech.glide.request.RequestOptions {
    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions g() {
        return (ProgressRequestOptions) super.g();
    }

    @Override
    @CheckResult
    public ProgressRequestOptions clone() {
        // The copy made by the superclass keeps this class, so one configured instance can serve
        // as the base for several option sets.
        return (ProgressRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (ProgressRequestOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (ProgressRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions dontAnimate() {
        return (ProgressRequestOptions) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ProgressRequestOptions) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions error(@DrawableRes int resourceId) {
        return (ProgressRequestOptions) super.error(resourceId);
    }

    @Override
    @NonNull
    public ProgressRequestOptions optionalCenterCrop() {
        // Applied only to resource types that have a matching registered transformation, and
        // skipped for other types rather than failing.
        return (ProgressRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions optionalCenterInside() {
        return (ProgressRequestOptions) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions optionalCircleCrop() {
        return (ProgressRequestOptions) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions optionalFitCenter() {
        return (ProgressRequestOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions override(int overrideWidth, int overrideHeight) {
        // Sets a pixel target size used in place of the view's measured size, for example 200 by
        // 100.
        return (ProgressRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions placeholder(@DrawableRes int placeholderId) {
        return (ProgressRequestOptions) super.placeholder(placeholderId);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions priority(@NonNull Priority priority) {
        return (ProgressRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ProgressRequestOptions set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y data) {
        // The option and the value share type Y, so the compiler rejects a value of the wrong
        // type.
        return (ProgressRequestOptions) super.set(option, data);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions signature(@NonNull com.bumptech.glide.load.Key key) {
        return (ProgressRequestOptions) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Multiplies the target size by a factor from 0 to 1; 0.25 on 800 by 600 gives 200 by 150.
        return (ProgressRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (ProgressRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // Takes a single Bitmap transformation. This class has no varargs transform override, so
        // calling that form returns the superclass type instead of this one.
        return (ProgressRequestOptions) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions useAnimationPool(boolean isTransformationRequired) {
        return (ProgressRequestOptions) super.useAnimationPool(isTransformationRequired);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> o) {
        // Merges o into this instance, and values set in o take over; the result is this object or
        // a copy of it, still of this class.
        return (ProgressRequestOptions) super.apply(o);
    }

    @Override
    @NonNull
    public ProgressRequestOptions c() {
        return (ProgressRequestOptions) super.c();
    }
}
