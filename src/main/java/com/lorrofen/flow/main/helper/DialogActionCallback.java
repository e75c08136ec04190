/*
 * Handles the positive button of the look-for-friend dialog. It dismisses the dialog and loads any
 * saved feed draft from private shared preferences into the helper's fields. It then opens the
 * draft preview when a draft exists, or the camera tool otherwise. Only the camera path reports a
 * click statistic.
 */
package com.lorrofen.flow.main.helper;

import android.content.Context;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.tool.SendFeedStatisticsData;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;
import com.lorrofen.flow.tool.activity.NewSendFeedPreviewActivity;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.utils.FeedStatsHelper;

final class DialogActionCallback implements FlowAlertDialog.DialogActionListener {

    private final LookForFriendDialogHelper helper;

    private DialogActionCallback(LookForFriendDialogHelper helper) {
        this.helper = helper;
    }

    public static FlowAlertDialog.DialogActionListener create(LookForFriendDialogHelper helper) {
        return new DialogActionCallback(helper);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        dialog.dismiss();
        // The draft is re-read on every click and written onto the helper, so the helper's fields
        // hold the state from the latest click.
        helper.draftPreferences = helper.activity.getSharedPreferences("preview_feed_user_draft", Context.MODE_PRIVATE);
        helper.hasDraft = helper.draftPreferences.getBoolean("key_preview_feed_user_draft_flag", false);
        helper.draftFeedInfo = JsonUtils.getPlainGson().fromJson(helper.draftPreferences.getString("key_preview_feed_user_draft", ""), SendFeedInfoData.class);
        // The flag alone does not open the preview. The stored JSON must also have parsed to a
        // non-null object, or the camera path is taken.
        if (helper.hasDraft && helper.draftFeedInfo != null) {
            NewSendFeedPreviewActivity.startWithData(helper.activity, helper.draftFeedInfo);
        } else {
            CameraToolTabActivity.start(helper.activity, true, new SendFeedStatisticsData(PageUserActionStatisticsData.ActionType.CLICK_LOOK_FOR_FRIEND_SEND_FEED_SUCCESS));
            FeedStatsHelper.reportClick(PageUserActionStatisticsData.ActionType.CLICK_LOOK_FOR_FRIEND_SEND_FEED);
        }
    }
}
