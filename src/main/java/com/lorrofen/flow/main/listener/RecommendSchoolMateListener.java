/*
 * Handles follow-button taps on schoolmate recommendation rows. It logs the click and passes the
 * row's current follow state and user id to RecommendFollowManager, with a
 * SchoolMateFollowCallback that writes the outcome back into the row. Taps on other child views
 * are ignored.
 */
package com.lorrofen.flow.main.listener;

import android.app.Activity;
import android.view.View;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lorrofen.flow.R;
import com.lorrofen.flow.data.model.main.response.RecommendSchoolResponse;
import com.lorrofen.flow.main.helper.RecommendFollowManager;

public class RecommendSchoolMateListener extends OnItemChildClickListener {

    private final Activity activity;
    private String pageTag;
    private String sourceTag;

    /**
     * Passed through to followUserWithConfirm on every tap; change it with setServerFollowEnabled.
     */
    private boolean serverFollowEnabled = true;
    private final int sourceType;


    public RecommendSchoolMateListener(Activity activity, int sourceType, String pageTag, String sourceTag) {
        this.activity = activity;
        this.sourceType = sourceType;
        this.pageTag = pageTag;
        this.sourceTag = sourceTag;
    }

    @Override
    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            if (view.getId() == R.id.layout_friend_follow) {
                RecommendSchoolResponse.Result.ListBean schoolUserData = (RecommendSchoolResponse.Result.ListBean) adapter.getData().get(position);
                // Logged with tag "schoolmate2"; the last argument is "1" for a row not yet
                // followed, else "0".
                FlowUBCLogin.eventGuideFollowClick(pageTag, sourceTag, "schoolmate2", String.valueOf(schoolUserData.getUserId()), !schoolUserData.isHasFollowed() ? "1" : "0");
                RecommendFollowManager.getInstance().followUserWithConfirm(activity, sourceType, schoolUserData.isHasFollowed(), schoolUserData.getUserId(), serverFollowEnabled, SchoolMateFollowCallback.create(schoolUserData, adapter, position));
            }
        } catch (Exception e) {
            // A row that is not a schoolmate ListBean, or a stale position, ends here with the
            // stack trace printed.
            e.printStackTrace();
        }


    }

    public void setServerFollowEnabled(boolean serverFollowEnabled) {
        this.serverFollowEnabled = serverFollowEnabled;
    }

}
