package com.seldetia.app.logic;

import android.content.Context;
import android.net.Uri;

import com.seldetia.app.common.AppConstants;
import com.seldetia.app.component.log.Logger;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Uploads files to the file service (POST api/file/upload on the app's server, a multipart body
 * with the file, its kind and, when known, its MD5) and hands back the URL the server stored it
 * under. The sync forms block and return null on failure; the others run on a worker thread and
 * report through the ResultCallback.
 */
public class FileUploadLogic extends BaseLogic {

    /** Progress in bytes, and failures, of one upload: on the uploading thread in the sync forms, on the main thread in the others. */
    public interface UploadListener {
        void onProgress(long completeSize, long totalSize);

        void onError(String errorString);
    }

    private static OkHttpClient sClient;

    public FileUploadLogic(Context context) {
        super(context);
    }

    /** Drops the shared client, so the next upload builds one for the network now chosen. */
    public static synchronized void reset() {
        sClient = null;
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    public void upload(String path, ResultCallback<String> callback) {
        uploadAsync(path, "file", callback, null);
    }

    public void uploadFile(String path, ResultCallback<String> callback) {
        uploadAsync(path, "file", callback, null);
    }

    public void uploadLogFile(String path, ResultCallback<String> callback) {
        uploadAsync(path, "log", callback, null);
    }

    public void uploadImage(String path, ResultCallback<String> callback) {
        uploadAsync(path, "image", callback, null);
    }

    public void uploadImage(String path, ResultCallback<String> callback, UploadListener listener) {
        uploadAsync(path, "image", callback, listener);
    }

    public void uploadVideo(String path, ResultCallback<String> callback, UploadListener listener) {
        uploadAsync(path, "video", callback, listener);
    }

    public void uploadAudio(String path, ResultCallback<String> callback, UploadListener listener) {
        uploadAsync(path, "audio", callback, listener);
    }

    public String uploadImageSync(String path) {
        return uploadPathSync(path, "image", null);
    }

    public String uploadVideoSync(String path, UploadListener listener) {
        return uploadPathSync(path, "video", listener);
    }

    /** Reads the content through the content resolver, so a Uri that is not a plain file works. */
    public String uploadFileSync(Uri uri, String name, String md5, UploadListener listener) {
        try (InputStream in = mContext.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] bytes = Okio.buffer(Okio.source(in)).readByteArray();
            return post(RequestBody.create(bytes, MediaType.parse("application/octet-stream")), name, "file", md5,
                    listener);
        } catch (IOException e) {
            Logger.error(e, "uploadFileSync");
            if (listener != null) {
                listener.onError(e.getMessage());
            }
            return null;
        }
    }

    private void uploadAsync(String path, String kind, ResultCallback<String> callback, UploadListener listener) {
        // The listeners update the screen, so progress and failure reach them on the main thread, as the result does.
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        UploadListener onMain = listener == null ? null : new UploadListener() {
            @Override
            public void onProgress(long completeSize, long totalSize) {
                main.post(() -> listener.onProgress(completeSize, totalSize));
            }

            @Override
            public void onError(String errorString) {
                main.post(() -> listener.onError(errorString));
            }
        };
        addSubscription(Observable.fromCallable((Callable<String>) () -> {
            String url = uploadPathSync(path, kind, onMain);
            if (url == null) {
                throw new IOException("upload failed: " + path);
            }
            return url;
        }), callback);
    }

    private String uploadPathSync(String path, String kind, UploadListener listener) {
        try {
            File file = new File(path);
            if (!file.isFile()) {
                throw new IOException("no such file: " + path);
            }
            return post(RequestBody.create(file, MediaType.parse("application/octet-stream")), file.getName(), kind,
                    null, listener);
        } catch (IOException e) {
            Logger.error(e, "upload " + path);
            if (listener != null) {
                listener.onError(e.getMessage());
            }
            return null;
        }
    }

    private String post(RequestBody body, String name, String kind, String md5, UploadListener listener)
            throws IOException {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", kind)
                .addFormDataPart("file", name, listener == null ? body : new ProgressBody(body, listener));
        if (md5 != null) {
            form.addFormDataPart("md5", md5);
        }
        Request request = new Request.Builder().url(AppConstants.API_BASE_URL + "api/file/upload")
                .post(form.build()).build();
        try (Response response = client().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            try {
                JSONObject json = new JSONObject(response.body().string());
                JSONObject data = json.optJSONObject("data");
                String url = data == null ? "" : data.optString("url");
                if (json.optInt("status", -1) != 0 || url.isEmpty()) {
                    throw new IOException(json.optString("message", "no url"));
                }
                return url;
            } catch (org.json.JSONException e) {
                throw new IOException(e);
            }
        }
    }

    /** Passes the body through, reporting the bytes written so far. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final UploadListener listener;

        ProgressBody(RequestBody body, UploadListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            okio.Buffer buffer = new okio.Buffer();
            body.writeTo(buffer);
            long done = 0;
            while (!buffer.exhausted()) {
                long n = Math.min(8192, buffer.size());
                sink.write(buffer, n);
                done += n;
                listener.onProgress(done, total);
            }
        }
    }
}
