/*
 * Carries a list of emoji strings, nested one level down under data, as a CommonResponse subclass.
 */
package com.lorrofen.flow.data.model.comment.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

@Data
public class CommentEmojiResponse extends CommonResponse{
    private CommentEmojiData data;

    @Data
    public static class CommentEmojiData{
        private List<String> emojiInfoList;
    }
}
