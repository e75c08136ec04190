/*
 * Request carrying a single free-text feedback description; @Data equality ignores inherited
 * fields.
 */
package com.lorrofen.flow.data.model.frontend.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class UserFeedBackRequest extends CommonRequest {
    private String desc;
}
