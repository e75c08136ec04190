/*
 * Shows the current user's nickname, number and a stored background image in a scroll view, and
 * fetches the user's avatar as a bitmap for the caller. Each constructor inflates the share-result
 * layout into the view itself and binds the four fields, so loadUserInfo relies on construction
 * having finished. loadUserInfo fills the text right away and decodes the background file only
 * when it exists. It then resolves a private URL for the avatar path and loads it into a target.
 * The avatar is not placed in this view; it goes to the caller's action, or null goes there if
 * loading fails.
 */
package com.lorrofen.flow.subject.fragement;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;

import java.io.File;

import rx.functions.Action1;

/**
 * @description 分享视频完成时的展示
 */

public class ShareVideoResultView extends ScrollView {

    @Bind(R.id.img_avatar)
    ImageView imageAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_id)
    TextView tvId;
    @Bind(R.id.img_bg)
    ImageView imgBg;
    /**
     * A fixed file under the app's root path; loadUserInfo reads it synchronously and skips the
     * background when the file is absent.
     */
    public static final String profileBgPath = PathConfig.rootPath + "act_redraw_res/profile_bg.png"; //背景图的存放位置

    public ShareVideoResultView(Context context) {
        // Delegates to the two-argument constructor, so each constructor ends up calling initView
        // once.
        this(context, null);
    }

    public ShareVideoResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShareVideoResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        View view = inflate(context, R.layout.layout_share_video_result, this);
        ButterKnife.bind(view);
    }

    /**
     * bitmapb receives the avatar bitmap, or null on failure; it is called from the image loader's
     * callback, so it may run after this method has returned.
     */
    public void loadUserInfo(Action1<Bitmap> bitmapb) {
        tvName.setText(FlowApplication.getUserInfoDataProvider().getUserInfoData().getNickName());
        // The id line reads as the localized label, a colon, then the user's nick id.
        tvId.setText(ResourceUtils.getString(R.string.text_flow_number) + ":" + FlowApplication.getUserInfoDataProvider().getUserInfoData().getNickId());

        File profilebg = new File(profileBgPath);
        // Without the file, imgBg keeps whatever image the layout gives it.
        if (profilebg.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(profilebg.getAbsolutePath());
            imgBg.setImageBitmap(bitmap);
        }

        //下载用头像
        OssManager.getPrivateUrl(OssFileServerType.AVATAR,
                FlowApplication.getUserInfoDataProvider().getUserInfoData().getAvatarPath(),
                avatarUrl -> ImageLoadUtils.loadBitmapToTarget(avatarUrl, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        bitmapb.call(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure the caller still gets one call, with null, so it can carry on
                        // without an avatar.
                        super.onLoadFailed(errorDrawable);
                        //加载失败时回调空图
                        bitmapb.call(null);
                    }
                }));
    }
}
