package app.ui

import java.nio.ByteBuffer

/**
 * Copies from 0 to the limit whatever the prior position; the position then ends at the limit.
 */
fun ByteBuffer.toByteArray(): ByteArray {
    rewind()    // Read from position 0 up to the limit

    val data = ByteArray(remaining())
    get(data)   // Copy the buffer into a byte array

    return data // Return the byte array
}
