/*
 * Carries a signature string, empty by default, and a signature version set from ConstantsVersion.
 */
package com.lorrofen.flow.data.model;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class ClientRequest {
    private String sig = "";//签名
    private int version;//签名版本号, 目前是 1
    {
        version = ConstantsVersion.SIGNATURE_VERSION;
    }
}
