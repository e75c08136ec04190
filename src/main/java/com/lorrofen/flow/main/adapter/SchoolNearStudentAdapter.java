/*
 * Binds nearby online users into item_scholl_near_student_cell with the name and VIP styling, an
 * avatar carrying the VIP flag and border, and a school-name line. The layoutType given at
 * construction decides whether that line is shown. A tap anywhere on the row goes through the
 * static onItemClick and opens the user's profile.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.data.model.main.response.OnLineListBean;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.helper.UserProfileStatisticsHelper;
import com.lorrofen.flow.widget.AvatarWithSpecialIcon;
import com.lorrofen.flow.widget.FlowTextView;

public class SchoolNearStudentAdapter extends BaseNearOnlineAdapter<OnLineListBean> {
    /**
     * Only the value 2 shows the school-name line; every other value sets it to GONE.
     */
    private int layoutType;

    public SchoolNearStudentAdapter(int layoutType) {
        super(R.layout.item_scholl_near_student_cell);
        this.layoutType = layoutType;
    }

    @Override
    protected void convert(BaseViewHolder helper, OnLineListBean item) {
        convertBean(helper, item);
    }

    protected void convertBean(BaseViewHolder helper, OnLineListBean item) {

        ((FlowTextView) helper.getView(R.id.text_near_online_user_name)).setUserName(item.getUserName(), item.isVipUser());
        bindClick(helper, item);

        AvatarWithSpecialIcon avatarWithSpecialIcon = helper.getView(R.id.image_near_online_user_avatar);
        avatarWithSpecialIcon.setAvatarImages(item.getVipFlag() == 1 , item.getAvatar() , item.getAvatarBorderPath());
        // Every row gets the same fixed badge size pair of 16 and 10.
        avatarWithSpecialIcon.setVerifiedIconSize(16, 10);

        TextView textSchoolName = helper.getView(R.id.text_school_name);
        RecommendFollowResponse.Result.SchoolInfo schoolSimpleInfo = item.getSchoolSimpleInfo();
        //没有学校信息时，学校名称显示为空字符串
        textSchoolName.setText(schoolSimpleInfo == null ? "" : schoolSimpleInfo.getName());
        // Example: layoutType 1 gives GONE and layoutType 2 gives VISIBLE, and the text is set
        // beforehand in both cases.
        textSchoolName.setVisibility(layoutType != 2 ? View.GONE : View.VISIBLE);
    }

    private void bindClick(BaseViewHolder helper, OnLineListBean item) {
        helper.getView(R.id.root_layout_near_online).setOnClickListener(SchoolNearStudentClickListener.create(this, item));
    }

    static void onItemClick(SchoolNearStudentAdapter adapter, OnLineListBean item, View view) {
        // Opens the profile with -1 as the type argument and with INVALID_ACTION's value in both
        // ActionInfo slots.
        UserProfileActivity.startWithActionInfo(adapter.mContext, item.getUserId(), item.getUserName(), item.getAvatar(), -1,
                new UserProfileStatisticsHelper.ActionInfo(PageUserActionStatisticsData.ActionType.INVALID_ACTION.getActionValue(),
                PageUserActionStatisticsData.ActionType.INVALID_ACTION.getActionValue()));
    }
}
