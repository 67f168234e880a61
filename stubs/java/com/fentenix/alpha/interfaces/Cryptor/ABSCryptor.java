// Stand-in for the Payhub pay framework's ABSCryptor: decrypts server replies with the project's AES helper (unnamed.AesCrypto).
package com.fentenix.alpha.interfaces.Cryptor;

import java.security.GeneralSecurityException;

import unnamed.AesCrypto;

public class ABSCryptor {
    /** Decrypts hex-encoded cipher text. */
    public String decrypt(String data) {
        try {
            return AesCrypto.decrypt(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("Reply can't be decrypted", e);
        }
    }
}
