/*
 * Keeps a growable byte buffer with a write cursor that can be moved back to overwrite or cut
 * short with trancate. The content is always the first length bytes; array space past that is not
 * content. The byte reads, the input stream and toString all stop at length.
 */
package net.evmeren.stu.io;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * <code>BinaryStream</code>は、伸長可能なバイトバッファのクラスです。
 * 書き込みは現在位置から上書きし、末尾を越えるとバッファを伸ばします。位置はバッファ先頭からの0始まりのオフセットです。
 *
 */
public final class BinaryStream {

    //  //    <<< 変数 >>> //
    private byte buffer[];
    /**
     * Only the first length bytes of buffer are content; this is the highest position ever
     * written, lowered only by trancate.
     */
    private int length;
    /**
     * The index of the next write. It can be below length, and then writes overwrite content
     * without changing length.
     */
    private int position;

    //  //    <<< コンストラクタ >>> //
    /**
     * コンストラクタ。空のバッファを作成します。
     *
     */
    public BinaryStream() {
        this(16);
    }

    /**
     * コンストラクタ。指定した初期容量の空のバッファを作成します。
     *
     * @param size 初期容量
     */
    public BinaryStream(final int size) {
        // Size 0 is accepted: the first write grows the array to max(0 + 1, 0) = 1.
        this.buffer = new byte[size];
    }

    //  //    <<< メソッド(一般) >>> //
    /**
     * 現在位置に1バイト書き込み、現在位置を1つ進めます。
     *
     * @param b 書き込むバイト
     */
    public void write(final byte b) {
        if (this.position >= this.buffer.length) {
            // Growth doubles the array, or grows it to position + 1 if that is larger: from 16 at
            // position 16 it becomes 32, but after setAbsolutePosition(100) it becomes 101.
            this.buffer = Arrays.copyOf(this.buffer,
                    Math.max(this.position + 1, this.buffer.length * 2));
        }
        this.buffer[this.position++] = b;
        // A write inside the content leaves length as it is; only a write past the end extends it.
        this.length = Math.max(this.length, this.position);
    }

    /**
     * 指定位置のバイトを返します。
     *
     * @param position 0始まりの位置
     * @return バイト
     * @throws IndexOutOfBoundsException 位置が内容の範囲外の場合
     */
    public byte read(final long position) {
        if (position >= this.length) {
            throw new IndexOutOfBoundsException("position " + position + " of " + this.length);
        }
        return this.buffer[(int) position];
    }

    /**
     * 内容のバイト数を返します。
     *
     * @return バイト数
     */
    public long length() {
        return this.length;
    }

    /**
     * 内容を読むストリームを返します。
     *
     * @return InputStream
     */
    public InputStream getInputStream() {
        return new ByteArrayInputStream(this.buffer, 0, this.length);
    }

    /**
     * 現在位置から書き込むストリームを返します。
     *
     * @return OutputStream
     */
    public OutputStream getOutputStream() {
        return new OutputStream() {
            public void write(final int b) {
                // The cast keeps the low 8 bits of the int, as OutputStream.write(int) requires.
                BinaryStream.this.write((byte) b);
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
     * 内容を指定したバイト数に切り詰めます。
     *
     * @param len 切り詰め後のバイト数
     */
    public void trancate(final long len) {
        // Only shrinks: a len above the current length changes nothing. The cursor is pulled back
        // so the next write appends at the new end.
        this.length = (int) Math.min(len, this.length);
        this.position = Math.min(this.position, this.length);
    }

    /**
     * 内容をデフォルトの文字セットで文字列にして返します。
     *
     * @return String 文字列
     */
    public String toString() {
        return new String(this.buffer, 0, this.length);
    }

}
