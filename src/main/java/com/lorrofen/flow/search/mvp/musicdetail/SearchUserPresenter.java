/*
 * Binds one user search result row: verified badge, fan count, avatar, highlighted name and id, an
 * optional recommendation reason, and a delete icon. A tap on the row opens the user's profile,
 * choosing between two UserProfileActivity entry points by whether the model comes from
 * find-friend. It then stores the user in the application's search data provider. Deletion is
 * passed to the callback set through setDeleteAction.
 */
package com.lorrofen.flow.search.mvp.musicdetail;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.search.response.SearchUserResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.search.mvp.model.SearchUserCommonModel;
import com.lorrofen.flow.search.mvp.view.ItemSearchUserView;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.utils.FeedViewUtils;

import rx.functions.Action2;

public class SearchUserPresenter extends BasePresenter<ItemSearchUserView, SearchUserCommonModel> {

    /**
     * Receives the bind-time position and the user; it is read only when the icon is tapped, so it
     * may be set after bind, and while it is null those taps do nothing.
     */
    Action2<Integer, SearchUserResponse.SearchUserInfo> deleteAction;

    public void setDeleteAction(Action2<Integer, SearchUserResponse.SearchUserInfo> deleteAction) {
        this.deleteAction = deleteAction;
    }

    public SearchUserPresenter(ItemSearchUserView searchUserView) {
        super(searchUserView);
    }

    @Override
    public void bind(SearchUserCommonModel model) {
    }

    @Override
    public void bind(final SearchUserCommonModel searchUserCommonModel, final int position) {
        final SearchUserResponse.SearchUserInfo searchUserInfo = searchUserCommonModel.getSearchUserInfo();
        // The badge shows when either the official flag or the vip flag equals 1; any other values
        // for both hide it.
        boolean isV = searchUserInfo.getOfficialFlag() == 1 || searchUserInfo.getVipFlag() == 1;
        view.getImageHasV().setVisibility(isV ? View.VISIBLE : View.GONE);

        view.getTextUserFans().setText(ResourceUtils.getFormattedString(R.string.text_search_use_fans_count, FormatUtils.formatCount(searchUserInfo.getFans())));

        OssManager.getPrivateUrl(OssFileServerType.AVATAR, searchUserInfo.getAvatarPath(),
                (remoteUrl) -> ImageLoader2.loadWithOptions(view.getImageUserAvatar(), remoteUrl, ImageLoader2.getOptions(1, 0)));

        view.setOnClickListener(v -> {
            if (searchUserCommonModel.isFromFindFriend()) {
                UserProfileActivity.startWithParentType(view.getContext(), 47,
                        searchUserInfo.getUserId(), searchUserInfo.getUserName(), searchUserInfo.getAvatarPath());

            } else {
                UserProfileActivity.startWithUserInfo(view.getContext(), searchUserInfo.getUserId(), searchUserInfo.getUserName(), searchUserInfo.getAvatarPath());
            }

            // 清空理由，然后添加到搜索缓存中
            searchUserInfo.setRecDesc("");
            FlowApplication.getSearchAboutDataProvider().addItemSearchUserData(searchUserInfo);
        });
        // With no search key, the name goes through setUserName with the user's vip state. With a
        // key, vip users still get setUserName with true and lose the highlight, and only non-vip
        // users get the highlighted text.
        if (TextUtils.isEmpty(searchUserCommonModel.getSearchKey())) {
            view.getTextUserName().setUserName(searchUserInfo.getUserName(), searchUserInfo.isVipUser());
        } else {
            SpannableStringBuilder modelText = ResourceUtils.highlightKeyword(searchUserInfo.getUserName(), searchUserCommonModel.getSearchKey(), R.color.mid_blue);
            if (searchUserInfo.isVipUser()) {
                view.getTextUserName().setUserName(searchUserInfo.getUserName(), true);
            } else {
                view.getTextUserName().setText(modelText);
            }
        }
        view.getTextUserFlowId().setText(ResourceUtils.highlightKeyword(searchUserInfo.getFlowId(), searchUserCommonModel.getSearchKey(), R.color.mid_blue));

        view.getImageItemDelete().setVisibility(searchUserCommonModel.isCanDeleteSelf() ? View.VISIBLE : View.GONE);
        // 删除按钮的回调
        FeedViewUtils.setIntervalClickListener(view.getImageItemDelete(), 1000, o -> {
            if (deleteAction != null) {
                deleteAction.call(position, searchUserInfo);
            }
        });

        // 有推荐理由时不显示副文本
        view.getLayoutSubInfo().setVisibility(TextUtils.isEmpty(searchUserInfo.getRecDesc()) ? View.VISIBLE : View.GONE);
        // Exactly one of the sub-info layout and the reason text is visible: a null or empty
        // recDesc shows the sub-info, and any other value shows the reason.
        view.getTextRecommendDesc().setVisibility(!TextUtils.isEmpty(searchUserInfo.getRecDesc()) ? View.VISIBLE : View.GONE);
        view.getTextRecommendDesc().setText(searchUserInfo.getRecDesc());
    }
}
