/*
 * Hosts the profile editor screen. It takes the stored user info, merges fields from the profile
 * cache into it, and creates a ProfileEditorPresenter that handles saving, going back, avatar
 * upload and school choice. setupPresenter creates the presenter once, from whichever runs first:
 * the cache callback or a post delayed by one second. The later call finds the presenter already
 * set and does nothing. Results from the avatar picker (1101) and the school screen (291) are
 * passed to the presenter, and an avatar result that arrives before the presenter exists is held
 * until it is created.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.data.model.login.response.NearbySchoolResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.room.userprofile.UserProfileCache;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.userprofile.mvp.model.ItemSimpleCellModel;
import com.lorrofen.flow.userprofile.mvp.presenter.ProfileEditorPresenter;
import com.lorrofen.flow.userprofile.mvp.view.ProfileEditorView;
import com.lorrofen.flow.utils.ActivityLauncher;

public class UserProfileEditorFragment extends BaseFragment {

    UserInfoDataEntity userInfo;
    ProfileEditorPresenter presenter;
    private String pendingAvatarPath;

    /**
     * The save and back views come from outside this fragment. Their clicks do nothing until the
     * presenter exists.
     */
    public void bindActions(ImageView imageView, TextView textView) {
        styleSaveButton(textView);
        textView.setOnClickListener(view -> {
            if (presenter != null) {
                presenter.saveProfile();
            }
        });
        imageView.setOnClickListener(view -> {
            if (presenter != null) {
                presenter.handleBack();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_profile_editor;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        ProfileEditorView rootProfileEditor = (ProfileEditorView) contentView.findViewById(R.id.root_profile_editor);
        userInfo = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getUserInfoData();
        // 刷新当前状态
        UserProfileCache.getInstance().fetchUserInfo(userInfo.getUserId(), cachedInfo -> {
            if (cachedInfo != null) {
                userInfo.setNickName(cachedInfo.getNickName());
                if (TextUtils.isEmpty(userInfo.getAvatarPath())) {
                    userInfo.setAvatarPath(cachedInfo.getAvatarPath());
                }
                userInfo.setAddressInfo(cachedInfo.getAddressInfo());
                userInfo.setSchoolInfo(cachedInfo.getSchoolInfo());
                if (TextUtils.isEmpty(userInfo.getSignature())) {
                    userInfo.setSignature(cachedInfo.getSignature());
                }
            }
            setupPresenter(rootProfileEditor, userInfo);
        });
        // Fallback that creates the presenter after 1000 ms if the cache callback has not done so
        // yet.
        ThreadUtils2.postDelayed(() -> setupPresenter(rootProfileEditor, userInfo), 1000L);
    }

    private void setupPresenter(ProfileEditorView rootProfileEditor, UserInfoDataEntity userInfo) {
        if (presenter == null) {
            presenter = new ProfileEditorPresenter(rootProfileEditor);
            presenter.setActivity(getActivity());
            presenter.bindData(new ItemSimpleCellModel(userInfo));
            presenter.setAvatarClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_from_page", CameraToolFromPageType.FROM_PROFILE_EDIT);
                // Request code 1101 is the one onActivityResult treats as the avatar result.
                ActivityLauncher.startFragmentForResult(this, CameraToolTabActivity.class, bundle, 1101);
            });
            if (pendingAvatarPath != null) {
                presenter.uploadAvatar(pendingAvatarPath);
                pendingAvatarPath = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (presenter != null) {
            presenter.handleBack();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without an intent is ignored for both request codes.
        if (data == null) {
            return;
        }
        if (requestCode == 1101) { //头像选取
            String filePath = data.getStringExtra("key_avatar_file_path");
            // Without a presenter yet, the path is kept and uploaded once the presenter exists.
            if (presenter != null) {
                presenter.uploadAvatar(filePath);
            } else {
                pendingAvatarPath = filePath;
            }
        } else if (requestCode == 291 && presenter != null) {
            if (data.hasExtra("key_value_select_school")) {
                NearbySchoolResponse.NearbyEntity nearbyEntity = (NearbySchoolResponse.NearbyEntity) data.getSerializableExtra("key_value_select_school");
                if (nearbyEntity == null) {
                    //处理点击取消后，当前用户没有绑定任何学校的时候，不进行任何操作处理
                    if (userInfo.getSchoolInfo() != null) {
                        presenter.onSchoolSelected(null);
                    }
                } else {
                    //处理当前用户已经绑定了另一个学校的时候
                    if (userInfo.getSchoolInfo() == null || !TextUtils.equals(userInfo.getSchoolInfo().getName(), nearbyEntity.getName())) {
                        // A school with the same name as the current one counts as no change, so
                        // for example choosing the bound school again makes no call.
                        presenter.onSchoolSelected(nearbyEntity);
                    }
                }
            }
            // These run even without a school extra. A missing range type becomes 0, while a
            // missing in-school flag falls back to the current value and so leaves it unchanged.
            presenter.setPrivacySchool(data.getIntExtra("key_school_range_type_id", 0));
            presenter.setIsInSchool(data.getIntExtra("key_is_in_school", userInfo.getIsInSchool()));
        }
    }

    /**
     * The view's layout params must be RelativeLayout.LayoutParams, or the cast throws.
     * ColorDrawable(0) gives a fully transparent background, and the size 15 is in scaled pixels.
     */
    private void styleSaveButton(TextView textView) {
        textView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        textView.setText(R.string.text_save);
        textView.setTextColor(ResourceUtils.getColor(R.color.mid_blue));
        textView.setBackground(new ColorDrawable(0));
        textView.setTextSize(15);
    }

}
