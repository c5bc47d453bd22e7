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
}
