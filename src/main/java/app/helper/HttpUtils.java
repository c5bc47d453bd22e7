/*
 * Wraps OkHttp for three asynchronous requests: a file download that streams into a local file and
 * reports through ProgressCallback, a form POST to the app's link-identification endpoint, and a
 * plain GET. Each call builds its own client and returns at once, and results arrive on OkHttp's
 * callback thread, not the caller's.
 */
package app.helper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP Utils
 *
 */
public class HttpUtils {
  public static void downloadFile(String url, final File targetFile, final ProgressCallback callback) {
    Request request = new Request.Builder().url(url)
            .addHeader("Connection", "close")
            .build();

    new OkHttpClient().newCall(request)
            .enqueue(new Callback() {
              @Override
              public void onFailure(Call e, IOException e1) {
                e1.printStackTrace();
                if (callback != null) {
                  callback.onError();
                }
              }

              @Override
              public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];

                FileOutputStream fos = null;

                try {
                  // A non-2xx status is turned into an IOException, so the catch below reports it
                  // through onError like any read failure.
                  if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                  }
                  is = response.body().byteStream();
                  fos = new FileOutputStream(targetFile);

                  long length = response.body().contentLength();
                  // contentLength is -1 when the server sends no length. Clamping to 1 avoids
                  // division by zero, and in that case progress is not reported because length is
                  // not positive. Example: length 4096 with 2048 bytes read gives 2048*100/4096 =
                  // 50.
                  long total = Math.max(1, length);

                  long sum = 0;
                  int len;

                  while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    int progress = (int) (sum * 100L / total);
                    // 下载中
                    if (callback != null && length > 0) {
                      callback.onProgress(progress);
                    }
                  }
                  fos.flush();
                  // 下载完成
                  if (callback != null) {
                    // onFinish runs only after every byte is written and flushed; any exception
                    // before this point leads to onError instead.
                    callback.onFinish();
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                  if (callback != null) {
                    callback.onError();
                  }
                } finally {
                  try {
                    if (is != null)
                      is.close();
                  } catch (IOException e) {
                  }

                  try {
                    if (fos != null)
                      fos.close();
                  } catch (IOException e) {
                  }
                }
              }
            });
  }

  public static void requestIdenLink(String link, Callback callback) {
    // The 30-second connect and read timeouts apply only to this request. The link is sent as the
    // form field "url", and the raw OkHttp callback gets the response unparsed.
    OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    okhttp3.FormBody requestBody = new okhttp3.FormBody.Builder()
            .add("url", link)
            .build();
    Request request = new Request.Builder()
            .url(com.seldetia.app.common.AppConstants.PHANTOM_BASE_URL + "api/idenLink")
            .post(requestBody)
            .build();
    mOkHttpClient.newCall(request).enqueue(callback);
  }

  public static void enqueueGet(String url, Callback callback) {
    new OkHttpClient().newCall(new Request.Builder()
            .url(url)
            .build())
            .enqueue(callback);
  }

  public interface ProgressCallback {
    void onError();
    void onFinish();
    void onProgress(int progress);
  }
}
