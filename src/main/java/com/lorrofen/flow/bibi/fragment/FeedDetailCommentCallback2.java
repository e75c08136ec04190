/*
 * Reacts to an event, ignoring its argument, by filling the fragment's shared roleData from the
 * current user's school and the captured author info and then opening the role-choosing activity
 * with it. Nothing happens unless the captured commentInfo allows user editing.
 */
package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.data.model.bibi.common.BibiUserInfo;
import com.lorrofen.flow.data.model.bibi.response.ItemBibiFeedDetailResponse;

import rx.functions.Action1;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.data.model.login.request.RegisterSchoolRequest;
import com.lorrofen.flow.bibi.data.RoleType;
import com.lorrofen.flow.bibi.activity.SchoolBibiChooseRoleActivity;
import com.lorrofen.flow.bibi.data.SchoolBibiRoleData;
import android.text.TextUtils;

final class FeedDetailCommentCallback2 implements Action1 {

    private final ItemBibiFeedDetailFragment fragment;
    private final ItemBibiFeedDetailResponse.BibiCommentInfo commentInfo;
    private final BibiUserInfo userInfo;

    private FeedDetailCommentCallback2(ItemBibiFeedDetailFragment fragment, ItemBibiFeedDetailResponse.BibiCommentInfo commentInfo, BibiUserInfo userInfo) {
        this.fragment = fragment;
        this.commentInfo = commentInfo;
        this.userInfo = userInfo;
    }

    public static Action1 create(ItemBibiFeedDetailFragment fragment, ItemBibiFeedDetailResponse.BibiCommentInfo commentInfo, BibiUserInfo userInfo) {
        return new FeedDetailCommentCallback2(fragment, commentInfo, userInfo);
    }

    @Override
    public void call(Object arg) {
        // The check reads commentInfo as it is when the event fires, not when the callback was
        // created.
        if (commentInfo.isUserEditEnable()) {
            RegisterSchoolRequest.SchoolInfo schoolInfo = FlowApplication.getUserInfoDataProvider()
                    .getUserInfoData().getSchoolInfo();
            // roleData lives on the fragment and is reused, so only the first call creates it and
            // later calls overwrite its fields.
            if (fragment.roleData == null) {
                fragment.roleData = new SchoolBibiRoleData();
            }
            // A null school info or an empty name both give an empty string, so setSchoolName
            // never receives null.
            String schoolName = schoolInfo != null && !TextUtils.isEmpty(schoolInfo.getName()) ? schoolInfo.getName() : "";
            fragment.roleData.setSchoolName(schoolName);
            fragment.roleData.setRoleId(userInfo.getRole());
            fragment.roleData.setRoleAvatar(userInfo.getAvatarPath());
            // Only the anonymous role copies the nickname as role name; for other roles any name
            // left in a reused roleData stays as it was.
            if (RoleType.get(fragment.roleData.getRoleId()) == RoleType.ANONYMOUS) {
                fragment.roleData.setRoleName(userInfo.getNickName());
            }
            SchoolBibiChooseRoleActivity.start(fragment.getActivity(), fragment.roleData);
        }
    }
}
