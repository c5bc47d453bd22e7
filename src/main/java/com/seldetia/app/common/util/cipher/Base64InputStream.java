/*
 * Decodes Base64 text from a wrapped stream one byte at a time. read hands out bytes from a small
 * buffer and, once it is used up, calls fillBuffer. fillBuffer collects four alphabet or '='
 * characters, skipping CR and LF, and checks that padding only ends the group. It then unpacks the
 * group into one to three bytes. A padded group must be the last thing in the stream, and eof then
 * stops further reads.
 */
package com.seldetia.app.common.util.cipher;

import java.io.IOException;
import java.io.InputStream;

/**
 * 功能描述：输入base64的装换工具<br>
 * 详细描述：输入base64的装换工具<br>
 */
public class Base64InputStream extends InputStream {

    private InputStream in;
    private int[] buffer;
    private int position = 0;
    /**
     * Set either when the wrapped stream ends on a group boundary or after a padded final group.
     */
    private boolean eof = false;

    public Base64InputStream(InputStream in) {
        this.in = in;
    }

    private void fillBuffer() throws IOException {
        int count = 0;
        int c;
        char[] chars = new char[4];
        while (true) {
            c = this.in.read();
            if (c == -1) {
                // A stream that ends partway through a four-character group is rejected.
                if (count != 0) {
                    throw new IOException("Bad base64 stream");
                } else {
                    this.buffer = new int[0];
                    this.eof = true;
                    return;
                }
            }
            if ((Base64Constants.alphabet.indexOf((char) c) != -1) || ((char) c == Base64Constants.padChar)) {
                chars[count++] = (char) c;
            } else if (((char) c != '\n') && ((char) c != '\r')) {
                throw new IOException("Bad base64 stream");
            }
            if (count < 4) {
                continue;
            }
            break;
        }
        int padCount = 0;
        // Once '=' appears in a group, any later non-pad character is an error, so "AB=C" fails.
        for (int i = 0; i < 4; i++) {
            if (chars[i] == Base64Constants.padChar) {
                if (padCount == 0) {
                    padCount = 1;
                }
            } else if (padCount != 0) {
                throw new IOException("Bad base64 stream");
            }
        }

        /**
         * For every four bytes read from the underlying stream, this
         * object outputs between one and three bytes, depending on how
         * many times the '=' character occurs.
         */
        int outputCount;
        if (chars[3] == Base64Constants.padChar) {
            outputCount = 2;
            // A padded group must be followed directly by end of stream, so even a trailing
            // newline after it is rejected.
            if (this.in.read() != -1) {
                throw new IOException("Bad base64 stream");
            } else {
                this.eof = true;
            }
            if (chars[2] == Base64Constants.padChar) {
                outputCount = 1;
            }
        } else {
            outputCount = 3;
        }
        int bits = 0;
        for (int i = 0; i < 4; i++) {
            if (chars[i] != Base64Constants.padChar) {
                // Each character's six bits go into the 24-bit value, first character highest. For
                // "TWFu" the indices 19, 22, 5 and 46 give 0x4D616E. Pad characters contribute
                // zero.
                bits |= (Base64Constants.alphabet.indexOf(chars[i]) << (6 * (3 - i)));
            }
        }
        this.buffer = new int[outputCount];
        for (int i = 0; i < outputCount; i++) {
            // Byte i takes bits 23-16, 15-8 or 7-0 in turn, so 0x4D616E yields 0x4D, 0x61 and
            // 0x6E.
            this.buffer[i] = ((bits >>> (8 * (2 - i))) & 0xff);
        }
    }

    public void close() throws IOException {
        this.in.close();
    }

    public int read() throws IOException {
        // buffer is null before the first read and after a clean end, so both cases fall into the
        // refill path.
        if ((this.buffer == null) || (this.position == this.buffer.length)) {
            if (this.eof) {
                return -1;
            } else {
                this.fillBuffer();
                // An empty buffer from fillBuffer means the input ended exactly between groups.
                if (this.buffer.length == 0) {
                    this.buffer = null;
                    return -1;
                } else {
                    this.position = 0;
                }
            }
        }
        return this.buffer[(this.position++)];
    }
}
