/*
 * Adapts an RxJava Action1 to a Callback2: the emitted object is cast to a list of media buckets
 * and passed on only when it is non-empty, so a null or empty result never reaches the callback.
 */
package com.lorrofen.flow.bibi.feed;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.data.model.tool.MediaBucket;
import com.lorrofen.flow.listener.Callback2;

import java.util.List;

import rx.functions.Action1;

final class AlbumListCallback implements Action1 {

    private final Callback2 callback;

    private AlbumListCallback(Callback2 callback) {
        this.callback = callback;
    }

    public static Action1 create(Callback2 callback) {
        return new AlbumListCallback(callback);
    }

    @Override
    public void call(Object o) {
        List<MediaBucket> mediaBucketList = (List<MediaBucket>) o;
        if(!CollectionUtils.isEmpty(mediaBucketList)) {
            callback.call(mediaBucketList);
        }
    }
}
