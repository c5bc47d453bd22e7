/*
 * Round-trips two texts through one MessageDeflater and one MessageInflater, checking that
 * deflating changes each buffer in place and inflating restores it exactly.
 */
package app.compression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import okio.Buffer;

public class MessageCompressionTest {
    @Test
    public void deflatedMessagesInflateBackInOrder() throws Exception {
        MessageDeflater deflater = new MessageDeflater(false);
        MessageInflater inflater = new MessageInflater(false);
        for (String text : new String[]{"hello hello hello hello", "second message"}) {
            Buffer buffer = new Buffer().writeUtf8(text);
            deflater.deflate(buffer);
            // snapshot() copies the buffer without consuming it, so the deflated bytes are still
            // there for inflate.
            assertNotEquals(text, buffer.snapshot().utf8());
            inflater.inflate(buffer);
            assertEquals(text, buffer.readUtf8());
        }
        deflater.close();
        inflater.close();
    }
}
