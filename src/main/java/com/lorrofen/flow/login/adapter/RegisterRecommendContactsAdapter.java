/*
 * Binds each FriendUser row of the recommended-contacts list. The avatar loads once OssManager
 * supplies a private URL for the avatar path. The VIP badge, the selection icon and both names are
 * set from the model each time the row is bound.
 */
package com.lorrofen.flow.login.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.data.model.main.response.FriendUserListResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;

/**
 * 注册页-推荐联系人适配器
 */
public class RegisterRecommendContactsAdapter extends BaseQuickAdapter {

    public RegisterRecommendContactsAdapter() {
        super(R.layout.item_recommend_contacts_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindContact(helper, (FriendUserListResponse.FriendUser) item);
    }

    protected void bindContact(BaseViewHolder viewHolder,
                               final FriendUserListResponse.FriendUser itemModel) {
        // The image loader runs only inside the callback, using the URL string it receives.
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, itemModel.getAvatarPath(),
                s -> ImageLoader2.loadWithOptions((FlowImageView) viewHolder.getView(R.id.image_avatar), s, ImageLoader2.getOptions(1, 0))
        );
        // The badge shows only for a VIP flag of exactly 1; setVisible hides it as INVISIBLE, so
        // it keeps its space.
        viewHolder.setVisible(R.id.image_kol, itemModel.getVipFlag() == 1);
        viewHolder.setImageResource(R.id.image_contacts_follow, itemModel.isSelected() ? R.drawable.icon_bg_select : R.drawable.icon_bg_un_select);
        // The contact's third-party nickname goes in one text view and the app nickname in the
        // other.
        viewHolder.setText(R.id.text_contact_name, itemModel.getThirdPartNickName());
        viewHolder.setText(R.id.text_flow_name, itemModel.getNickName());
    }
}
