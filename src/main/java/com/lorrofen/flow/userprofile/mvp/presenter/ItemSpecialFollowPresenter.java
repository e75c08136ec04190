/*
 * Binds one row of a followed-user list: the avatar, VIP badge, name, signature and a select
 * marker, and then decides what a tap does. In select mode a tap flips the row's selection flag
 * and reports the row position to the optional select listener; otherwise it opens that user's
 * profile. The avatar URL is resolved through OssManager and comes back through
 * AvatarLoadCallback4 to loadAvatar.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.data.model.main.response.CommonUserListEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.mvp.model.ItemSpecialFollowModel;
import com.lorrofen.flow.userprofile.mvp.view.ItemSpecialFollowView;

public class ItemSpecialFollowPresenter extends BasePresenter<ItemSpecialFollowView, ItemSpecialFollowModel> {
    /**
     * Optional; onItemClick checks it for null before passing it the tapped row's position.
     */
    Callback2<Integer> selectListener;

    public void setSelectListener(Callback2<Integer> selectListener) {
        this.selectListener = selectListener;
    }

    public ItemSpecialFollowPresenter(ItemSpecialFollowView view) {
        super(view);
    }

    /**
     * Does nothing; rows are bound only through the overload that takes a position.
     */
    @Override
    public void bind(ItemSpecialFollowModel model) {

    }

    @Override
    public void bind(final ItemSpecialFollowModel model, final int position) {
        final CommonUserListEntity userEntity = model.getUserEntity();
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, userEntity.getAvatarPath(), AvatarLoadCallback4.create(this));
        // The badge shows when either the official flag or the VIP flag equals 1.
        boolean isVipIcon = userEntity.getOfficialFlag() == 1 || userEntity.getVipFlag() == 1;
        view.getVipFlag().setVisibility(isVipIcon ? View.VISIBLE : View.GONE);
        view.getUserName().setUserName(userEntity.getNickName(), userEntity.isVipUser());
        view.getSignature().setVisibility(ObjectUtils.isEmpty2(userEntity.getSignature()) ? View.GONE : View.VISIBLE);
        view.getSignature().setText(model.getUserEntity().getSignature());
        view.getImageSelect().setVisibility(model.isShowSelect() ? View.VISIBLE : View.GONE);
        // The drawable is set even when the marker is hidden, so it is already correct when select
        // mode turns on.
        view.getImageSelect().setImageResource(model.isHasSelect() ? R.drawable.icon_bg_select : R.drawable.icon_bg_un_select);
        view.setOnClickListener(ItemSpecialFollowClickListener.create(this, model, position, userEntity));
    }

    static void loadAvatar(ItemSpecialFollowPresenter presenter, String url) {
        ImageLoader2.loadDefault(presenter.view.getImageUserAvatar(), (Object) url);
    }

    static void onItemClick(ItemSpecialFollowPresenter presenter, ItemSpecialFollowModel model, int position, CommonUserListEntity userEntity, View v) {
        if (model.isShowSelect()) {
            // Only the model changes here; the select icon is redrawn on the next bind.
            model.setHasSelect(!model.isHasSelect());
            if (presenter.selectListener != null) {
                presenter.selectListener.call(position);
            }
        } else {
            UserProfileActivity.startWithUserInfo(presenter.view.getContext(), userEntity.getUserId(), userEntity.getNickName(), userEntity.getAvatarPath());
        }
    }
}
