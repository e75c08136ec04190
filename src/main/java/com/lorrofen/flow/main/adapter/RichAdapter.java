/*
 * Lists users in a layout chosen by the caller, and can highlight a search keyword in each
 * nickname and nick id. The adapter wraps an outer UserInfoListener and also implements that
 * interface itself. Tapping a row calls this adapter's showUserInfo, which sends an isUserBlack
 * request with the current and tapped user ids. On an ok response it forwards the entity to the
 * outer listener's showUserInfo.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.userprofile.request.BlackListRequest;
import com.lorrofen.flow.data.model.userprofile.response.UserInfoListResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.listener.UserInfoListener;
import com.lorrofen.flow.utils.UserUtils;

public class RichAdapter extends BaseQuickAdapter<UserInfoDataEntity, BaseViewHolder> implements UserInfoListener {

    /**
     * Outer callback; the forwarding methods skip it when it is null.
     */
    private final UserInfoListener listener;
    /**
     * When null or empty, convertEntity leaves the name and id text views untouched. Otherwise
     * both are set with the keyword highlighted in mid_blue.
     */
    protected String keyword;

    public RichAdapter(UserInfoListener listener, int layoutId) {
        super(layoutId);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoDataEntity item) {
        convertEntity(helper, item);
    }

    protected void convertEntity(BaseViewHolder helper, UserInfoDataEntity item) {
        View view = helper.getView(R.id.rich_layout_container);

        listener.onUserInfoClick(view, item);
        if (ResourceUtils.isNotEmpty(keyword)) {
            helper
                    .setText(R.id.text_user_flow_name,
                            ResourceUtils.highlightKeyword(item.getNickName(), keyword, R.color.mid_blue))
                    .setText(R.id.text_user_flow_id,
                            ResourceUtils.highlightKeyword(item.getNickId(), keyword, R.color.mid_blue));
        }
        // The row's listener goes through onItemClick to this adapter's showUserInfo, not straight
        // to the outer listener, so every tap first makes the network request.
        view.setOnClickListener(RichClickListener.create(this, item));

    }

    static void onItemClick(RichAdapter adapter, UserInfoDataEntity item, View view) {
        adapter.showUserInfo(item);
    }


    /**
     * Both lifecycle methods required by UserInfoListener do nothing in this adapter.
     */
    @Override
    public void initState() {

    }

    @Override
    public void refresh() {

    }

    /**
     * 关键字高亮处理
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Builds a BlackListRequest from the signed-in user's id and the target id and sends it with
     * isUserBlack. The entity is captured so the success path can forward it.
     */
    private void blockUser(long userId,final UserInfoDataEntity entity) {
        long currentUserId = UserUtils.getCurrentUserId2();
        CommonPostBody body = new CommonPostBody(new BlackListRequest(currentUserId, userId));
        FlowApplication.getHttpManager().getFollowService().isUserBlack(body).enqueue(new RepeatLoginResponseListener<UserInfoListResponse>() {
            @Override
            public void success(UserInfoListResponse response) {
                handleResponse(response);
            }

            public void handleResponse(UserInfoListResponse response) {
                // Only an ok response with a non-null outer listener forwards the entity; any
                // other response is dropped without feedback.
                if (response.isOk() && listener != null) {
                    listener.showUserInfo(entity);
                }
            }

            // A failure reported only by code is ignored, while a failure with a message shows it
            // as a toast.
            @Override
            public void failure(int code) {

            }

            @Override
            public void failureWithMessageToShow(String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
    }

    @Override
    public void onUserInfoClick(View view, UserInfoDataEntity entity) {
        if (listener != null) {
            listener.onUserInfoClick(view, entity);
        }
    }

    @Override
    public void showUserInfo(UserInfoDataEntity entity) {
        // A null entity is ignored, so no request is sent.
        if (entity != null) {
            blockUser(entity.getUserId(), entity);
        }
    }
}
