/*
 * Binds a recently visited user whose profile is locked. The avatar path is resolved to a private
 * OSS URL, and LockedUserAvatarCallback blurs the image when it arrives. The description line
 * shows the relative time of the last visit. The title shows the user's description as HTML, or it
 * is hidden and replaced by a name cover image when the description is empty.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.common.TimeFormatUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.mvp.model.ItemLockedUserModel;
import com.lorrofen.flow.userprofile.mvp.view.ItemLockedUserView;

import android.text.TextUtils;
import android.view.View;

/**
 * 最近访问——锁定用户
 */
public class LockedUserPresenter extends BasePresenter<ItemLockedUserView, ItemLockedUserModel> {

    public LockedUserPresenter(ItemLockedUserView itemLockedUserView) {
        super(itemLockedUserView);
    }

    @Override
    public void bindModel(ItemLockedUserModel model) {
        RecommendFollowResponse.Result.ListBean user = model.getUser().getRecoUserBean();

        OssManager.getPrivateUrl(OssFileServerType.AVATAR, user.getAvatar(), LockedUserAvatarCallback.create(this));

        // The last visit time is turned into relative text by TimeFormatUtils and put after a
        // fixed label.
        view.getTvDesc().setText(String.format("最近访问：%s", TimeFormatUtils.formatRelativeTime(model.getUser().getLastVisitTime())));

        // Both branches set the visibility of both views, so a recycled cell never keeps the title
        // or cover state of the previous user. Null and empty descriptions both take the cover
        // branch.
        if (TextUtils.isEmpty(user.getDesc())) {
            view.getTvTitle().setVisibility(View.GONE);
            view.getImgNameCover().setVisibility(View.VISIBLE);
        } else {
            view.getTvTitle().setVisibility(View.VISIBLE);
            view.getImgNameCover().setVisibility(View.GONE);
            view.getTvTitle().setHtmlText(user.getDesc());
        }
    }
}
