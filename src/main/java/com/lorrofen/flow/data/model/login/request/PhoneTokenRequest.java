package com.lorrofen.flow.data.model.login.request;

import lombok.Data;

/**
 * The result of the one-tap login page: code "600000" carries the token to log in with.
 */
@Data
public class PhoneTokenRequest {
    private String code;
    private String token;
}
