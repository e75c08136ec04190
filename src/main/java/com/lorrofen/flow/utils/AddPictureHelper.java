package com.lorrofen.flow.utils;

import android.app.Activity;
import android.content.Intent;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;
import com.lorrofen.flow.tool.data.CameraTabType;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.data.SendFeedInfoData;

/**
 * Opens the album tab to add pictures to the feed being edited on a picture page.
 */
public class AddPictureHelper {

    /**
     * The page's draft comes from its intent ("key_send_feed_info", as FeedMorePictureFilterActivity
     * starts it); it is flagged for re-editing so the album picks up the current selection.
     */
    public static void open(Activity activity) {
        Intent intent = activity.getIntent();
        SendFeedInfoData sendFeedInfo = JsonUtils.fromJson(intent.getStringExtra("key_send_feed_info"), SendFeedInfoData.class);
        if (sendFeedInfo == null) {
            return;
        }
        sendFeedInfo.setReedit(true);
        CameraToolFromPageType fromPageType = (CameraToolFromPageType) intent.getSerializableExtra("key_from_page");
        CameraToolTabActivity.start(activity, sendFeedInfo, fromPageType, CameraTabType.ALBUM);
    }
}
