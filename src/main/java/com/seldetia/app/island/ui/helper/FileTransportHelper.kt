/*
 * Builds a LocalFile for a Uri, taking the display name and size from FileUtils and the path from
 * getPathByUri; a missing or non-numeric size becomes 0.
 */
package com.seldetia.app.island.ui.helper

import android.net.Uri
import com.seldetia.app.island.util.FileUtils

class FileTransportHelper {

    companion object {

        fun getMetaData(uri: Uri): LocalFile {
            val localFile = LocalFile(uri)
            FileUtils.queryNameAndSize(uri) { displayName, size ->
                localFile.fileName = displayName
                localFile.size = size?.toLongOrNull() ?: 0
            }
            localFile.path = FileUtils.getPathByUri(uri)
            return localFile
        }
    }
}
