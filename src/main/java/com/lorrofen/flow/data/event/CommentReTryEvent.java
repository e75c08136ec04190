/*
 * The comment list is null until setCommentInfos, which Lombok @Data generates, is called.
 */
package com.lorrofen.flow.data.event;

import com.lorrofen.flow.data.model.comment.response.MultiCommentDataResponse;

import java.util.List;

import lombok.Data;

//评论的实时重发
@Data
public class CommentReTryEvent {
    List<MultiCommentDataResponse.CommentInfo> commentInfos;
}
