package fileutil

import app.helper.CacheUtils

/**
 * This byte count as a readable size, as CacheUtils.formatFileSize writes it.
 */
fun Long.formatFileSize(): String = CacheUtils.formatFileSize(this)
