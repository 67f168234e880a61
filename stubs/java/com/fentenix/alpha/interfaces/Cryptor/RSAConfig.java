// Stand-in for the Payhub pay framework's RSAConfig: names of the server's public key fields and of the preferences file that keeps them.
package com.fentenix.alpha.interfaces.Cryptor;

public final class RSAConfig {
    public static final String PUBLIC_KEY_abs = "PublicKey";
    public static final String PUBLIC_KEY_NUM = "PublicKeyNum";
    public static final String PUBLIC_KEY_FILE = "payhub_rsa_public_key";

    private RSAConfig() {
    }
}
