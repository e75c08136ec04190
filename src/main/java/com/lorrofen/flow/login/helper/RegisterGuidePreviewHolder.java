/*
 * Binds the guide's title and icon. updateEmptyState shows the icon and the empty title only for
 * an empty album. A throttled tap on the icon opens the saved draft preview when a draft flag and
 * a parsed draft both exist; otherwise it opens the camera tool and finishes the guide activity.
 */
package com.lorrofen.flow.login.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;
import com.lorrofen.flow.tool.activity.NewSendFeedPreviewActivity;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.utils.FeedViewUtils;

public class RegisterGuidePreviewHolder {
    private final TextView titleView;
    private final ImageView iconView;

    public RegisterGuidePreviewHolder(RegisterGuidePresenter registerGuidePresenter, TextView titleView, ImageView iconView) {
        this.titleView = titleView;
        this.iconView = iconView;
        FeedViewUtils.setThrottledClickListener(this.iconView, o -> {
            // The preferences are read again on every tap, so a draft saved after construction is
            // picked up.
            prefs = iconView.getContext().getSharedPreferences("preview_feed_user_draft", Context.MODE_PRIVATE);
            hasDraft = prefs.getBoolean("key_preview_feed_user_draft_flag", false);
            draft = JsonUtils.getPlainGson().fromJson(prefs.getString("key_preview_feed_user_draft", ""), SendFeedInfoData.class);
            if (hasDraft && draft != null) {
                NewSendFeedPreviewActivity.startWithData(iconView.getContext(), draft);
            } else {
                CameraToolTabActivity.start(iconView.getContext(), false);
                // Only the camera path finishes the guide activity; opening the draft preview
                // leaves it open.
                registerGuidePresenter.finishActivity();
            }
        });
    }

    public void updateEmptyState(boolean empty) {
        iconView.setVisibility(empty ? View.VISIBLE : View.GONE);

        String title = ResourceUtils.getString(empty ? R.string.text_register_guide_empty_title : R.string.text_register_guide_title);

        titleView.setText(title);

    }

    /**
     * These hold the values read on the most recent tap.
     */
    SharedPreferences prefs;
    SendFeedInfoData draft;
    boolean hasDraft;
}
