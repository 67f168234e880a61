/*
 * Stores a tag and its raw content; getParser opens a new reader on the content for nested
 * elements.
 */
package unnamed;

import java.math.BigInteger;

/**
 * One DER element: its tag number and content bytes (RsaPrivateKeyParser reads a PKCS#1 key with it).
 */
public final class DerNode {
    private final int tag;
    private final byte[] value;

    DerNode(int tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    /** The tag number, e.g. 2 INTEGER, 16 SEQUENCE. */
    public int getTag() {
        return tag;
    }

    /** A reader over the content of this (constructed) element. */
    public DerReader getParser() {
        return new DerReader(value);
    }

    /**
     * Reads the content as two's-complement big-endian: {0x00, (byte) 0x80} gives 128, and {(byte)
     * 0x80} alone gives -128.
     */
    public BigInteger getInteger() {
        return new BigInteger(value);
    }
}
