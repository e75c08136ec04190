/*
 * Picture card that builds its own content: every constructor chains to the three-argument one,
 * which inflates item_card_pic and binds imgPic, so the field is set whether the view is made in
 * code or from XML.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class CardPicView extends FrameLayout {
    @Bind(R.id.img_pic)
    ImageView imgPic;

    public ImageView getImgPic() {
        return imgPic;
    }

    public CardPicView(Context context) {
        this(context, null);
    }

    public CardPicView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardPicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout here, so the binder finds img_pic
        // among this view's own children.
        ButterKnife.bind(inflate(context, R.layout.item_card_pic, this));
    }
}
