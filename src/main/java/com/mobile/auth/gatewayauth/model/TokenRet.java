package com.mobile.auth.gatewayauth.model;

import lombok.Data;

/**
 * A token result as it is written out in JSON: the carrier, the result code and its message.
 */
@Data
public class TokenRet {
    private String vendorName;
    private String code;
    private String msg;
}
