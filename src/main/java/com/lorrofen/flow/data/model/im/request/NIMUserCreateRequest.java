/*
 * Request that carries one user ID and is built through the Lombok builder, and whose equality
 * also compares inherited fields.
 */
package com.lorrofen.flow.data.model.im.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@Builder
@EqualsAndHashCode(callSuper = true)
public class NIMUserCreateRequest extends CommonRequest {

    /**
     * 网易IM 用户ID
     */
    private String userID;
}
