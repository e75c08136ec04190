/*
 * Request carrying a log storage key and user id, which are set only through the constructor
 * because setters are suppressed.
 */
package com.lorrofen.flow.data.model.common;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@Setter(AccessLevel.NONE)
@Getter
@AllArgsConstructor
public class ReportLogInfoRequest extends CommonRequest {
    private String logOSSKey;
    private long userId;
}
