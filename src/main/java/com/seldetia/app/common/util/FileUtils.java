package com.seldetia.app.common.util;

import java.io.File;

/**
 * Local files the app made itself (compressed videos, temporary copies).
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes the file at path; a null path or a missing file is left alone. */
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /** The extension of the file a path or url names, with its dot (".jpg"), or "" when it has none. */
    public static String getExtension(String url) {
        String path = url.split("[?#]", 2)[0];
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }
}
