/*
 * Handles the "hot_video_list" host by opening the hot video page for the channel given in
 * "channel_id".
 */
package com.lorrofen.flow.schema.handler.business;

import android.net.Uri;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler;
import com.lorrofen.flow.schema.handler.data.CommonData;
import com.lorrofen.flow.video.activity.HotVideoActivity;

public class HotVideoListSchemaHandler extends SingleHostSchemaHandler {

    public HotVideoListSchemaHandler() {
        super("hot_video_list");
    }

    @Override
    protected void handleUri(Uri uri, CommonData commonData) {

        int channelId = 0;
        // Any parse failure, including a missing value, is logged and leaves channel 0, so the
        // page still opens; for example, channel_id=x launches channel 0.
        try {
            channelId = Integer.valueOf(getQueryValue(uri, "channel_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        HotVideoActivity.launchForChannel(ContextHolder.getContext(), channelId);

    }
}
