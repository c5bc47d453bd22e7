package app.island.state;

import com.seldetia.app.data.entity.island.IsResourceInfoEntity;

import java.util.List;

/**
 * Posted by the post editor page with the images it wants uploaded.
 */
public class UploadImagesEvent {
    public final List<IsResourceInfoEntity> resources;
    public final int type;

    public UploadImagesEvent(List<IsResourceInfoEntity> resources, int type) {
        this.resources = resources;
        this.type = type;
    }
}
