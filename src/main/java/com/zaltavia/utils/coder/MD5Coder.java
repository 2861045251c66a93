/*
 * Hashes text to lower-case hex with MD5 or SHA-256; both public methods share hexDigest.
 */
package com.zaltavia.utils.coder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Coder {

    /** The lower-case hex MD5 of the text's UTF-8 bytes. */
    public static String encode(String text) {
        return hexDigest("MD5", text);
    }

    /** The lower-case hex SHA-256 of the text's UTF-8 bytes. */
    public static String getSHA256StrJava(String text) {
        return hexDigest("SHA-256", text);
    }

    private static String hexDigest(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros, so each byte gives two characters: 32 for MD5's 16
                // bytes, 64 for SHA-256's 32.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support both algorithms, so the checked exception is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
