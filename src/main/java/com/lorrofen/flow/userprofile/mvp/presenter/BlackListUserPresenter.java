/*
 * Binds one row of the blacklist to a user: the row shows that user's nickname, signature,
 * verification badge and avatar, all taken from the model's UserInfoDataEntity. A tap on the
 * remove icon is throttled and then handed to the listener registered through setListener. A tap
 * anywhere else on the row opens that user's profile. The listener field is read only when a click
 * arrives, so setListener works whether it runs before or after bindData.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.text.TextUtils;
import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.options.ImageOptions;
import com.lorrofen.flow.commonui.image.transform.AvatarTransform;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.oss.ImageLoader2;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.mvp.model.BlackListUsersModel;
import com.lorrofen.flow.userprofile.mvp.view.ItemBlackListUserView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class BlackListUserPresenter extends BasePresenter<ItemBlackListUserView, BlackListUsersModel> {
    /**
     * Receives the row's user when the remove icon is clicked; while it is null, those clicks do
     * nothing.
     */
    Callback2<UserInfoDataEntity> listener;

    public BlackListUserPresenter(ItemBlackListUserView view) {
        super(view);
    }

    public void setListener(Callback2<UserInfoDataEntity> listener) {
        this.listener = listener;
    }

    @Override
    public void bindData(BlackListUsersModel model) {
        view.getTextSubMain().setVisibility(View.INVISIBLE);
        final UserInfoDataEntity userInfoData = model.getUserInfoData();
        // A null or empty signature gives empty text, and the line is set to GONE so it takes no
        // space in the row.
        view.getTextSubtext().setText(TextUtils.isEmpty(userInfoData.getSignature()) ? "" : userInfoData.getSignature());
        view.getTextSubtext().setVisibility(TextUtils.isEmpty(userInfoData.getSignature()) ? View.GONE : View.VISIBLE);
        view.getTextMain().setText(userInfoData.getNickName());
        // The badge shows when either the vip flag or the official flag equals 1; INVISIBLE keeps
        // the badge's layout space so the row does not shift.
        boolean hasV = userInfoData.getVipFlag() == 1 || userInfoData.getOfficialFlag() == 1;
        view.getImageHasV().setVisibility(hasV ? View.VISIBLE : View.INVISIBLE);
        ImageLoader2.getInstance2().load4(userInfoData.getAvatarPath(), OssFileServerType.AVATAR, view.getImageUserAvatar(),
                new ImageOptions().setTransformation(new AvatarTransform()).setPlaceholderResId(R.drawable.circular_place_holder));
        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap calls the listener once.
        RxView.clicks(view.getImageRemoveBlackList())
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (listener != null){
                            listener.call(userInfoData);
                        }
                    }
                });
        // The profile is started with the row's user id, nickname and avatar path.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProfileActivity.startWithUserInfo(v.getContext(), userInfoData.getUserId(), userInfoData.getNickName(), userInfoData.getAvatarPath());
            }
        });
    }

}
