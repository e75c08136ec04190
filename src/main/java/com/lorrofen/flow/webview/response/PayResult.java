/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for the two fields.
 */
package com.lorrofen.flow.webview.response;

import lombok.Data;

@Data
public class PayResult {

    private int errCode;
    private long endTime;
}
