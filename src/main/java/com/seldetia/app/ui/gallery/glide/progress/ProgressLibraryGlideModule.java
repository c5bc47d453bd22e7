package com.seldetia.app.ui.gallery.glide.progress;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.caverock.androidsvg.SVG;
import com.seldetia.app.ui.gallery.tool.image.SvgDecoder;

import f4.g_2;

import java.io.InputStream;

import svg.SvgDrawableTranscoder;

public class ProgressLibraryGlideModule extends o4.a_2 {
    @Override
    public void a(@NonNull Context context, @NonNull com.bumptech.glide.c_2 glide, @NonNull Registry registry) {
        super.a(context, glide, registry);
        // SVG support is registered first: InputStream to SVG via SvgDecoder, and SVG to
        // PictureDrawable via SvgDrawableTranscoder.
        registry.q(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder()).c(InputStream.class, SVG.class, new SvgDecoder());
        // If getting the client or registering it throws, the error is only printed and the SVG
        // registration above stays in effect.
        try {
            registry.r(g_2.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.b_2.a_2(ProgressClientProvider.getClient()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean c() {
        return false;
    }
}
