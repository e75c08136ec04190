/*
 * Passes each result string, together with the position fixed at creation and the captured adapter
 * instance, to the static access$9600 method of GoodsDetailsFeedPictureAdapter$1.
 */
package com.lorrofen.flow.tool.adapter;

import com.lorrofen.flow.listener.ResultListener;

final class FeedPictureCallback implements ResultListener {
    private final GoodsDetailsFeedPictureAdapter$1 adapter;
    private final int position;

    private FeedPictureCallback(GoodsDetailsFeedPictureAdapter$1 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static ResultListener create(GoodsDetailsFeedPictureAdapter$1 adapter, int position) {
        return new FeedPictureCallback(adapter, position);
    }

    @Override
    public void onResult(String result) {
        GoodsDetailsFeedPictureAdapter$1.access$9600(adapter, position, result);
    }
}
