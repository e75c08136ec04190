/*
 * Video node model with media, size and linkage fields; the hand-written getters prefer the URL
 * fields and mark them with a fixed prefix.
 */
package com.lorrofen.flow.data.model.common;

import android.text.TextUtils;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
public class VideoNode {
    public String treeId;
    public String name;
    public String nodeTitle;
    public boolean isFirst;
    public String cover;
    public String coverUrl;
    public long duration;
    public int height;
    public int width;
    public String videoPath;
    public String videoUrl;
    public List<ChoiceTreeNode> choiceList;
    public String previousId;

    /**
     * Lombok keeps this getter: a non-empty videoUrl is returned with the prefix, else videoPath;
     * reading the public field bypasses it.
     */
    public String getVideoPath() {
        return TextUtils.isEmpty(videoUrl) ? videoPath : "&%*"+videoUrl;
    }

    public String getCover() {
        return TextUtils.isEmpty(coverUrl) ? cover : "&%*"+coverUrl;
    }

    @Data
    @AllArgsConstructor
    public static class ChoiceTreeNode {
        public String treeId;
    }
}
