/*
 * Decodes a DER-encoded RSA private key with DerReader. The outer element must be a SEQUENCE.
 * Inside it, the first element is skipped and the next eight integers are read in order as
 * modulus, public and private exponents, the two primes, their exponents and the CRT coefficient.
 * Together they build the RSAPrivateCrtKeySpec that signRsa hands to KeyFactory.
 */
package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import java.security.spec.RSAPrivateCrtKeySpec;

public class RsaPrivateKeyParser {

    private RSAPrivateCrtKeySpec keySpec;  // suited for java.security.Keyfactory

    public RsaPrivateKeyParser(byte[] bytes) throws IOException {
        parse(bytes);
    }

    private void parse(byte[] bytes) throws IOException {
        DerReader derReader = new DerReader(bytes);
        DerNode derNode = derReader.read();

        // 16 is the DER SEQUENCE tag
        if (derNode.getTag() != 16) {
            throw new IOException("Invalid DER: not a sequence");
        }
        derReader = derNode.getParser();
        derNode = derReader.read();  // skip version field

        // Reads are positional, so reordering these lines builds a wrong key rather than failing.
        BigInteger modulus = derReader.read().getInteger();
        BigInteger publicExponent = derReader.read().getInteger();
        BigInteger privateExponent = derReader.read().getInteger();
        BigInteger primeP = derReader.read().getInteger();
        BigInteger primeQ = derReader.read().getInteger();
        BigInteger primeExponentP = derReader.read().getInteger();
        BigInteger primeExponentQ = derReader.read().getInteger();
        BigInteger crtCoef = derReader.read().getInteger();

        keySpec = new RSAPrivateCrtKeySpec(modulus, publicExponent, privateExponent,
                primeP, primeQ, primeExponentP, primeExponentQ, crtCoef);
    }

    public RSAPrivateCrtKeySpec getKeySpec() {
        return keySpec;
    }
}
