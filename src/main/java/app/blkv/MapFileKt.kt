/*
 * Opens this file as a MapFile through MapFileProvider, using its absolute path.
 */
package app.blkv

import app.mapfile.MapFileProvider
import java.io.File

fun File.toMapFile(readOnly: Boolean = false): MapFile {
    return MapFileProvider.create(absolutePath, readOnly)
}
