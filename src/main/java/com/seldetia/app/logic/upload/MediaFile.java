/*
 * Describes one local media item for upload, built through the instOf factories, which set the
 * type code and only the fields that kind needs: dimensions for images and videos, the content uri
 * and name for files. The object is Java-serializable, and writeObject and readObject carry the
 * android Uri as a trailing string because Uri itself is not Serializable, so default
 * serialization would fail on it.
 */
package com.seldetia.app.logic.upload;

import android.net.Uri;

/**
 * A local photo, video, audio or file to upload. After the upload, path (and cover for a video)
 * hold the uploaded URLs.
 */
public class MediaFile implements java.io.Serializable {

    /** 0: photo, 1: video, 2: audio, other: file. */
    private int type;
    private String path;
    private String cover;
    private String name;
    private Uri uri;
    private int width;
    private int height;
    private long size;
    private long duration;
    /** Sent as the original, uncompressed photo. */
    private boolean origin;
    /** Client token that ties a pending message row to this upload. */
    public String tk;

    public static MediaFile instOfImage(String path, int width, int height, long size) {
        MediaFile file = new MediaFile();
        file.type = 0;
        file.path = path;
        file.width = width;
        file.height = height;
        file.size = size;
        return file;
    }

    public static MediaFile instOfVideo(String path, int width, int height, long size) {
        MediaFile file = new MediaFile();
        file.type = 1;
        file.path = path;
        file.width = width;
        file.height = height;
        file.size = size;
        return file;
    }

    public static MediaFile instOfFile(Uri uri, String path, String name, long size) {
        MediaFile file = new MediaFile();
        // Files are built with 3, not 2, so they fall under the catch-all case of the type field
        // rather than audio.
        file.type = 3;
        file.uri = uri;
        file.path = path;
        file.name = name;
        file.size = size;
        return file;
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        // The uri is cleared for the default write, since a non-null Uri field would make
        // defaultWriteObject throw NotSerializableException.
        Uri u = uri;
        uri = null;
        try {
            out.defaultWriteObject();
        } finally {
            // Restored in finally so this live object keeps its uri even if the write throws.
            uri = u;
        }
        // Written after the default fields, as a string or null; readObject reads it back from the
        // same position.
        out.writeObject(u == null ? null : u.toString());
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        in.defaultReadObject();
        try {
            Object s = in.readObject();
            // Example: a written content uri string is parsed back into an equal Uri, and a
            // written null leaves uri null.
            uri = s == null ? null : Uri.parse((String) s);
        } catch (java.io.OptionalDataException e) {
            // Written without the uri string; uri stays as read.
        }
    }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Uri getUri() { return uri; }
    public void setUri(Uri uri) { this.uri = uri; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public boolean isOrigin() { return origin; }
    public void setOrigin(boolean origin) { this.origin = origin; }
}
