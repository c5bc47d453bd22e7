/*
 * Uploads a generated PNG through the media-upload logic and checks both the success path and the
 * failure path against the stub server. A 30 by 20 bitmap is written to the cache dir and uploaded
 * with a Result callback, and the test waits for onFinish. The MediaFile's size must then equal
 * the file's length. Its path must have become a URL under the stub server's files/ path, whose
 * bytes equal the file's. A second upload of a path that does not exist must report its failure
 * through onError.
 */
package com.seldetia.app.logic.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.logic.LogicFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubserver.StubServer;

/** core: a photo uploaded as the chat screen uploads it (ChatActivity.sendImage). */
@RunWith(RobolectricTestRunner.class)
public class MediaUploadLogicTest {

    /**
     * Collects the callbacks for the test thread. The fields are volatile because the callbacks
     * may fire on another thread while await polls them.
     */
    private static final class Result extends UploadCallback<Object> {
        volatile UploadParams<Object> done;
        volatile String error;

        @Override public void onProgress(UploadParams<Object> param) { }
        @Override public void onFinish(UploadParams<Object> param) { done = param; }
        /**
         * Only the first error is kept, so a later error cannot replace the one the test asserts.
         */
        @Override public void onError(String errorString) { if (error == null) error = errorString; }
    }

    @Test
    public void aPhotoIsStoredOnTheServerAndTheFileTakesItsUrl() throws Exception {
        StubServer.start();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaUploadLogic uploader = LogicFactory.createMediaUploadLogic(ScreenSteps.host());
        MediaFile media = MediaFile.instOfImage(photo.getPath(), 0, 0, 0);
        Result result = new Result();
        uploader.uploadPhoto(media, result);
        ScreenSteps.await("upload", () -> result.done);

        // The size is asserted after the upload, so the upload fills it in from the file: the
        // PNG's byte length, not its 30 by 20 pixel size.
        assertEquals(photo.length(), media.getSize());
        // On success, the same MediaFile's path is changed from the local file to the server's
        // URL.
        String url = result.done.getMediaFile().getPath();
        assertTrue(url, url.startsWith(StubServer.url() + "files/"));
        // Downloading the URL and comparing it byte for byte proves the server stored the exact
        // file.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }

        Result missing = new Result();
        // A failure comes in the form callers implement (onError(String)), as the chat screen toasts it.
        uploader.uploadPhoto(MediaFile.instOfImage(photo.getPath() + ".gone", 0, 0, 0), missing);
        ScreenSteps.await("error", () -> missing.error);
        // The error text is the fixed upload-failed message, not the cause, so callers can toast
        // it as it is.
        assertEquals("上传失败!", missing.error);
    }
}
