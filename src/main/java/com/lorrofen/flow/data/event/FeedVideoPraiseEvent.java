/*
 * Carries one final int position; @ConstructorProperties names the constructor argument so bean
 * tools can map it to getPosition.
 */
package com.lorrofen.flow.data.event;

import java.beans.ConstructorProperties;

public class FeedVideoPraiseEvent {
    private final int position;

    public int getPosition() {
        return position;
    }

    @ConstructorProperties("position")
    public FeedVideoPraiseEvent(int position) {
        this.position = position;
    }
}
