/*
 * Cell with an avatar, the image_has_v flag, a name, a signature line and an image_select marker.
 * It is a RelativeLayout inflated from item_special_follow_cell. The children are bound by
 * ItemSpecialFollowView$$ViewBinder in onFinishInflate and exposed by getters to the code that
 * fills each row.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.widget.FlowTextView;

public class ItemSpecialFollowView extends RelativeLayout implements ViewProvider {

    @Bind(R.id.image_user_avatar)
    ImageView imageUserAvatar;
    /**
     * Filled from image_has_v, the same id that ItemSimpleListCellView binds as imageHasV.
     */
    @Bind(R.id.image_has_v)
    ImageView vipFlag;
    @Bind(R.id.text_user_name)
    FlowTextView userName;
    @Bind(R.id.text_user_signature)
    TextView signature;
    @Bind(R.id.image_select)
    ImageView imageSelect;

    public ImageView getImageUserAvatar() {
        return imageUserAvatar;
    }

    public ImageView getVipFlag() {
        return vipFlag;
    }

    public FlowTextView getUserName() {
        return userName;
    }

    public TextView getSignature() {
        return signature;
    }

    public ImageView getImageSelect() {
        return imageSelect;
    }

    public ItemSpecialFollowView(Context context) {
        super(context);
    }

    public ItemSpecialFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSpecialFollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The layout name differs from the class name, but its root must still be this class or the
     * cast throws.
     */
    public static ItemSpecialFollowView inflate(ViewGroup parent) {
        return (ItemSpecialFollowView) ViewUtils.inflateFromParent(parent, R.layout.item_special_follow_cell);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The cell is both target and source, so only its own children are searched, and this
        // happens only after XML inflation.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
