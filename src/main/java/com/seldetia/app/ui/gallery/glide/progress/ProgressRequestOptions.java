package com.seldetia.app.ui.gallery.glide.progress;

import app.image.cache.g_2;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.h_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Every override only calls the superclass and casts the result, so chained calls keep the
 * ProgressRequestOptions type. The cast requires the superclass method to return an instance of
 * this class; any other type fails with ClassCastException at the call.
 */
public final class ProgressRequestOptions extends com.bumptech.glide.request.e_2 {
    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions g() {
        return (ProgressRequestOptions) super.g();
    }

    @Override
    @CheckResult
    public ProgressRequestOptions clone() {
        return (ProgressRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions i(@NonNull Class<?> resourceClass) {
        return (ProgressRequestOptions) super.i(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions j(@NonNull h_2 diskCacheStrategy) {
        return (ProgressRequestOptions) super.j(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions k() {
        return (ProgressRequestOptions) super.k();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions l(@NonNull DownsampleStrategy strategy) {
        return (ProgressRequestOptions) super.l(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions m(@DrawableRes int resourceId) {
        return (ProgressRequestOptions) super.m(resourceId);
    }

    @Override
    @NonNull
    public ProgressRequestOptions U() {
        return (ProgressRequestOptions) super.U();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions V() {
        return (ProgressRequestOptions) super.V();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions W() {
        return (ProgressRequestOptions) super.W();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions X() {
        return (ProgressRequestOptions) super.X();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions b0(int overrideWidth, int overrideHeight) {
        // overrideWidth and overrideHeight are passed through unchanged; this class checks no
        // range on them.
        return (ProgressRequestOptions) super.b0(overrideWidth, overrideHeight);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions c0(@DrawableRes int placeholderId) {
        return (ProgressRequestOptions) super.c0(placeholderId);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions d0(@NonNull Priority priority) {
        return (ProgressRequestOptions) super.d0(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ProgressRequestOptions i0(@NonNull a4.d_2<Y> option, @NonNull Y data) {
        return (ProgressRequestOptions) super.i0(option, data);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions j0(@NonNull a4.b_2 key) {
        return (ProgressRequestOptions) super.j0(key);
    }

    /**
     * sizeMultiplier is declared in the range 0.0 to 1.0 inclusive.
     */
    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions l0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ProgressRequestOptions) super.l0(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions m0(boolean skipMemoryCache) {
        return (ProgressRequestOptions) super.m0(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions n0(@NonNull g_2<Bitmap> transformation) {
        return (ProgressRequestOptions) super.n0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions s0(boolean isTransformationRequired) {
        return (ProgressRequestOptions) super.s0(isTransformationRequired);
    }

    /**
     * Accepts options with any type argument and returns the result through the same cast to this
     * class.
     */
    @Override
    @CheckResult
    @NonNull
    public ProgressRequestOptions a(@NonNull com.bumptech.glide.request.a_2<?> o) {
        return (ProgressRequestOptions) super.a(o);
    }

    @Override
    @NonNull
    public ProgressRequestOptions c() {
        return (ProgressRequestOptions) super.c();
    }
}
