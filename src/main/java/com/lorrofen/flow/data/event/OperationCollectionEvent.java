/*
 * Carries a collected flag, an optional click source and a feed id. Neither constructor sets
 * feedId, so it stays null until setFeedId is called; Lombok @Data generates that setter.
 */
package com.lorrofen.flow.data.event;

import lombok.Data;

/**
 * <p>
 *     添加收藏、移除收藏 OperationCollectionEvent
 * </p>
 */
@Data
public class OperationCollectionEvent {
    String feedId;
    private boolean isCollected;
    private String clickFrom;

    public OperationCollectionEvent(boolean isCollected) {
        this.isCollected = isCollected;
    }

    public OperationCollectionEvent(boolean isCollected, String clickFrom) {
        this.isCollected = isCollected;
        this.clickFrom = clickFrom;
    }
}
