/*
 * A LinearLayout header that the static inflate factory builds from the
 * item_notice_permisstion_tip_header layout. Getters expose its tip message, not-open label and
 * image. ButterKnife fills the three fields in onFinishInflate, so they are null before that
 * point. getView returns the view itself for ViewProvider.
 */
package com.lorrofen.flow.main.mvp.view;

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

public class ItemNotificationTipHeaderView extends LinearLayout implements ViewProvider {

    @Bind(R.id.text_notification_tip)
    TextView textTipContent;
    @Bind(R.id.text_not_open_notification)
    TextView textNotOpen;
    @Bind(R.id.image_goto_open_notification)
    ImageView imageGotoOpen;

    public TextView getTextTipContent() {
        return textTipContent;
    }

    public TextView getTextNotOpen() {
        return textNotOpen;
    }

    public ImageView getImageGotoOpen() {
        return imageGotoOpen;
    }

    /**
     * Both shorter constructors chain down to the three-argument one, passing null attributes and
     * style 0 where omitted.
     */
    public ItemNotificationTipHeaderView(Context context) {
        this(context, null);
    }

    public ItemNotificationTipHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemNotificationTipHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * inflate relies on the layout's root being this class; the cast throws a ClassCastException
     * otherwise.
     */
    public static ItemNotificationTipHeaderView inflate(ViewGroup parent){
        return (ItemNotificationTipHeaderView) ViewUtils.newInstance(parent, R.layout.item_notice_permisstion_tip_header);
    }

    /**
     * Binds with this view as both target and search root once its children exist. A missing id in
     * the layout makes this throw.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }

}
