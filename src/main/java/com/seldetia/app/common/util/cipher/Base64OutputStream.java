/*
 * Encodes bytes written to it as Base64 onto a wrapped stream. write packs each byte into a 24-bit
 * accumulator, and after three bytes flushBlock emits four characters. close flushes any partial
 * group with '=' padding before closing the wrapped stream, so one or two trailing bytes are only
 * written if close is called.
 */
package com.seldetia.app.common.util.cipher;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 功能描述：输出base64的装换工具<br>
 * 详细描述：输出base64的装换工具<br>
 */
public class Base64OutputStream extends OutputStream {
    private OutputStream out = null;
    private int bits = 0;
    private int bitCount = 0;
    private int lineCount = 0;
    private int lineLength = 0;

    public Base64OutputStream(OutputStream out, int lineLength) {
        this.out = out;
        this.lineLength = lineLength;
    }

    public void close() throws IOException {
        flushBlock();
        this.out.close();
    }

    protected void flushBlock() throws IOException {
        if (this.bitCount > 0) {
            // The CRLF is written before a group once lineLength characters are on the line, so
            // output never ends with a line break. A lineLength of zero or less disables wrapping.
            if ((this.lineLength > 0) && (this.lineCount == this.lineLength)) {
                this.out.write("\r\n".getBytes());
                this.lineCount = 0;
            }
            // 获取相应字母值
            char c1 = Base64Constants.alphabet.charAt(this.bits << 8 >>> 26);
            char c2 = Base64Constants.alphabet.charAt(this.bits << 14 >>> 26);
            // With one byte pending, only c1 and c2 carry data and the group ends "==". Two bytes
            // give one '='.
            char c3 = this.bitCount < 2 ? Base64Constants.padChar : Base64Constants.alphabet.charAt(this.bits << 20 >>> 26);
            char c4 = this.bitCount < 3 ? Base64Constants.padChar : Base64Constants.alphabet.charAt(this.bits << 26 >>> 26);
            this.out.write(c1);
            this.out.write(c2);
            this.out.write(c3);
            this.out.write(c4);
            this.lineCount += 4;
            this.bitCount = 0;
            this.bits = 0;
        }
    }

    public void write(int b) throws IOException {
        b = b & 0xff;
        // The first byte lands in bits 23-16, the second in 15-8 and the third in 7-0.
        this.bits |= b << 16 - this.bitCount * 8;
        this.bitCount += 1;
        if (this.bitCount == 3) {
            flushBlock();
        }
    }
}
