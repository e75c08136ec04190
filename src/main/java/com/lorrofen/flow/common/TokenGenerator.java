/*
 * Builds an operation token of three dot-separated parts: the Base64 app tag, the Base64 of the
 * timestamp followed by ".flow", and a hash that binds both parts to the user token and the
 * upper-cased secret.
 */
package com.lorrofen.flow.common;

import android.util.Base64;

import java.nio.charset.Charset;

public class TokenGenerator {

    /**
     * 生成操作 Token
     */
    public static String generateToken(long timestamp, String userToken, String secret) {
        return encodedAppTag() + "." + encodeTimestamp(timestamp) + "." + buildSignature(timestamp, userToken, secret);
    }

    /**
     * 对APP标志进行Base64编码
     */
    private static String encodedAppTag() {
        return Base64.encodeToString("flow".getBytes(Charset.defaultCharset()), Base64.NO_WRAP);
    }

    /**
     * 对时间进行Base64编码
     */
    private static String encodeTimestamp(long timestamp) {
        String encodeStr = timestamp + ".flow";
        return Base64.encodeToString(encodeStr.getBytes(Charset.defaultCharset()), Base64.NO_WRAP);
    }

    /**
     * 对 userToken + secret 做哈希
     */
    private static String hashPair(String userToken, String secret) {
        return HashUtils.hash(userToken + secret);
    }

    /**
     * 生成签名
     */
    private static String buildSignature(long timestamp, String userToken, String secret) {
        // A null secret skips upper-casing and then enters the concatenation as the text "null".
        // For example, userToken "u1" with a null secret hashes "u1null".
        if (secret != null) {
            secret = secret.toUpperCase();
        }
        String sign = encodedAppTag() + encodeTimestamp(timestamp) + hashPair(userToken, secret);
        return HashUtils.hash(sign);
    }
}
