/*
 * Keeps a growable char buffer with a movable write cursor, the same scheme as the byte buffer in
 * this package. Chars come in through write(char), through a single shared Writer, or as bytes
 * through an ASCII output stream. Each of these goes through write(char), so they all follow the
 * same growth and length rules. Content is the first length chars; reads, the Reader, the ASCII
 * input stream and toString all stop there.
 */
package net.evmeren.stu.io;

import java.io.ByteArrayInputStream;
import java.io.CharArrayReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * <code>CharacterStream</code>は、伸長可能な文字バッファのクラスです。
 * 書き込みは現在位置から上書きし、末尾を越えるとバッファを伸ばします。位置はバッファ先頭からの0始まりのオフセットです。
 *
 */
public final class CharacterStream {

    //  //    <<< 変数 >>> //
    private char buffer[] = new char[16];
    private int length;
    private int position;
    /**
     * The one Writer that getWriter always returns. It passes each char in the range to
     * write(char), so it writes at the shared cursor and grows the buffer in the same way.
     */
    private final Writer writer = new Writer() {
        public void write(final char cbuf[], final int off, final int len) {
            for (int i = off; i < off + len; i++) {
                CharacterStream.this.write(cbuf[i]);
            }
        }

        // Flush and close do nothing, so closing the writer does not stop later writes through it.
        public void flush() {
        }

        public void close() {
        }
    };

    //  //    <<< メソッド(一般) >>> //
    /**
     * 現在位置に1文字書き込み、現在位置を1つ進めます。
     *
     * @param c 書き込む文字
     */
    public void write(final char c) {
        // Growth example: from 16 chars at position 16 the array doubles to 32; at position 40 it
        // grows to 41, because that is more than 32.
        if (this.position >= this.buffer.length) {
            this.buffer = Arrays.copyOf(this.buffer,
                    Math.max(this.position + 1, this.buffer.length * 2));
        }
        this.buffer[this.position++] = c;
        this.length = Math.max(this.length, this.position);
    }

    /**
     * 指定位置の文字を返します。
     *
     * @param position 0始まりの位置
     * @return 文字
     * @throws IndexOutOfBoundsException 位置が内容の範囲外の場合
     */
    public char read(final int position) {
        if (position >= this.length) {
            // Only the upper bound is checked against length; array space past the content is
            // never returned.
            throw new IndexOutOfBoundsException("position " + position + " of " + this.length);
        }
        return this.buffer[position];
    }

    /**
     * 内容の文字数を返します。
     *
     * @return 文字数
     */
    public long length() {
        return this.length;
    }

    /**
     * 内容を読むReaderを返します。
     *
     * @return Reader
     */
    public Reader getReader() {
        return new CharArrayReader(this.buffer, 0, this.length);
    }

    /**
     * 現在位置から書き込むWriterを返します。常に同じインスタンスです。
     *
     * @return Writer
     */
    public Writer getWriter() {
        return this.writer;
    }

    /**
     * 内容をASCIIで読むストリームを返します。ASCII以外の文字は置換文字になります。
     *
     * @return InputStream
     */
    public InputStream getInputAsciiStream() {
        // US-ASCII encoding puts '?' in place of each char it can't encode, so the stream has
        // exactly one byte per char.
        return new ByteArrayInputStream(toString().getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * 現在位置からASCIIで書き込むストリームを返します。
     *
     * @return OutputStream
     */
    public OutputStream getOutputAsciiStream() {
        return new OutputStream() {
            public void write(final int b) {
                // Masking with 0xFF turns each byte value into the char with the same code from 0
                // to 255, one char per byte.
                CharacterStream.this.write((char) (b & 0xFF));
            }
        };
    }

    /**
     * 現在位置を設定します。
     *
     * @param position 0始まりの位置
     */
    public void setAbsolutePosition(final long position) {
        this.position = (int) position;
    }

    /**
     * 内容を指定した文字数に切り詰めます。
     *
     * @param len 切り詰め後の文字数
     */
    public void trancate(final long len) {
        this.length = (int) Math.min(len, this.length);
        // Like the byte buffer, this never grows the content, and it keeps the cursor at or before
        // the new end.
        this.position = Math.min(this.position, this.length);
    }

    /**
     * 内容を文字列として返します。
     *
     * @return String 文字列
     */
    public String toString() {
        return new String(this.buffer, 0, this.length);
    }

}
