package me.welteno.wac.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    // 32 upper-case hex digits, like the entries of the "Whitelisted Mods" default.
    public static String getMD5Hash(String text) {
        try {
            // Signum 1 keeps the digest positive. %032X puts back the leading zeros that
            // BigInteger drops, so "" gives D41D8CD98F00B204E9800998ECF8427E.
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this should not occur.
            throw new RuntimeException(e);
        }
    }
}
