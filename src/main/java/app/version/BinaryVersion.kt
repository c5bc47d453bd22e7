/*
 * Reads a version from a stream as an int count followed by that many ints, and judges
 * compatibility against the fixed current version 1.0.7 using BaseVersion's rule.
 */
package app.version

import java.io.DataInputStream
import java.io.InputStream
import versioning.BaseVersion

class BinaryVersion(vararg numbers: Int) : BaseVersion(*numbers) {
    companion object {
        @JvmField
        val CURRENT_VERSION = BinaryVersion(1, 0, 7)

        init {
            // An empty version is built once when the class loads; it is not kept.
            BinaryVersion()
        }

        fun read(stream: InputStream): BinaryVersion {
            val dataInputStream = DataInputStream(stream)
            // A count of zero or below yields an empty version, since 1..size is then empty.
            val size = dataInputStream.readInt()
            return BinaryVersion(*(1..size).map { dataInputStream.readInt() }.toIntArray())
        }

    }

    override fun isCompatible(): Boolean {
        return this.isCompatibleWith(CURRENT_VERSION)
    }
}
