/*
 * Provides stateless bitmap helpers on a singleton object: capturing views and drawables, decoding
 * with a sample size, resizing, cropping, tiling to a fixed size, and saving to a file or the
 * shared image collection. decodeSampledResource and decodeScaledBitmap both take their
 * downsampling factor from calculateInSampleSize. compressToMaxSize measures a JPEG encode and
 * then shrinks through scaleBitmapByRatio, while fitBitmapToSize first matches the width through
 * scaleBitmapToWidth. saveBitmapToAlbum hands off to saveImageToCommonAlbum on API 29 and later,
 * and otherwise writes a file under DCIM. resizeBitmap, and fitBitmapToSize when the width
 * differs, recycle the bitmap passed in, so callers must not use that input afterwards.
 */
package app.image

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

object ImageUtils {
    /**
     * 根据图片可展示的最大高宽给出缩放比例
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int,
                                      reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        // The factor is the smaller of the two rounded ratios, so neither side drops below the
        // requested size by much. Example: 4000x3000 with a 1000x1000 request gives
        // min(round(3.0), round(4.0)) = 3. A 1400-pixel side against a 1000 request rounds 1.4 to
        // 1, so small oversizes are not sampled at all.
        if (height > reqHeight || width > reqWidth) {
            inSampleSize = Math.min(Math.round(height.toFloat() / reqHeight),
                Math.round(width.toFloat() / reqWidth))
        }
        return inSampleSize
    }

    /**
     * 将view对象转为其截图图片
     *
     * @param vg
     * @return Bitmap
     */
    @JvmStatic
    fun createBitmapFromViewGroup(vg: ViewGroup): Bitmap {
        // The bitmap takes the current laid-out size, so a view group that has not been measured
        // yet reports 0 here and createBitmap throws.
        val bitmap = Bitmap.createBitmap(vg.width, vg.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vg.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun createBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The background is drawn before the view itself, so the view's own content lands on top
        // of it.
        view.background?.draw(canvas)
        view.draw(canvas)
        return bitmap
    }

    /**
     * 根据可展示的高宽使用效率最高的解码器解码Bitmap对象
     *
     * @param res
     * @param resId
     * @param reqWidth
     * @param reqHeight
     * @return Bitmap
     */
    fun decodeSampledResource(res: Resources, resId: Int,
                                                 reqWidth: Int, reqHeight: Int): Bitmap {

        val options = BitmapFactory.Options()
        // This first pass only fills outWidth and outHeight and allocates no pixels. The flag must
        // be reset before the second decode, or that decode returns null instead of a bitmap.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(res, resId, options)
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeResource(res, resId, options)

    }


    /**
     * @param loadedImage
     * @param imgUrl
     * @param reqWidth
     * @param reqHeight
     * @return Bitmap
     * <pre>
     * Re-encodes the bitmap (PNG or JPEG by url) and decodes it with decodeByteArray
     * </pre>
     */
    @JvmStatic
    fun decodeScaledBitmap(loadedImage: Bitmap, imgUrl: String, reqWidth: Int, reqHeight: Int): Bitmap {
        // The dimensions are copied from the existing bitmap by hand, so calculateInSampleSize can
        // run without a bounds-only decode.
        val decodeOptions = BitmapFactory.Options()
        decodeOptions.outWidth = loadedImage.width
        decodeOptions.outHeight = loadedImage.height
        decodeOptions.inSampleSize = calculateInSampleSize(decodeOptions, reqWidth, reqHeight)
        decodeOptions.inJustDecodeBounds = false
        // Now we will pass this as stream to bitmap factory
        val stream = ByteArrayOutputStream()
        // The bitmap is encoded as lossless PNG for urls ending in .png and as quality-100 JPEG
        // otherwise. The bytes are then decoded again with the sample size, so the result is
        // smaller than loadedImage by about that factor.
        loadedImage.compress(if (isPngUrl(imgUrl))
            Bitmap.CompressFormat.PNG
        else
            Bitmap.CompressFormat.JPEG, 100, stream)
        val byteStream = stream.toByteArray()
        Log.d("imgUrl ", "imgUrl：$imgUrl")
        return BitmapFactory.decodeByteArray(byteStream, 0, byteStream.size, decodeOptions)
    }


    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight

        // A fully opaque drawable gets RGB_565, which uses half the memory and has no alpha. Any
        // other opacity keeps ARGB_8888 so that transparency survives. A drawable with no
        // intrinsic size reports -1, and createBitmap rejects that.
        val config = if (drawable.opacity != PixelFormat.OPAQUE)
            Bitmap.Config.ARGB_8888
        else
            Bitmap.Config.RGB_565
        val bitmap = Bitmap.createBitmap(w, h, config)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        return bitmap
    }


    @JvmStatic
    fun compressToMaxSize(bitMap: Bitmap, maxSize: Int): Bitmap {
        // image JPEG compression quality is 100
        // 质量压缩法
        val baos = ByteArrayOutputStream()
        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        // length is in bytes and maxSize is in kilobytes. Because area scales with the square of
        // each side, dividing each side by the square root of the ratio aims the pixel count at
        // the limit. Example: a 400 KB encode with maxSize 100 gives scale 4, so each side is
        // halved and the area quartered. The encoded bytes are only measured and then discarded.
        val length = baos.toByteArray().size.toDouble()
        var afterCompressBitMap = bitMap
        if (length / 1024 > maxSize) {
            val scale = length / 1024 / maxSize
            var bitmapWidth = bitMap.width / Math.sqrt(scale)
            var bitmapHeight = bitMap.height / Math.sqrt(scale)
            // 采用缩放压缩
            afterCompressBitMap = scaleBitmapByRatio(bitMap, bitmapWidth, bitmapHeight)
        }

        return afterCompressBitMap
    }

    /**
     * bitmap 适应固定的宽和高
     *
     * @param src 为原图位图
     * @return
     */
    @JvmStatic
    fun fitBitmapToSize(src: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        var src = src
        // The width is matched first, keeping the aspect ratio, and the old bitmap is recycled. If
        // scaling throws, src stays the original and the later steps run on it unchanged.
        if (targetWidth != src.width) {
            try {
                val targetBitmap = scaleBitmapToWidth(src, targetWidth)
                try {
                    src.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                src = targetBitmap
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


        //如果符合则直接返回
        if (src.height == targetHeight) {
            return src
        }

        val dstbmp = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(dstbmp)

        // A taller source is cut to its top targetHeight rows at the same position. Nothing is
        // scaled vertically.
        if (src.height > targetHeight) {//按照原始比例截取其中的一段
            val rectSrc = Rect(0, 0, src.width, targetHeight)
            canvas.drawBitmap(src, rectSrc, rectSrc, null)
        } else if (src.height < targetHeight) {

            //看看整除多少次
            val count = targetHeight / src.height

            // 剩余量
            val last = targetHeight % src.height

            //整次数循环绘制
            for (i in 0 until count) {
                canvas.drawBitmap(src, 0f, (src.height * i).toFloat(), null)
            }

            val rectSrc = Rect(0, 0, src.width, last)
            val rect = Rect(0, count * src.height, src.width, targetHeight)
            canvas.drawBitmap(src, rectSrc, rect, null)

        }
        return dstbmp
    }

    /**
     * 保存图片到指定文件路径
     *
     * @param bitmap
     * @param fullPath 文件路径：含文件名和类型
     * @return 文件是否保存成功
     */
    @JvmStatic
    fun saveBitmapToFile(bitmap: Bitmap, fullPath: String?): Boolean {
        // Any existing file is deleted first. PNG is lossless, so the quality value 90 has no
        // effect on the output.
        val file = File(fullPath)
        if (file.exists())
            file.delete()
        try {
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
                fos.flush()
            }

            // The method returns false only when opening or writing the stream throws. A null
            // fullPath fails at File construction, which runs before the try block.
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    @JvmStatic
    fun resizeBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val matrix = Matrix()
        // The two axes are scaled independently, so the aspect ratio changes whenever the
        // requested sizes are not proportional to the source.
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        matrix.postScale(scaleWidth, scaleHeight)
        val resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        bitmap.recycle() // 回收原始Bitmap资源
        return resizedBitmap
    }

    /**
     * 裁剪位图资源，得到指定高宽的资源
     *
     * @param bm
     * @param cropWidth
     * @param cropHeight
     * @return 裁剪后的位图
     */
    @JvmStatic
    fun cropBitmapCenter(bm: Bitmap, cropWidth: Int, cropHeight: Int): Bitmap {
        var bm = bm
        // A zero requested or source dimension returns the input untouched, which avoids dividing
        // by zero below.
        if (cropWidth == 0 || cropHeight == 0) {
            return bm
        }

        val srcWidth = bm.width
        val srcHeight = bm.height
        if (srcWidth == 0 || srcHeight == 0) {
            return bm
        }

        // The crop keeps the full extent of whichever side is relatively shorter and trims the
        // other side to the target aspect. Example: a 1000x500 source with a 100x100 crop has
        // wScale 2 > 1, so cutWidth = 100*500/100 = 500, startX = 250 and startY = 0. The result
        // stays at source resolution and is not scaled to cropWidth.
        val wScale = srcWidth.toDouble() / srcHeight
        val cropScale = cropWidth.toDouble() / cropHeight
        var cutWidth: Int
        var cutHeight: Int
        if (wScale > cropScale) {
            cutWidth = cropWidth * srcHeight / cropHeight
            cutHeight = srcHeight
        } else {
            cutHeight = cropHeight * srcWidth / cropWidth
            cutWidth = srcWidth
        }

        val startX = if (srcWidth > cutWidth) (srcWidth - cutWidth) / 2 else 0
        val startY = if (srcHeight > cutHeight) (srcHeight - cutHeight) / 2 else 0
        bm = Bitmap.createBitmap(bm, startX, startY, cutWidth, cutHeight, null, false)

        return bm
    }

    @JvmStatic
    fun scaleBitmapByRatio(bgimage: Bitmap, newWidth: Double, newHeight: Double): Bitmap {
        // 获取这个图片的宽和高
        val width = bgimage.width.toFloat()
        val height = bgimage.height.toFloat()
        // 创建操作图片用的matrix对象
        val matrix = Matrix()
        // 计算宽高缩放率
        matrix.postScale(newWidth.toFloat() / width, newHeight.toFloat() / height)
        // 创建新的图片
        val newbmp = Bitmap.createBitmap(bgimage, 0, 0, width.toInt(), height.toInt(), matrix, true)
        return newbmp
    }

    fun isPngUrl(imgUrl: String): Boolean {
        // The suffix test is case-sensitive, and the length check makes a bare ".png" count as not
        // PNG. An empty string returns false.
        return !TextUtils.isEmpty(imgUrl) && imgUrl.length > 4 && try {
            imgUrl.endsWith(".png")
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    }

    /**
     * 将图片 bitmap 保存到相册
     *
     * @param ctx
     * @param bitmap
     * @param saveToName (图片名字)
     * @return
     */
    fun saveBitmapToAlbum(ctx: Context, bitmap: Bitmap, saveToName: String): String {
        // The method returns the saved file path on success and an empty string on any failure.
        var isOK: Boolean // 文件是否被保存

        // android 10 以上的保存方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return saveImageToCommonAlbum(ctx, bitmap, saveToName)
        }
        var dir: String? = null
        // 相机的文件夹
        if ("xiaomi" == Build.BRAND || "Huawei".equals(Build.BRAND, ignoreCase = true)) {
            dir = Environment.getExternalStorageDirectory().path + "/DCIM/Camera/"
        } else {
            dir = Environment.getExternalStorageDirectory().path + "/DCIM/"
        }

        val camera = File(dir)

        // The folder is never created here, so a missing folder ends the save with an empty
        // result.
        if (!camera.exists()) { // directory not exist
            Log.d(Tag, "[saveBitmapToAlbum] dir does not exist=" + camera.absolutePath)
            return ""
        }
        val fullPath = dir + saveToName
        val file = File(fullPath)
        if (file.exists()) {
            file.delete()
        }
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos!!.flush()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.DATA, file.absolutePath)
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    val uri = ctx.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    Log.d(Tag, "[saveBitmapToAlbum] uri=" + uri!!.path)
                } else {
                    // Besides the file written above, this call also registers the image with the
                    // media store.
                    MediaStore.Images.Media.insertImage(ctx.contentResolver,
                        file.absolutePath, saveToName, null)
                }
            } else {
                return ""
            }

            // 通知相册进行更新
            ctx.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$fullPath")))

            isOK = true// 文件保存成功
        } catch (e: Exception) {
            e.printStackTrace()
            isOK = false // 文件保存失败

        } finally {
            try {
                // The stream is closed in finally so the file handle is released on both the
                // success path and the failure path. Errors from close are ignored.
                if (fos != null) {
                    fos.close()
                }
            } catch (e: Exception) {
            }

        }

        if (isOK) {
            return fullPath
        }

        return ""
    }

    //android 10以上存储图片示例
    fun saveImageToCommonAlbum(context: Context, outputImg: Bitmap, filename: String?): String {
        //设置保存参数到ContentValues中
        val contentValues = ContentValues()
        //设置文件名
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, filename)
        //兼容Android Q和以下版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //android Q中不再使用DATA字段，而用RELATIVE_PATH代替
            //RELATIVE_PATH是相对路径不是绝对路径
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/")
        } else {
            contentValues.put(MediaStore.Images.Media.DATA,
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).path)
        }
        //设置文件类型为image/JPEG
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG")
        // The insert creates the media row first, named by filename under DCIM/ with a JPEG MIME
        // type, and then the pixels are streamed into that row's uri. A null uri makes the !!
        // below throw, which the outer catch turns into an empty result.
        try {
            //执行insert操作，向系统文件夹中添加文件
            //EXTERNAL_CONTENT_URI代表外部存储器
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            Log.d(Tag, "[saveImageToCommonAlbum] uri=" + uri!!.path)
            // 使用流将内容写入该uri中
            val outputStream = context.contentResolver.openOutputStream(uri)
            if (outputStream != null) {
                try {
                    outputImg.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                    outputStream.flush()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // When the write fails, the row that was already inserted is deleted so no
                    // empty image entry stays in the collection.
                    context.contentResolver.delete(uri, null, null)
                    return ""
                } finally {
                    try {
                        outputStream.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            // The returned value is the path part of the content uri, not a file-system path. An
            // empty string signals failure.
            return if (!TextUtils.isEmpty(uri.path)) uri.path!! else ""
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

    }

    /**
     * This log tag is used by the two album-saving methods.
     */
    private val Tag = "DoDo/Image"


    /**
     * 图片的缩放方法
     *
     * @param bitmap ：源图片资源
     * @param newWidth  ：缩放后宽度
     * @return
     */
    fun scaleBitmapToWidth(bitmap: Bitmap, newWidth: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height // 创建操作图片用的matrix对象
        val matrix = Matrix()
        // 计算宽高缩放率
        val scaleWidth = newWidth / width.toFloat()
        // Both axes use the same factor, so the aspect ratio is kept. Example: 200x100 scaled to
        // width 50 uses factor 0.25 and gives 50x25. The input bitmap is not recycled here.
        matrix.postScale(scaleWidth, scaleWidth)
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }
}
