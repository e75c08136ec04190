/*
 * Carries a single ItemCommentEntity as data in a CommonResponse subclass, with Lombok-generated
 * accessors.
 */
package com.lorrofen.flow.data.model.comment.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;

import lombok.Data;

@Data
public class SendCommentResponse extends CommonResponse {
    private ItemCommentEntity data;
}
