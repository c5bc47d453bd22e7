/*
 * Image list for a preview, together with the index of the current image.
 */
package com.seldetia.app.data.entity.post;

import com.seldetia.app.data.entity.island.IsResourceInfoEntity;

import java.io.Serializable;
import java.util.List;

public class PreviewImageEntity implements Serializable {
    public List<IsResourceInfoEntity> urls;
    public int currentIndex;
}
