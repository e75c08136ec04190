/*
 * Holds the emoji strings that CommentEmojiPresenter turns into one horizontal row of tappable
 * emoji.
 */
package com.lorrofen.flow.comment.mvp.model;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CommentEmojiModel implements Serializable {
    private List<String> emojiDataList;
}
