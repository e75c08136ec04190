/*
 * Handles taps on two child views of recommended-user rows: the follow button and the clear
 * button. A follow tap logs a click event. It then either passes the row's current state to
 * RecommendFollowManager with a FollowStateCallback that writes the result back into the row, or
 * flips the state locally when useFollowService is false. A clear tap asks the manager to mark the
 * user not interested, with a RemoveItemCallback that drops the row.
 */
package com.lorrofen.flow.main.listener;

import android.app.Activity;
import android.view.View;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lorrofen.flow.R;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.main.helper.RecommendFollowManager;

/**
 * Description : 发现推荐关注列表操作监听
 */
public class FindRecommendFriendListener extends OnItemChildClickListener {

    private final Activity activity;
    private String pageTag;
    private String sourceTag;

    private boolean serverFollowEnabled = true;
    /**
     * Set to false through setUseFollowService to toggle follow state in the list alone, with no
     * RecommendFollowManager call.
     */
    private boolean useFollowService = true;
    /**
     * Package-private so that RemoveItemCallback can read it when reporting a removal.
     */
    final int sourceType;

    public FindRecommendFriendListener(Activity activity, int sourceType, String pageTag, String sourceTag) {
        this.activity = activity;
        this.sourceType = sourceType;
        this.pageTag = pageTag;
        this.sourceTag = sourceTag;
    }

    @Override
    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            if (view.getId() == R.id.layout_friend_follow) {
                RecommendFollowResponse.Result.ListBean listBean = (RecommendFollowResponse.Result.ListBean) adapter.getData().get(position);
                // Logged with tag "expert2"; the last argument is "1" when the row is not yet
                // followed and "0" when it is.
                FlowUBCLogin.eventGuideFollowClick(pageTag, sourceTag, "expert2", String.valueOf(listBean.getUserId()), !listBean.isHasFollowed() ? "1" : "0");
                if (useFollowService)
                    RecommendFollowManager.getInstance().followUserWithConfirm(activity, sourceType, listBean.isHasFollowed(), listBean.getUserId(), serverFollowEnabled, FollowStateCallback.create(listBean, adapter, position));
                else {
                    // Local toggle: false becomes true with relation 1, and true becomes false
                    // with relation 0. The row at the click position is then redrawn.
                    listBean.setHasFollowed(!listBean.isHasFollowed());
                    listBean.setFollowRelation(listBean.isHasFollowed() ? 1 : 0);
                    adapter.setData(position, listBean);
                }
            } else if (view.getId() == R.id.image_find_recommend_follow_clear) {
                RecommendFollowResponse.Result.ListBean listBean = (RecommendFollowResponse.Result.ListBean) adapter.getData().get(position);
                RecommendFollowManager.getInstance().markNotInterested(
                        listBean.getUserId(),
                        RemoveItemCallback.create(this, adapter, position, listBean));
            }
        } catch (Exception e) {
            // Any failure, such as a row that is not a ListBean or a stale position, is printed
            // and the tap is dropped.
            e.printStackTrace();
        }


    }

    public void setServerFollowEnabled(boolean serverFollowEnabled) {
        this.serverFollowEnabled = serverFollowEnabled;
    }

    public void setUseFollowService(boolean useFollowService) {
        this.useFollowService = useFollowService;
    }

}
