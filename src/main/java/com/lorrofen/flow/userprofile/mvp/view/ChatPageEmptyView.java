/*
 * A LinearLayout holding an icon and a tip text. Unlike the other chat views here it has no
 * inflate factory; whatever layout creates it gets its two fields bound by ButterKnife in
 * onFinishInflate, and the getters return null before that.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ChatPageEmptyView extends LinearLayout implements ViewProvider {

    @Bind(R.id.image_hi_icon)
    ImageView imageHiIcon;
    public ImageView getImageHiIcon() {
        return this.imageHiIcon;
    }

    @Bind(R.id.text_empty_tip)
    TextView textEmptyTip;
    public TextView getTextEmptyTip() {
        return this.textEmptyTip;
    }

    public ChatPageEmptyView(Context context) {
        super(context);
    }

    public ChatPageEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatPageEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * Binding waits until inflation finishes because the child views do not exist before then.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }


    @Override
    public View getView(){
        return this;
    }
}
