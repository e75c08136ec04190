/*
 * A list row for a black-listed user, holding an avatar, a badge image, several text lines and a
 * remove image. inflate creates the row from its layout, onFinishInflate binds the seven @Bind
 * fields through the matching binder, the getters let callers fill the row, and getView returns
 * the row itself.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemBlackListUserView extends LinearLayout implements ViewProvider {

    /**
     * Fields are package-private so the binder in the same package can set them; they hold null
     * until binding runs.
     */
    @Bind(R.id.image_user_avatar)
    FlowImageView imageUserAvatar;
    @Bind(R.id.image_has_v)
    ImageView imageHasV;
    @Bind(R.id.text_main)
    TextView textMain;
    @Bind(R.id.text_sub_main)
    TextView textSubMain;
    @Bind(R.id.text_reply_content)
    TextView textReplyContent;
    @Bind(R.id.text_subtext)
    TextView textSubtext;
    @Bind(R.id.image_remove_black_list)
    ImageView imageRemoveBlackList;

    public FlowImageView getImageUserAvatar() {
        return imageUserAvatar;
    }

    public ImageView getImageHasV() {
        return imageHasV;
    }

    public TextView getTextMain() {
        return textMain;
    }

    public TextView getTextSubMain() {
        return textSubMain;
    }

    public TextView getTextReplyContent() {
        return textReplyContent;
    }

    public TextView getTextSubtext() {
        return textSubtext;
    }

    /**
     * Like each getter here, returns null for a row constructed in code, since only inflation from
     * XML calls onFinishInflate.
     */
    public ImageView getImageRemoveBlackList() {
        return imageRemoveBlackList;
    }

    public ItemBlackListUserView(Context context) {
        super(context);
    }

    public ItemBlackListUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemBlackListUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemBlackListUserView inflate(ViewGroup parent) {
        return (ItemBlackListUserView) ViewUtils.inflateFromParent(parent, R.layout.item_black_list_user_view);
    }

    @Override
    protected void onFinishInflate() {
        // The layout's children exist only after inflation finishes, so binding has to follow this
        // call rather than run in a constructor.
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
