/*
 * Glide app module that adds SVG support and routes URL loading through an OkHttp client from
 * ProgressClientProvider.
 */
package com.seldetia.app.ui.gallery.glide.progress;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.caverock.androidsvg.SVG;
import com.seldetia.app.ui.gallery.tool.image.SvgDecoder;

import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

import svg.SvgDrawableTranscoder;

public class ProgressLibraryGlideModule extends com.bumptech.glide.module.AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        // Appends the SVG decoder after Glide's existing InputStream decoders and registers a
        // transcoder that turns a decoded SVG into a PictureDrawable.
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder()).append(InputStream.class, SVG.class, new SvgDecoder());
        try {
            registry.replace(GlideUrl.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(ProgressClientProvider.getClient()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning false stops Glide from scanning the manifest for legacy module entries.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
