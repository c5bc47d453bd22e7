/*
 * A Glide ResourceDecoder that accepts every File and wraps it unchanged in a FileResource,
 * ignoring the requested width, height and options.
 */
package glide.file;

import com.bumptech.glide.load.Options;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

public class FileModelLoader implements ResourceDecoder<File, File> {
    @Override
    public boolean handles(@NonNull File model, @NonNull Options options) {
        // Returns true for any file and options, so this decoder accepts every File model.
        return true;
    }

    @Override
    public Resource<File> decode(
        @NonNull File model, int width, int height, @NonNull Options options) {
        return new FileResource(model);
    }
}
