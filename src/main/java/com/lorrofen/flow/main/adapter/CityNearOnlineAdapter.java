/*
 * Binds one nearby online user per cell of the city list: a name with VIP marker, the distance to
 * the viewer, a VIP flag and an avatar loaded after its private URL resolves. A say-hi button
 * opens a chat and tapping the cell opens the profile, and both are tagged with near-online
 * statistics actions.
 */
package com.lorrofen.flow.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.data.model.main.response.OnLineListBean;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.helper.PageActionReporter;
import com.lorrofen.flow.userprofile.chat.ChatLauncher;
import com.lorrofen.flow.widget.FlowTextView;

public class CityNearOnlineAdapter extends BaseNearOnlineAdapter<OnLineListBean> {

    public CityNearOnlineAdapter() {
        super(R.layout.item_city_near_online_cell);
    }


    @Override
    protected void convert(BaseViewHolder helper, OnLineListBean item) {
        bindItem(helper,item);
    }

    /**
     * The distance is inserted into a formatted string resource, and the VIP flag shows only when
     * the flag value is 1.
     */
    protected void bindItem(BaseViewHolder helper, OnLineListBean item) {
        FlowTextView textNearOnlineUserName = helper.getView(R.id.text_near_online_user_name);
        textNearOnlineUserName.setNameWithVip(item.getUserName(), item.isVipUser());

        helper.setText(R.id.text_near_online_user_distance, ResourceUtils.getFormattedString(R.string.text_distance_to_you, item.getDistance()))
                .setVisible(R.id.image_near_online_user_flag_v, item.getVipFlag() == 1);
        bindActions(helper, item);
        ImageView imageNearOnlineUserAvatar = helper.getView(R.id.image_near_online_user_avatar);
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, item.getAvatar(), url -> ImageLoadUtils.load(imageNearOnlineUserAvatar, (Object) url));
    }

    /**
     * Listeners are set directly on each bind, replacing those left on a recycled cell, so the
     * lambdas always use the current item. The same constant 48 goes to the chat event, to the
     * chat launcher and to the profile launch.
     */
    private void bindActions(BaseViewHolder helper, OnLineListBean item) {
        helper.getView(R.id.image_near_online_say_hi).setOnClickListener(v -> ChatLauncher.openChat(mContext, item.getUserId(), item.getAvatar(), item.getUserName(), "",
                new PageActionReporter.ActionEvent(PageUserActionStatisticsData.ActionType.CHAT_FROM_SAY_HI_NEAR_ONLINE, 48, item.getUserId()), 48));
        helper.getView(R.id.root_layout_near_online).setOnClickListener(v -> UserProfileActivity.startWithChatStatistics(mContext, item.getUserId(), item.getUserName(), item.getAvatar(), 48,
                new PageActionReporter.ActionPair(PageUserActionStatisticsData.ActionType.CHAT_FROM_PROFILE_TITLE_BAR_CHAT_BUTTON_NEAR_ONLINE.getActionValue(),
                        PageUserActionStatisticsData.ActionType.CHAT_FROM_PROFILE_AVATAR_BOTTOM_CHAT_BUTTON_NEAR_ONLINE.getActionValue())));
    }
}
