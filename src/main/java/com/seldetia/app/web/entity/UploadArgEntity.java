/*
 * Describes a file to upload. The type checks compare fileType, ignoring case, against image,
 * audio and video. getRealFilePath removes the scheme prefix that MediaInfoEntity adds, turning a
 * page-facing path back into a local one.
 */
package com.seldetia.app.web.entity;

import com.alibaba.fastjson.JSONObject;
import com.seldetia.app.common.util.StringUtils;

public class UploadArgEntity {
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_VIDEO = "video";

    public String fileType;
    public String filePath;


    public static UploadArgEntity from(Object obj) {
        if (obj instanceof JSONObject) {
            JSONObject object = (JSONObject) obj;
            return object.toJavaObject(UploadArgEntity.class);
        }
        return null;
    }

    /**
     * Ignoring case, "IMAGE" also matches; a null fileType matches none of the three types.
     */
    public boolean isImage() {
        return TYPE_IMAGE.equalsIgnoreCase(fileType);
    }

    public boolean isAudio() {
        return TYPE_AUDIO.equalsIgnoreCase(fileType);
    }

    public boolean isVideo() {
        return TYPE_VIDEO.equalsIgnoreCase(fileType);
    }


    public String getRealFilePath() {
        if (StringUtils.isNotEmpty(filePath)) {
            if (filePath.startsWith(MediaInfoEntity.LOCAL_PATH_SCHEME)) {
                return filePath.substring(MediaInfoEntity.LOCAL_PATH_SCHEME.length());
            }
        }
        return filePath;
    }
}
