/*
 * Serializable feed post with text, topic, counts, creation time, photos, like state and author;
 * Lombok @Data supplies accessors and canEqual-based equality.
 */
package com.lorrofen.flow.data.model.bibi.common;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class BibiFeedEntity implements Serializable{

    private String id;
    private String beepContent;
    private String beepTopic;
    private int commentNum;
    private int shareNum;
    private long createTime;

    private List<ItemBibiPhoto> photos;
    private BibiLikeDetail likeDetail;
    private BibiUserInfo userInfo;

    public boolean canEqual(Object o) {
        return o instanceof BibiFeedEntity;
    }
}
