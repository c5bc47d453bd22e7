package com.seldetia.app.ui.gallery.glide.progress;

import app.image.cache.g_2;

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
import com.bumptech.glide.h_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;

/**
 * Each override calls the superclass and casts to ProgressRequestBuilder so chained calls keep
 * this type. The casts are unchecked against TranscodeType and need the superclass to return an
 * instance of this class; anything else throws ClassCastException at the call.
 */
public class ProgressRequestBuilder<TranscodeType> extends h_2<TranscodeType> {
    /**
     * Package-private, so only code in this package can create a builder. glide, requestManager,
     * cls and context are passed straight to the superclass.
     */
    ProgressRequestBuilder(@NonNull com.bumptech.glide.c_2 glide, @NonNull i_2 requestManager, @NonNull Class<TranscodeType> cls, @NonNull Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> t0(@Nullable com.bumptech.glide.request.d_2<TranscodeType> requestListener) {
        return (ProgressRequestBuilder) super.t0(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.request.a_2<?> requestOptions) {
        return (ProgressRequestBuilder) super.a(requestOptions);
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
        return (ProgressRequestBuilder) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> i(@NonNull Class<?> resourceClass) {
        return (ProgressRequestBuilder) super.i(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> j(@NonNull com.bumptech.glide.load.engine.h_2 diskCacheStrategy) {
        return (ProgressRequestBuilder) super.j(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> k() {
        return (ProgressRequestBuilder) super.k();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> l(@NonNull DownsampleStrategy strategy) {
        return (ProgressRequestBuilder) super.l(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> m(@DrawableRes int resourceId) {
        return (ProgressRequestBuilder) super.m(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> G0(@Nullable com.bumptech.glide.request.d_2<TranscodeType> requestListener) {
        return (ProgressRequestBuilder) super.G0(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> H0(@Nullable Drawable drawable) {
        // H0 through M0 take the model to load as a Drawable, Uri, File, resource id, Object or
        // String. Each accepts null and passes it on unchanged.
        return (ProgressRequestBuilder) super.H0(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> I0(@Nullable Uri uri) {
        return (ProgressRequestBuilder) super.I0(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> J0(@Nullable File file) {
        return (ProgressRequestBuilder) super.J0(file);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> K0(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // resourceId is a boxed Integer marked both @DrawableRes and @RawRes, so either resource
        // kind may be given, or null.
        return (ProgressRequestBuilder) super.K0(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> L0(@Nullable Object model) {
        return (ProgressRequestBuilder) super.L0(model);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> M0(@Nullable String string) {
        return (ProgressRequestBuilder) super.M0(string);
    }

    @Override
    @NonNull
    public ProgressRequestBuilder<TranscodeType> U() {
        return (ProgressRequestBuilder) super.U();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> V() {
        return (ProgressRequestBuilder) super.V();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> W() {
        return (ProgressRequestBuilder) super.W();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> X() {
        return (ProgressRequestBuilder) super.X();
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> b0(int overrideWidth, int overrideHeight) {
        return (ProgressRequestBuilder) super.b0(overrideWidth, overrideHeight);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> c0(@DrawableRes int placeholderId) {
        return (ProgressRequestBuilder) super.c0(placeholderId);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> d0(@NonNull Priority priority) {
        return (ProgressRequestBuilder) super.d0(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ProgressRequestBuilder<TranscodeType> i0(@NonNull a4.d_2<Y> option, @NonNull Y data) {
        return (ProgressRequestBuilder) super.i0(option, data);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> j0(@NonNull a4.b_2 key) {
        return (ProgressRequestBuilder) super.j0(key);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> l0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ProgressRequestBuilder) super.l0(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> m0(boolean skipMemoryCache) {
        return (ProgressRequestBuilder) super.m0(skipMemoryCache);
    }

    /**
     * l0 declares its multiplier range as 0.0 to 1.0. P0 takes a float with no declared range, so
     * no annotation checks its value.
     */
    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> P0(float sizeMultiplier) {
        return (ProgressRequestBuilder) super.P0(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> n0(@NonNull g_2<Bitmap> transformation) {
        return (ProgressRequestBuilder) super.n0(transformation);
    }

    /**
     * r0 takes raw g_2 varargs and returns the raw builder type, so callers lose TranscodeType and
     * get an unchecked-conversion warning when assigning to a typed builder. An empty argument
     * list is passed on as an empty array.
     */
    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder r0(@NonNull g_2... transformations) {
        return (ProgressRequestBuilder) super.r0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public ProgressRequestBuilder<TranscodeType> s0(boolean isTransformationRequired) {
        return (ProgressRequestBuilder) super.s0(isTransformationRequired);
    }
}
