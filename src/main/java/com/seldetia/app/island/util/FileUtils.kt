/*
 * Turns Android content, document and file Uris into filesystem paths and handles related file
 * chores: existence checks, directory clearing, sharing through FileProvider, APK install and
 * copying into Downloads. getPathByUri is the main entry point. It hands the Uri to resolveUri,
 * which picks a branch by scheme, SDK level and provider authority. Most branches end in
 * getDataColumn, which reads the _data column through the application's ContentResolver.
 * Cloud-backed documents are instead copied into the cache directory by copyContentToCache. Every
 * method reaches Android services through MyApplication.getInstance() or a passed Context, and no
 * state is kept between calls.
 */
package com.seldetia.app.island.util

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import com.seldetia.app.MyApplication
import com.seldetia.app.component.log.Logger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

object FileUtils {

    /**
     * Returns the _data column of the first row matched by the query, or null when the uri is
     * null, no row matches or the query throws. The cursor is closed in finally, so it is released
     * even on the early return from inside let.
     */
    private fun getDataColumn(uri: Uri?, selection: String? = null, selectionArgs: Array<String>? = null): String? {
        var cursor: Cursor? = null
        val projection = arrayOf(MediaStore.MediaColumns.DATA)
        try {
            uri?.let {
                cursor = MyApplication.getInstance().contentResolver.query(it, projection, selection, selectionArgs, null)
                cursor?.let {
                    if (it.moveToFirst()) {
                        val columnIndex = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                        return it.getString(columnIndex)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.error("getDataColumn -> ${e.message}")
        }finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Copies a content Uri into the app cache under its display name and returns the cache path;
     * when the query finds no row, or the name would fall outside the cache directory, it returns
     * the Uri string instead.
     */
    private fun copyContentToCache(uri: Uri, context: Context): String {
        val contentResolver = context.contentResolver
        contentResolver.query(uri, null, null, null, null)?.use {
            val displayNameColumn = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (it.moveToFirst()) {
                // File(...).name keeps only the last path component, so a display name of
                // "a/b.pdf" becomes "b.pdf".
                val displayName = File(it.getString(displayNameColumn)).name
                val cacheDir = context.cacheDir.canonicalFile
                val cacheFile = File(cacheDir, displayName)
                // Comparing canonical parents rejects names such as "..": cacheDir/.. resolves to
                // the parent of the cache directory, whose own parent is not cacheDir, so the Uri
                // string is returned and nothing is written.
                if (cacheFile.canonicalFile.parentFile != cacheDir) {
                    return uri.toString()
                }
                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null

                try {
                    inputStream = contentResolver.openInputStream(uri)
                    outputStream = FileOutputStream(cacheFile)

                    // The buffer tracks the stream's available() hint, capped at 1 MiB: a hint of
                    // 5000 gives a 5000-byte buffer, while a 3 MB hint gives 1048576 bytes.
                    val bufferSize = minOf(inputStream?.available() ?: 0, 1024 * 1024)
                    // available() may report 0, which would make read() return 0 forever
                    val buffer = ByteArray(if (bufferSize > 0) bufferSize else DEFAULT_BUFFER_SIZE)
                    var bytesRead = 0

                    while (inputStream != null && inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream?.write(buffer, 0, bytesRead)
                    }
                } catch (e: Exception) {
                    // A failed copy is only printed, and the cache path is still returned below,
                    // so the file there may be partial or empty.
                    e.printStackTrace()
                } finally {
                    inputStream?.close()
                    outputStream?.close()
                }
                return cacheFile.path
            }
        }
        return uri.toString()
    }

    private fun isDownloadsDocument(uri: Uri?): Boolean =
        "com.android.providers.downloads.documents".equals(uri?.authority, ignoreCase = true)

    private fun isExternalStorageDocument(uri: Uri?): Boolean =
        "com.android.externalstorage.documents".equals(uri?.authority, ignoreCase = true)

    private fun isHuaweiFileProviderDocument(uri: Uri?): Boolean =
        "com.huawei.hidisk.fileprovider".equals(uri?.authority, ignoreCase = true)

    private fun isMediaDocument(uri: Uri?): Boolean =
        "com.android.providers.media.documents".equals(uri?.authority, ignoreCase = true)



    /**
     * Treats a null file as missing instead of throwing.
     */
    fun fileExists(file: File?):Boolean{
        if(file == null){
            return false
        }
        return file.exists()
    }

    /**
     * Needs both checks to pass: the query must return at least one row, and openInputStream must
     * not throw. Any exception from either step counts as false rather than propagating.
     */
    fun isUriExists(uri: Uri?):Boolean{
        if(uri == null){
            return false
        }
        val contentResolver = MyApplication.getInstance().contentResolver
        // 尝试获取 Uri 对应的 Cursor，检查 Uri 是否有效
        var cursor: Cursor? = null
        var isUriValid:Boolean
        try {
            cursor = contentResolver.query(uri, null, null, null, null)
            isUriValid = cursor != null && cursor.moveToFirst()
        } catch (e: Throwable) {
            isUriValid = false
            Logger.error("1.Check Uri Error: ${e.message}")
        } finally {
            try {
                cursor?.close() // 释放游标资源
            } catch (e: Throwable) { }
        }

        // 尝试读取文件内容，检查文件是否存在
        var isFileExist:Boolean
        var inputStream: InputStream? = null
        try {
            inputStream = contentResolver.openInputStream(uri) // 尝试打开输入流
            isFileExist = true
        } catch (e: Throwable) {
            isFileExist = false
            Logger.error("2. Check File Exist Error: ${e.message}")
        }
        try {
            inputStream?.close()
        } catch (e: Throwable) { }

        return isUriValid&&isFileExist
    }

    fun clearDirectory(dir:String) {
        deleteFilesInDirectory(File(dir))
    }

    /**
     * Deletes only the plain files directly inside the directory; subdirectories and their
     * contents are left in place, and per-file delete failures are ignored.
     */
    fun deleteFilesInDirectory(directory: File?) {
        if(directory == null)return
        if (directory.exists() && directory.isDirectory) {
            directory.listFiles()?.forEach { file ->
                if (file.isFile) {
                    file.delete()
                }
            }
        }
    }

    @SuppressLint("Range")
    fun queryNameAndSize(uri:Uri?, callback:((fileName:String,fileSize:String)->Unit)?){
        val contentResolver = MyApplication.getInstance().contentResolver
        if(uri == null)return
        val cursor = contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            while (it.moveToNext()) {
                val name = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                val size = if (!it.isNull(sizeIndex)) it.getString(sizeIndex) else "Unknown"
                callback?.invoke(name,size)
                Logger.debug("Name ：$name  Size：$size B")
            }
        }
    }


    /**
     * Resolves the path inside a try whose finally calls revokeUriPermission2 whenever
     * hasUriPermission returned false or threw. If resolving throws, the error is logged and
     * resolution is attempted once more outside the try.
     */
    fun getPathByUri(uri: Uri?):String?{
        var isGiveUriPermission = false
        if(uri == null)return null
        try {
            isGiveUriPermission = hasUriPermission(uri)
            // 这里检查是否获取了 Uri 权限，并尝试获取文件路径
            return resolveUri(uri) // 解析 URI，获取文件路径
        }catch (e:Throwable){
            Logger.error("giveUriPermission Error ${e.message}")
        }finally {
            if(!isGiveUriPermission){
                try{
                    revokeUriPermission2(uri)
                }catch (e:Throwable){
                    Logger.error("revokeUriPermission Error ${e.message}")
                }
            }
        }
        return resolveUri(uri)
    }

    /**
     * Decision order: file scheme, then content Uris before KitKat, then document Uris grouped by
     * provider authority, then other content Uris, with a final _data lookup for anything left
     * over.
     */
    private fun resolveUri(uri: Uri):String?{
        val uriStr = uri.toString()
        val authority = uri.authority
        val fragment = uri.fragment
        val port = uri.port
        val query = uri.query
        val segs = uri.pathSegments
        val scheme = uri.scheme
        val host = uri.host
        Logger.debug("FileUri getPathByUri -> Uri: $uriStr, Authority: $authority, Fragment: $fragment, Port: $port, Query: $query, Scheme: $scheme, Host: $host, Segments: $segs")

        if ("file".equals(uri.scheme, ignoreCase = true)) {
            return getDataColumn(uri)
        }

        //SDK >= 19 (KitKat)
        val isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        // Before KitKat there are no document Uris, so content Uris are resolved directly; Google
        // Photos yields its last path segment rather than a path.
        if (!isKitKat && ContentResolver.SCHEME_CONTENT.equals(uri.scheme, ignoreCase = true)) {
            return if (isGooglePhotosUri(uri)) uri.lastPathSegment else getDataColumn(uri)
        }
        if (isKitKat && DocumentsContract.isDocumentUri(MyApplication.getInstance(), uri)) {
            if (isAppFileProviderDocument(uri)) {
                return DocumentsContract.getDocumentId(uri)
            } else if (isExternalStorageDocument(uri)) {
                // The document id has the form "volume:relative", so split[1] requires a colon.
                // For example, "primary:Download/a.pdf" on Q or later yields the app's external
                // Documents directory followed by "/Download/a.pdf".
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":")
                val type = split[0]
                return when {
                    "primary".equals(type, ignoreCase = true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        -> "${MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)}${File.separator}${split[1]}"

                    "primary".equals(type, ignoreCase = true)
                        -> "${Environment.getExternalStorageDirectory()}${File.separator}${split[1]}"

                    "home".equals(type, ignoreCase = true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        -> "${MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)}${File.separator}documents${File.separator}${split[1]}"

                    "home".equals(type, ignoreCase = true)
                        -> "${Environment.getExternalStorageDirectory()}${File.separator}documents${File.separator}${split[1]}"

                    else -> {
                        val path = "${Environment.getExternalStorageDirectory()}${File.separator}documents${File.separator}${split[1]}"
                        if (path.startsWith("file://")) path.replace("file://", "") else path
                    }
                }

            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                if(id != null){
                    // Download ids prefixed with "raw:" already carry a path:
                    // "raw:/storage/emulated/0/Download/a.pdf" becomes
                    // "/storage/emulated/0/Download/a.pdf".
                    if(id.startsWith("raw:")){
                        return id.substring(4)
                    }
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    val contentUriPrefixesToTry =
                        arrayOf(
                            "content://downloads/public_downloads",
                            "content://downloads/my_downloads",
                            "content://downloads/all_downloads"
                        )
                    for (contentUriPrefix in contentUriPrefixesToTry) {
                        val contentUri =
                            ContentUris.withAppendedId(Uri.parse(contentUriPrefix), java.lang.Long.valueOf(id))
                        try {
                            val path = getDataColumn(contentUri)
                            if (path != null && !path.isBlank()) {
                                return path
                            }
                        } catch (e: Exception) {
                            Logger.error(e.toString())
                        }
                    }
                } else {
                    return getDataColumn(uri)
                }
            }else if (isMediaDocument(uri)) {
                // A media document id such as "image:42" selects the Images table and looks up row
                // _id 42. An unknown type, or "download" below Q, leaves contentUri null, so
                // getDataColumn returns null without querying.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":")
                val type = split[0]
                val contentUri:Uri? = when(type){
                    "image"->{ MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
                    "video"->{ MediaStore.Video.Media.EXTERNAL_CONTENT_URI }
                    "audio"->{ MediaStore.Audio.Media.EXTERNAL_CONTENT_URI }
                    "download"->{
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                            null
                        }else{
                            MediaStore.Downloads.EXTERNAL_CONTENT_URI
                        }
                    }
                    else->{ null }
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])
                return getDataColumn(contentUri, selection, selectionArgs)
            }else{
                // Google Drive
                if (isGoogleDriveDocument(uri)) {
                    // Drive documents have no local file behind them, so their bytes are copied
                    // into the cache and that copy's path is returned.
                    return copyContentToCache(uri,context = MyApplication.getInstance())
                }
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            if (isGooglePhotosUri(uri)) {
                return uri.lastPathSegment
            }else if (isGoogleDriveDocument(uri)) {
                return copyContentToCache(uri, MyApplication.getInstance())
            }else if(isHuaweiFileProviderDocument(uri)){
                // A path reported with a "/root" prefix, such as "/root/storage/emulated/0/a.txt",
                // is returned without it as "/storage/emulated/0/a.txt". Otherwise _data is
                // queried again and returned, which may be null.
                val filePath = getDataColumn(uri) ?: uri.toString()
                if (filePath.startsWith("/root")) {
                    return filePath.replace("/root", "")
                }
                return getDataColumn(uri)
            }else {
                return getDataColumn(uri)
            }
        }
        return getDataColumn(uri)
    }



    fun getFileUri(file: File?, forcePlatForm:Boolean): Uri? {
        val uri: Uri?
        if (forcePlatForm) {
            uri = Uri.fromFile(file)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val authority: String =
                    MyApplication.getInstance().packageName.toString() + ".dodoFileProvider"
                uri = try {
                    FileProvider.getUriForFile(MyApplication.getInstance(), authority, file!!)
                } catch (e: Exception) {
                    null
                }
            } else {
                uri = Uri.fromFile(file)
            }
        }
        return uri
    }

    /**
     * getUriForFile runs before the version check on every SDK, so a provider that cannot serve
     * the file throws before any intent is built. Every failure, including startActivity, is only
     * logged.
     */
    fun installApk(context:Context,apkFile: File) {
        try {
            val authority: String = context.packageName + ".dodoFileProvider"
            val uri: Uri? = FileProvider.getUriForFile(context, authority, apkFile)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                Logger.info("UpgradeMode installApk: $uri")
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
            } else {
                Logger.info("UpgradeMode installApk: ${Uri.fromFile(apkFile)}")
                intent.setDataAndType(
                    Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive"
                )
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            Logger.info("UpgradeMode installApk: ${e.message}")
        }

    }
    /**
     * Matches either Drive storage authority exactly and case-sensitively, unlike the ignore-case
     * checks used for the other authorities.
     */
    fun isGoogleDriveDocument(uri: Uri?): Boolean {
        return uri?.authority == "com.google.android.apps.docs.storage.legacy" ||
                uri?.authority == "com.google.android.apps.docs.storage"
    }

    fun isGooglePhotosUri(uri: Uri?): Boolean =
        "com.google.android.apps.photos.content".equals(uri?.authority, ignoreCase = true)

    fun isAppFileProviderDocument(uri: Uri?): Boolean =
        ".dodoFileProvider".equals(uri?.authority, ignoreCase = true)

    /**
     * A null path returns false.
     */
    fun hasUriPrefix(path:String?):Boolean{
        return path?.startsWith("file://") == true || path?.startsWith("content://") == true
    }


    /**
     * Returns null only when the source is missing. An existing file of the same name in Downloads
     * is returned untouched, and otherwise the Downloads destination File is returned even when
     * the copy failed.
     */
    fun copyFileToDownloads(sourceFile: File): File? {
        if (!sourceFile.exists()) {
            Logger.info("SendFile download file no exist!")
            return null
        }
        val destFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/${sourceFile.name}")
        if (destFile.exists()) {
            Logger.info("SendFile download file already exist!")
            return destFile
        }

        // From R on, the copy goes through a MediaStore Downloads row built from DISPLAY_NAME and
        // RELATIVE_PATH. Bytes move in 1024-byte chunks, flushed after each write, and nothing is
        // written if insert or openOutputStream returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            var dos :BufferedOutputStream? = null
            val displayName = sourceFile.name
            try {
                val dis = BufferedInputStream(FileInputStream(sourceFile))
                val timestamp = System.currentTimeMillis()
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                }
                val uri = MyApplication.getInstance().contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                if(uri != null) {
                    val fos: OutputStream? = MyApplication.getInstance().contentResolver.openOutputStream(uri)
                    if (fos != null) {
                        dos = BufferedOutputStream(fos)
                        val bytearr = ByteArray(1024)
                        var len = dis.read(bytearr)
                        while (len >= 0) {
                            dos.write(bytearr, 0, len)
                            dos.flush()
                            len = dis.read(bytearr)
                        }
                        dos.close()
                    }
                }
                Logger.info("SendFile 拷贝耗时: ${System.currentTimeMillis() - timestamp} uri:${uri}")
            } catch (e: Exception) {
                Logger.error("SendFile 拷贝到下载目录异常: ${e.message}")
            }
        } else {
            try {
                // Below R, the file is copied straight to the public Downloads path, overwriting
                // any existing file.
                sourceFile.copyTo(destFile, overwrite = true)
            } catch (e: Exception) {
                Logger.error("SendFile 拷贝到下载目录异常: ${e.message}")
            }
            Logger.error("SendFile writeFileToLocal: 低版本拷贝：${destFile.absolutePath}")
        }
        return destFile
    }


}
