/*
 * Splits a byte array into consecutive DER elements. Each read() consumes one tag byte, a short-
 * or long-form length and that many content bytes, and moves the shared cursor so the next call
 * starts at the following element.
 */
package unnamed;

import java.io.IOException;

/**
 * Reads DER elements (tag, length, content) one after another from a byte array.
 */
public final class DerReader {
    private final byte[] data;
    private int pos;

    public DerReader(byte[] data) {
        this.data = data;
    }

    public DerNode read() throws IOException {
        int tag = next() & 0x1F;
        int length = next();
        if ((length & 0x80) != 0) {
            int count = length & 0x7F;
            length = 0;
            for (int i = 0; i < count; i++) {
                // In long form the low seven bits give the number of length bytes. For example,
                // 0x82 0x01 0x00 gives count 2 and length 0x0100 = 256.
                length = (length << 8) | next();
            }
        }
        // A negative length, or one running past the end of the array, is rejected before any
        // bytes are copied.
        if (length < 0 || pos + length > data.length) {
            throw new IOException("Invalid DER: bad length");
        }
        byte[] value = new byte[length];
        System.arraycopy(data, pos, value, 0, length);
        pos += length;
        return new DerNode(tag, value);
    }

    private int next() throws IOException {
        if (pos >= data.length) {
            throw new IOException("Invalid DER: truncated");
        }
        return data[pos++] & 0xFF;
    }
}
