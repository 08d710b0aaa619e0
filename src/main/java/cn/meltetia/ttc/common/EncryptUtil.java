package cn.meltetia.ttc.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 content hashing for uploaded files (the Redis hash "SHA" is keyed by these hex digests).
 */
public class EncryptUtil {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /** Shared SHA-1 digest: callers update() it with the content, then digest(). */
    public static MessageDigest messagedigest;

    static {
        try {
            messagedigest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Lower-case hex form of the bytes, two characters per byte.
     */
    public static String bufferToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX_DIGITS[(b >> 4) & 0x0f]);
            sb.append(HEX_DIGITS[b & 0x0f]);
        }
        return sb.toString();
    }
}
