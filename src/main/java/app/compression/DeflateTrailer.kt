package app.compression

import okio.ByteString
import okio.ByteString.Companion.decodeHex

/**
 * Bytes that end a sync-flushed deflate output.
 */
val syncFlushTail: ByteString = "000000ffff".decodeHex()
