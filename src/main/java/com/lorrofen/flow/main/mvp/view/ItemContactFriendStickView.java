/*
 * A LinearLayout that builds its own content instead of being inflated from outside: every
 * constructor chains to the three-argument one. That constructor inflates the stick title layout
 * into this view and then binds the title and follow-all TextViews, which callers read through the
 * getters.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;

/**
 * @Description 通讯录好友标题区域
 */
public class ItemContactFriendStickView extends LinearLayout {
    @Bind(R.id.text_stick_title)
    TextView textStickTitle;
    @Bind(R.id.text_contact_friend_all_follow)
    TextView textContactFriendAllFollow;

    public TextView getTextStickTitle() {
        return textStickTitle;
    }

    public TextView getTextContactFriendAllFollow() {
        return textContactFriendAllFollow;
    }

    public ItemContactFriendStickView(Context context) {
        this(context, null);
    }

    public ItemContactFriendStickView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end up here, so each instance, whether made in code or from XML,
     * gets its content and bound fields.
     */
    public ItemContactFriendStickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this with true attaches the inflated content as children of this view. It must
        // come before the bind so that the two ids can be found.
        LayoutInflater.from(context).inflate(R.layout.item_contact_friend_stick_title, this, true);
        ButterKnife.bind(this, this);
    }
}
