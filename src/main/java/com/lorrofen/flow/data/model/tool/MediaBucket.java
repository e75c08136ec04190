/*
 * Groups ItemMedia entries under one bucket name.
 */
package com.lorrofen.flow.data.model.tool;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class MediaBucket {

    private String bucketName;
    private List<ItemMedia> mediaList = new ArrayList<>();

    /**
     * Appends with no null or duplicate check, keeping insertion order.
     */
    public void addItemMedia(ItemMedia itemMedia) {
        mediaList.add(itemMedia);
    }
}
