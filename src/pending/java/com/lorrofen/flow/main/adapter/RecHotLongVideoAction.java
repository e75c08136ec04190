/*
 * On any emitted item, starts the hot video page for the captured feed entity, using the context
 * from ContextUtils.
 */
package com.lorrofen.flow.main.adapter;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import rx.functions.Action1;
import com.lorrofen.flow.common.ContextUtils;
import com.lorrofen.flow.video.activity.HotVideoActivity;

final class RecHotLongVideoAction implements Action1 {

    private final RecHotLongVideoAdapter adapter;

    private final ItemFeedDataEntity entity;

    private RecHotLongVideoAction(RecHotLongVideoAdapter adapter, ItemFeedDataEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    public static Action1 create(RecHotLongVideoAdapter adapter, ItemFeedDataEntity entity) {
        return new RecHotLongVideoAction(adapter, entity);
    }

    @Override
    public void call(Object object) {
        // A null channel on the adapter gives channel id 0, so the page still starts. The emitted
        // item itself is ignored.
        HotVideoActivity.start(ContextUtils.getContext(), adapter.channel == null ? 0 : adapter.channel.getChannelId(), entity);
    }
}
