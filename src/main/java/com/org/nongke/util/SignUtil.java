/*
 * Signs request text by hashing its UTF-8 bytes with SHA-1 and writing the digest as hex.
 */
package com.org.nongke.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtil {
    /**
     * The request signature: the lower-case hex SHA-1 of the text.
     */
    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // %02x turns a negative byte into its unsigned value and pads to two digits, so -1
                // becomes "ff" and the 20-byte digest always gives 40 characters.
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
