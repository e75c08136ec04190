/*
 * Binds the send-feed guide card, whose margins come from the model. A tap either reopens a saved
 * draft in NewSendFeedPreviewActivity or starts CameraToolTabActivity. The draft is read from the
 * activity's private preferences on each tap, and the fields hold the values read by the latest
 * tap. Without a live activity the tap goes straight to the camera; otherwise the camera is
 * started only after a location and camera permission request returns.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;
import com.lorrofen.flow.tool.activity.NewSendFeedPreviewActivity;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.userprofile.mvp.model.ItemSeedFeedGuideModel;
import com.lorrofen.flow.userprofile.mvp.view.ItemSendFeedGuideView;
import com.lorrofen.flow.utils.PermissionHelper;
import com.tbruyelle.rxpermissions.RxPermissions;

public class ItemSendFeedGuidePresenter extends BasePresenter<ItemSendFeedGuideView, ItemSeedFeedGuideModel> {

    /**
     * These fields are set only inside the click handler. They stay null or false until a tap
     * reaches the draft lookup.
     */
    SharedPreferences draftPrefs;
    SendFeedInfoData draftData;
    boolean hasDraft;

    public ItemSendFeedGuidePresenter(ItemSendFeedGuideView view) {
        super(view);
    }

    @Override
    public void bindData(ItemSeedFeedGuideModel model) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = model.getMarginTop();
        // Both margins take getMarginTop(), so the card gets equal space above and below.
        layoutParams.bottomMargin = model.getMarginTop();
        view.getLayoutSendFeedGuide().setLayoutParams(layoutParams);
        view.getLayoutSendFeedGuide().setOnClickListener(view1 -> {
            Activity activity = ContextHolder.getActivityFromView(view);
            // A missing or finishing activity skips the draft lookup and the permission request,
            // because both are built from the activity.
            if (activity == null || activity.isFinishing()) {
                CameraToolTabActivity.start(view.getContext(), false);
                return;
            }
            // Open the saved draft preview if there is one, otherwise go to the camera
            draftPrefs = activity.getSharedPreferences("preview_feed_user_draft",
                    Context.MODE_PRIVATE);
            hasDraft = draftPrefs.getBoolean("key_preview_feed_user_draft_flag", false);
            draftData = JsonUtils.getPlainGson().fromJson(
                    draftPrefs.getString("key_preview_feed_user_draft", ""),
                    SendFeedInfoData.class);
            // The draft opens only if the flag is set and the stored JSON parsed to an object. If
            // either is missing, the tap falls through to the camera path.
            if (hasDraft && draftData != null) {
                NewSendFeedPreviewActivity.startWithData(activity, draftData);
            } else {
                // The camera opens on both outcomes. Only the flag passed to start differs: true
                // after the permissions are granted and false after a failure.
                PermissionHelper.requestLocationAndCamera(new PermissionHelper.PermissionResultListener() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        CameraToolTabActivity.start(activity, true);
                    }

                    @Override
                    public void onRequestPermissionFailure() {
                        CameraToolTabActivity.start(activity, false);
                    }
                }, new RxPermissions(activity));
            }
        });
    }
}
