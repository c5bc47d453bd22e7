/*
 * Parses the whole stream with AndroidSVG and hands Glide the document wrapped in a
 * SimpleResource. The requested width and height are not used during the decode.
 */
package com.seldetia.app.ui.gallery.tool.image;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lets Glide decode an SVG document from a stream; a stream that is no SVG fails the decode.
 */
public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        // Every stream is accepted without peeking at it; a stream that does not parse as SVG
        // fails later in decode.
        return true;
    }

    @Override
    public Resource<SVG> decode(@NonNull InputStream source, int width, int height, @NonNull Options options)
            throws IOException {
        try {
            return new SimpleResource<>(SVG.getFromInputStream(source));
        } catch (SVGParseException e) {
            // Glide's decode declares only IOException, so the parse error travels as its cause.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }
}
