/*
 * Builds the client once, on first use, and shares it. Its network interceptor wraps every
 * response body so that its source counts bytes as the consumer reads them. Each read reports the
 * running total to ProgressManager from the reading thread, and the read that hits end of stream
 * reports again marked done. A body that is never read reports nothing.
 */
package com.seldetia.app.ui.gallery.glide.progress;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * The OkHttp client Glide loads urls with: each response body counts the bytes read and reports
 * them to ProgressManager under the request url.
 */
public final class ProgressClientProvider {

    private static OkHttpClient client;

    private ProgressClientProvider() {
    }

    /**
     * synchronized so that concurrent first calls build only one client.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(chain -> {
                        Response response = chain.proceed(chain.request());
                        ResponseBody body = response.body();
                        // A response without a body is passed through unwrapped.
                        if (body == null) {
                            return response;
                        }
                        // The key is the full url string of the request sent, so it has to match
                        // the url given to ProgressManager.addListener exactly.
                        String url = chain.request().url().toString();
                        return response.newBuilder().body(new ProgressBody(url, body)).build();
                    })
                    .build();
        }
        return client;
    }

    private static final class ProgressBody extends ResponseBody {
        private final String url;
        private final ResponseBody body;
        /**
         * Created on the first source() call and reused, so every read goes through the same
         * counter.
         */
        private BufferedSource source;

        ProgressBody(String url, ResponseBody body) {
            this.url = url;
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            // The delegate's length, -1 when unknown; ProgressManager then reports 0% until the
            // end.
            return body.contentLength();
        }

        @NonNull
        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(counting(body.source()));
            }
            return source;
        }

        private Source counting(Source delegate) {
            return new ForwardingSource(delegate) {
                // Running byte count over all reads of this body.
                long total;

                @Override
                public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                    // Example: a 1000-byte body read as 400, 400 and 200 bytes reports 400, 800
                    // and 1000, then 1000 again with done set when read returns -1.
                    long read = super.read(sink, byteCount);
                    boolean done = read == -1;
                    if (!done) {
                        total += read;
                    }
                    ProgressManager.notifyProgress(url, total, contentLength(), done);
                    return read;
                }
            };
        }
    }
}
