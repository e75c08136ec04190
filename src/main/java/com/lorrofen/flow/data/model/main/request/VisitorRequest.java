/*
 * Visitor list request paged by nextTimestamp instead of a page number. Lombok @Data supplies its
 * accessors.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.Data;

@Data
public class VisitorRequest extends CommonRequest {
    private long nextTimestamp;
}
