package com.lorrofen.flow.common;

public class AuthUtils {

    /**
     * 生成请求头 Authentication：用户ID + "." + 操作 Token
     * The userId part is plain, so the server knows the account; the token part is signed with
     * the salt and password the login returned, over the current time.
     */
    public static String createAuthentication(long userId, String salt, String password) {
        return userId + "." + TokenGenerator.generateToken(System.currentTimeMillis(), salt, password);
    }
}
