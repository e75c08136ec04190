package com.lorrofen.flow.userprofile.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.userprofile.fragment.ChatPageFragment;
import com.lorrofen.flow.userprofile.helper.PageActionReporter;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * 私信聊天页: hosts ChatPageFragment, which reads the target user (JSON), the greeting extra info,
 * the statistic event, the parent type and whether it came from another user's profile from this
 * activity's intent.
 */
public class ChatPageActivity extends BaseSwipeBackActivity {

    public static void start(Context context, UserInfoDataEntity userInfo, boolean fromOtherProfile) {
        ActivityLauncher.startContextActivityWithBundle(context, ChatPageActivity.class, buildBundle(userInfo, null, null, -1, fromOtherProfile));
    }

    public static void startWithStatistic(Context context, UserInfoDataEntity userInfo, PageActionReporter.ActionEvent actionEvent, boolean fromOtherProfile) {
        ActivityLauncher.startContextActivityWithBundle(context, ChatPageActivity.class, buildBundle(userInfo, null, actionEvent, -1, fromOtherProfile));
    }

    public static void startWithStatisticModel(Context context, UserInfoDataEntity userInfo, PageActionReporter.ActionEvent actionEvent, boolean fromOtherProfile) {
        startWithStatistic(context, userInfo, actionEvent, fromOtherProfile);
    }

    public static void startWithExtraAndStatistic(Context context, UserInfoDataEntity userInfo, String chatExtraInfo, PageActionReporter.ActionEvent actionEvent, boolean fromOtherProfile) {
        ActivityLauncher.startContextActivityWithBundle(context, ChatPageActivity.class, buildBundle(userInfo, chatExtraInfo, actionEvent, -1, fromOtherProfile));
    }

    public static void startWithParentType(Context context, UserInfoDataEntity userInfo, String chatExtraInfo, PageActionReporter.ActionEvent actionEvent, int parentType, boolean fromOtherProfile) {
        ActivityLauncher.startContextActivityWithBundle(context, ChatPageActivity.class, buildBundle(userInfo, chatExtraInfo, actionEvent, parentType, fromOtherProfile));
    }

    private static Bundle buildBundle(UserInfoDataEntity userInfo, String chatExtraInfo, PageActionReporter.ActionEvent actionEvent, int parentType, boolean fromOtherProfile) {
        Bundle bundle = new Bundle();
        bundle.putString("key_target_user_profile_data", JsonUtils.getPlainGson().toJson(userInfo));
        bundle.putString("key_chat_extra_info", chatExtraInfo);
        if (actionEvent != null) {
            bundle.putString("key_chat_page_statistic_model", actionEvent.toJson());
        }
        bundle.putInt("key_parent_type", parentType);
        bundle.putBoolean("key_from_other_profile_page", fromOtherProfile);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (ChatPageFragment) Fragment.instantiate(this, ChatPageFragment.class.getName());
        replaceFragment(fragment);
    }

    /**
     * A touch above the focused input closes the keyboard and the emoji panel.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && fragment instanceof ChatPageFragment) {
            ((ChatPageFragment) fragment).hideKeyboardOnTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The chat page draws its own title bar.
     */
    @Override
    public boolean useTitle() {
        return false;
    }
}
