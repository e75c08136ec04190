/*
 * Carries one BibiFeedEntity; the constructor stores the reference it is given and getItemFeedData
 * returns that same reference.
 */
package com.lorrofen.flow.data.event;

import com.lorrofen.flow.data.model.bibi.common.BibiFeedEntity;

public class BibiPublishSuccessEvent {

    private BibiFeedEntity itemFeedData;

    public BibiFeedEntity getItemFeedData() {
        return itemFeedData;
    }

    public BibiPublishSuccessEvent(BibiFeedEntity itemFeedData) {
        this.itemFeedData = itemFeedData;
    }
}
