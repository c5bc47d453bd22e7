/*
 * Serializable, mutable record of a picked file: its Uri, name, path and size (0 when unknown).
 */
package com.seldetia.app.island.ui.helper

import android.net.Uri
import java.io.Serializable

data class LocalFile(
    var uri: Uri? = null,
    var fileName: String? = null,
    var path: String? = null,
    var size: Long = 0,
) : Serializable
