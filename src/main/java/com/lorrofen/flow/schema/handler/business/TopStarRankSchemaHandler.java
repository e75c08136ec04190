/*
 * Handles the "topstar_rank" host by opening the new star rank detail tabs on the URL-decoded
 * "tag" value and the numeric "channel_id".
 */
package com.lorrofen.flow.schema.handler.business;

import android.net.Uri;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.main.activity.NewStarRankDetailTabActivity;
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler;
import com.lorrofen.flow.schema.handler.data.CommonData;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class TopStarRankSchemaHandler extends SingleHostSchemaHandler {

    public TopStarRankSchemaHandler() {
        super("topstar_rank");
    }

    @Override
    protected void handleUri(Uri uri, CommonData commonData) {
        String tabString = getQueryValue(uri, "tag");
        int channelId = 0;
        try {
            // Any parse failure of channel_id, including its absence, is logged and leaves channel
            // 0.
            channelId = Integer.valueOf(getQueryValue(uri, "channel_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Only UnsupportedEncodingException is caught, so this null check is what keeps a
            // missing tag from throwing; the launch then gets "" instead.
            if (tabString != null) {
                tabString = URLDecoder.decode(tabString, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NewStarRankDetailTabActivity.Companion.launchWithTag(ContextHolder.getContext(), tabString == null ? "" : tabString, channelId);
    }
}
