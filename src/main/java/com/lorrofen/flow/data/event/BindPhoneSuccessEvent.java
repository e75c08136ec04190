/*
 * Two string fields; Lombok @Data generates their getters, setters, equals and hashCode.
 */
package com.lorrofen.flow.data.event;

import lombok.Data;

@Data
public class BindPhoneSuccessEvent {
    private String phoneNum;
    private String areaCode;
}
