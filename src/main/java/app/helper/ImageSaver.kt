/*
 * Prepares images in the app's external cache. resolveImagePath rewrites a path to a new JPEG copy
 * when the detected type calls for it, and saveBitmap writes a bitmap as PNG. saveBitmap hands the
 * bitmap to BitmapSaveFunction on an RxJava io thread, then SaveResultObserver delivers the saved
 * path on the main thread, or null with an error toast.
 */
package app.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import app.image.BitmapUtils
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.common.util.PathRecorder
import io.reactivex.rxjava3.disposables.Disposable
import toast.ToastUtils2
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

object ImageSaver {
    /**
     * Empty input gives an empty string. Only a type string containing "hei" triggers conversion,
     * and a failed conversion leaves the original path in place.
     */
    fun resolveImagePath(filePath: String): String {
        var path = filePath
        if (!TextUtils.isEmpty(path)) {
            val imageType = BitmapUtils.getImageTypeWithMime(path)
            if (imageType.contains("hei")) {
                path = convertHeicToJpeg(path)
            }
        } else {
            path = ""
        }
        return path
    }

    /**
     * A null or zero-byte bitmap fails at once with a toast and callback(null). Otherwise the
     * callback runs on the main thread with the saved path, or with null after an error.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap?, fileName: String, callback: (String?) -> Unit) {
        if (bitmap == null || bitmap.byteCount == 0) {
            ToastUtils2.show(R.string.mp_download_error)
            callback(null)
            return
        }
        io.reactivex.rxjava3.core.Observable.just(bitmap)
            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .map(BitmapSaveFunction(context, fileName))
            .doOnSubscribe { sub -> ignoreDisposable(sub) }
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(SaveResultObserver(callback))
    }

    /**
     * Each call writes a new file named after the current millisecond time, at full JPEG quality.
     * On any exception, including a failed decode, the partial file is deleted and the input path
     * is returned.
     */
    fun convertHeicToJpeg(oldImgPath: String): String {
        val newFilePath = "${MyApplication.getInstance().externalCacheDir}${File.separator}${System.currentTimeMillis()}.jpg"
        val newFile = File(newFilePath)
        try {
            FileOutputStream(newFile).use { bos: OutputStream ->
                val bitmap = BitmapFactory.decodeFile(oldImgPath)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            }
            return newFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            newFile.delete()
        }
        return oldImgPath
    }

    private fun ignoreDisposable(disposable: Disposable) {
    }

    class BitmapSaveFunction(
        private val context: Context,
        private val fileName: String
    ) : io.reactivex.rxjava3.functions.Function<Bitmap, String> {
        private var savedPath: String? = null

        /**
         * The path is the cache path string joined directly to fileName, so fileName must begin
         * with its own separator. The bitmap is recycled after writing and must not be used
         * afterwards.
         */
        override fun apply(bitmap: Bitmap): String {
            try {
                savedPath = context.externalCacheDir?.path + fileName
                PathRecorder.record(savedPath)
                FileOutputStream(savedPath).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                }
                bitmap.recycle()
            } catch (e: Exception) {
                Log.e("", e.message!!)
            }
            return savedPath!!
        }
    }

    class SaveResultObserver(private val callback: (String?) -> Unit) : io.reactivex.rxjava3.observers.DisposableObserver<String>() {
        override fun onNext(s: String) {
            if (s != null) {
                callback(s)
            } else {
                callback(null)
                ToastUtils2.show(R.string.mp_download_error)
            }
        }

        override fun onError(e: Throwable) {
            callback(null)
            ToastUtils2.show(R.string.mp_download_error)
        }

        override fun onStart() {}

        override fun onComplete() {}
    }
}
