/*
 * Response wrapping one BibiCommentInfo reused from the feed detail response type.
 */
package com.lorrofen.flow.data.model.bibi.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

/**
 * @desc 一级评论回复
 */
@Data
public class BibiCommentLevel1DataResponse extends CommonResponse {
    private ItemBibiFeedDetailResponse.BibiCommentInfo data;
}
