/*
 * Shows a returning user's avatar and nickname and lets them either log back in with one tap or
 * switch to another account. initViews binds the views, reads a login token and a JSON user record
 * from the host activity's intent, and wires both buttons. The quick-login button hands the token
 * and parsed user to startQuickLogin, which shows a loading state while LoginManager runs and
 * opens the main tabs on success.
 */
package com.lorrofen.flow.login.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.login.response.OneKeyLoginInfoResponse;
import com.lorrofen.flow.login.activity.WelcomeActivity;
import com.lorrofen.flow.login.helper.LoginManager;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.nim.NIMInitializer;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.widget.FlowTextView;

//登录信息找回提示页面
public class WelcomeBackFragment extends BaseFragment {

    @Bind(R.id.image_user_avatar)
    ImageView imageUserAvatar;
    @Bind(R.id.text_user_nick_name)
    FlowTextView textUserNickName;
    @Bind(R.id.image_quick_login_button)
    ImageView imageQuickLoginButton;
    @Bind(R.id.text_change_other_user)
    TextView textChangeOtherUser;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_welcome_back;
    }

    @Override
    protected void initViews(View parentView, Bundle savedInstanceState) {
        ButterKnife.bind(this, parentView);

        // All setup is skipped when the fragment has no activity or it is finishing, since every
        // step below reads the activity's intent.
        if (getActivity() != null && !getActivity().isFinishing()) {
            final String loginToken = getActivity().getIntent().getStringExtra("key_quick_login_token");
            final String userInfoString = getActivity().getIntent().getStringExtra("key_quick_login_user_info");
            // Gson turns the extra into a SimplePersonInfo; loginToken and userInfo are captured
            // by the click handlers below, so a tap uses the values read here at setup.
            final OneKeyLoginInfoResponse.SimplePersonInfo userInfo = JsonUtils.getPlainGson().fromJson(userInfoString, OneKeyLoginInfoResponse.SimplePersonInfo.class);

            //设置更换账号事件
            FeedViewUtils.setIntervalClickListener(textChangeOtherUser, 1000L, aVoid -> {
                // Checked again because the click can arrive after the activity has gone or
                // started finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    WelcomeActivity.start(getActivity(), true);
                }
            });
            //设置点击事件
            FeedViewUtils.setIntervalClickListener(imageQuickLoginButton, 1000L, aVoid -> startQuickLogin(loginToken, userInfo));

            //加载页面数据
            textUserNickName.setNickNameAndVip(ResourceUtils.toStringSafe(userInfo.getNickName()), userInfo.isVipUser());
            String avatarUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.AVATAR, ResourceUtils.toStringSafe(userInfo.getAvatarPath()), FlowCDNFileStyle.CDN_STYLE_256, true);
            ImageLoader2.loadDefault(imageUserAvatar, (Object) avatarUrl);
        }

    }

    /*******************************************    自定义函数    ***************************************/
    /*********  开启快速登录  **********/
    void startQuickLogin(final String loginToken, final OneKeyLoginInfoResponse.SimplePersonInfo userInfo) {
        showLoading(ResourceUtils.getString(R.string.text_loading));
        // Both callbacks dismiss the loading state; only success goes on to open MainTabActivity
        // and then call NIMInitializer.init, so a failed login leaves the user on this page.
        LoginManager.newInstance().quickLogin2(userInfo.getUserId(), loginToken, aVoid -> {
            dismissLoading();
            MainTabActivity.start(getActivity(), true);
            NIMInitializer.init();
        }, aVoid -> dismissLoading());
    }
}
