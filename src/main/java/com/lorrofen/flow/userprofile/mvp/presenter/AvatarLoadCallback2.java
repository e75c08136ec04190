/*
 * Receives the avatar URL resolved by OssManager.getPrivateUrl in
 * ChatTargetUserMessagePresenter.bindData and loads it into the presenter's avatar image view.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.widget.ImageView;

import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.listener.ResultListener;

final class AvatarLoadCallback2 implements ResultListener {

    private final ChatTargetUserMessagePresenter presenter;

    private AvatarLoadCallback2(ChatTargetUserMessagePresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultListener create(ChatTargetUserMessagePresenter presenter) {
        return new AvatarLoadCallback2(presenter);
    }

    /**
     * The avatar view is read from the presenter when the URL arrives, not when the callback was
     * created.
     */
    @Override
    public void onResult(String url) {
        /**初始化开始加载头像**/
        ImageLoadUtils.loadImage((ImageView) presenter.view.getImageUserAvatar(), (Object) url);
    }
}
