/*
 * Handles the "camera" host: when a saved preview draft exists, it reopens the feed preview page
 * with that draft, and otherwise it opens the camera tool on the tab named by the "tab" query
 * value. The draft is kept in a private SharedPreferences file as a boolean flag plus a JSON
 * string, and the preview path needs both to be present.
 */
package com.lorrofen.flow.schema.handler.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler;
import com.lorrofen.flow.schema.handler.data.CommonData;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;
import com.lorrofen.flow.tool.activity.NewSendFeedPreviewActivity;
import com.lorrofen.flow.tool.data.CameraTabType;
import com.lorrofen.flow.tool.data.SendFeedInfoData;

/**
 * 开启相机：有预览草稿时进入预览页，否则启动相机
 */

public class CameraSchemaHandler extends SingleHostSchemaHandler {

    public CameraSchemaHandler() {
        super("camera");
    }
    /**
     * These fields hold values only within a single handleUri call, and each call overwrites all
     * three before using them.
     */
    private SharedPreferences preferences;
    private boolean hasPreviewDraft;
    private SendFeedInfoData sendFeedInfo;


    @Override
    protected void handleUri(Uri uri, CommonData commonData) {
        preferences = ContextHolder.getContext().getSharedPreferences("preview_feed_user_draft", Context.MODE_PRIVATE);
        hasPreviewDraft = preferences.getBoolean("key_preview_feed_user_draft_flag", false);

        //读取相机预览缓存
        String userSharePrefereces = preferences.getString("key_preview_feed_user_draft", "");
        // Gson returns null for an empty stored string, so a flag of true with no saved JSON falls
        // through to the camera branch.
        sendFeedInfo = JsonUtils.getPlainGson().fromJson(userSharePrefereces, SendFeedInfoData.class);
        if (hasPreviewDraft && sendFeedInfo != null) {
            NewSendFeedPreviewActivity.startWithData(ContextHolder.getContext(),sendFeedInfo);
        } else {
            String tabName = getQueryValue(uri, "tab");
            CameraTabType cameraTabType = CameraTabType.getTabByName(tabName);

            // A missing "from" becomes an empty string, so the camera activity never receives
            // null.
            String from = TextUtils.isEmpty(commonData.getFrom()) ? "" : commonData.getFrom();
            CameraToolTabActivity.start(ContextHolder.getContext(), cameraTabType , from , true);
        }
    }

}
