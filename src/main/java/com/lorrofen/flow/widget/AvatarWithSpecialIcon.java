/*
 * Shows a user avatar with an optional identity icon and a V badge. Each constructor ends in the
 * three-argument one, which inflates the layout, binds the annotated fields against that inflated
 * view, adds it as a child and then applies the XML sizes. setAvatarImages builds CDN URLs for the
 * avatar and the icon and hands them to ImageLoader2, while setVerifiedIconSize resizes the badge
 * on its own. The getters expose the bound views and the sizes read from the attributes.
 */
package com.lorrofen.flow.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

/***
 * 头像
 */
public class AvatarWithSpecialIcon extends RelativeLayout {
    @Bind(R.id.image_user_avatar)
    FlowImageView imageUserAvatar;
    @Bind(R.id.layout_user_avatar)
    RelativeLayout layoutUserAvatar;
    @Bind(R.id.image_special_icon)
    ImageView imageSpecialIcon;
    @Bind(R.id.image_has_v)
    ImageView imageHasV;

    /**
     * The size fields hold pixels from getDimension and stay 0 when no attributes were given.
     */
    private float avatarSize;//user头像大小
    private float marginRight;//user头像右间距
    private float specialIconWidth;

    public float getSpecialIconHeight() {
        return specialIconHeight;
    }

    private float specialIconHeight;

    public FlowImageView getImageUserAvatar() {
        return imageUserAvatar;
    }

    public RelativeLayout getLayoutUserAvatar() {
        return layoutUserAvatar;
    }

    public ImageView getImageSpecialIcon() {
        return imageSpecialIcon;
    }

    public ImageView getImageHasV() {
        return imageHasV;
    }

    public float getSpecialIconWidth() {
        return specialIconWidth;
    }

    public float getAvatarSize() {
        return avatarSize;
    }

    public float getMarginRight() {
        return marginRight;
    }

    public AvatarWithSpecialIcon(Context context) {
        this(context, null);
    }

    public AvatarWithSpecialIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarWithSpecialIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = ViewUtils.inflateLayoutFromApp(R.layout.layout_avatar_with_special_icon);
        // Binding uses the inflated view as the source, so lookups work before it is added below;
        // the fields must be bound before applyAttributes touches them.
        ButterKnife.bind(this, view);
        addView(view);
        //获取自定义属性
        applyAttributes(attrs, view);
    }

    private void applyAttributes(AttributeSet attributes, View view) {

        // With null attributes, as from the one-argument constructor, nothing is resized and the
        // inflated layout keeps its own sizes.
        if (attributes != null) {
            TypedArray a = getContext().obtainStyledAttributes(attributes,
                    R.styleable.AvatarWithSpecialIcon);
            // The indexes are positions in the styleable array, with 3 read as the icon width and
            // 2 as its height; the defaults are raw pixel values because getDimension returns a
            // default unchanged.
            avatarSize = a.getDimension(0, 70f);
            marginRight = a.getDimension(1, 18f);
            specialIconWidth = a.getDimension(3, 104f);
            specialIconHeight = a.getDimension(2, 94f);
            a.recycle();
            //设置头像布局参数
            LayoutParams paramsUserAvatarLayout = (LayoutParams) layoutUserAvatar.getLayoutParams();
            paramsUserAvatarLayout.width = (int) avatarSize;
            paramsUserAvatarLayout.height = (int) avatarSize;
            paramsUserAvatarLayout.setMargins(0, 0, (int) marginRight, 0);
            layoutUserAvatar.setLayoutParams(paramsUserAvatarLayout);

            // addView has already run, so the root has layout params even if it was inflated
            // without any; it takes the icon's size, so the icon bounds the whole widget.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = (int) specialIconWidth;
            params.height = (int) specialIconHeight;
            view.setLayoutParams(params);

            LayoutParams paramsSpecialIcon = (LayoutParams) imageSpecialIcon.getLayoutParams();
            paramsSpecialIcon.width = (int) specialIconWidth;
            paramsSpecialIcon.height = (int) specialIconHeight;
            imageSpecialIcon.setLayoutParams(paramsSpecialIcon);
        }
    }

    /**
     * 设置头像图片
     *
     * @param isHasV                      hasV标识
     * @param avatarPath                  用户头像
     * @param hasSpecialIndentityAvatarID 带身份的用户头像图标ID 可为空
     */
    public void setAvatarImages(boolean isHasV, String avatarPath, String hasSpecialIndentityAvatarID) {
        String avatarURL = CdnUrlBuilder.buildUrl(FlowCDNFileType.AVATAR, avatarPath, FlowCDNFileStyle.CDN_STYLE_512, false);
        ImageLoader2.loadDefault(imageUserAvatar,avatarURL);
        // With no icon id an empty string is passed to the loader instead of skipping the call, so
        // the icon view is still handed to the loader every time.
        String specialIconURL = TextUtils.isEmpty(hasSpecialIndentityAvatarID) ? "" : CdnUrlBuilder.buildUrl(FlowCDNFileType.AVATAR, hasSpecialIndentityAvatarID, FlowCDNFileStyle.CDN_STYLE_NONE, false);
        ImageLoader2.loadDefault(imageSpecialIcon,specialIconURL);
        imageHasV.setVisibility(isHasV ? View.VISIBLE : View.GONE);
    }

    /**
     * Same as the three-argument form with the V badge hidden.
     */
    public void setAvatarImages( String avatarPath, String hasSpecialIndentityAvatarID) {
        setAvatarImages(false, avatarPath,hasSpecialIndentityAvatarID);
    }

    /**
     * 设置vip图标大小
     *
     * @param size v图标大小
     * @param margin 与头像的间距
     */
    public void setVerifiedIconSize(int size,int margin) {
        LayoutParams paramsSpecialIcon = (LayoutParams) imageHasV.getLayoutParams();
        // Sizes here are dp converted to pixels, unlike the attribute values above, which are
        // already pixels.
        paramsSpecialIcon.width = ViewUtils.dpToPxFromApp((float) size);
        paramsSpecialIcon.height = ViewUtils.dpToPxFromApp((float) size);
        paramsSpecialIcon.setMargins(0, 0, ViewUtils.dpToPxFromApp((float) margin), 0);
        imageHasV.setLayoutParams(paramsSpecialIcon);
    }

}
