/*
 * Serves as the root layout of a profile editor. It exposes six UserProfileEditorView rows
 * (nickname, id, gender, birthday, area, school), an avatar image and its container, a
 * FlowForbidPasteEditText and a TipTextView through getters. ButterKnife binds these fields once
 * the XML children exist, in onFinishInflate, so the getters return null before that point.
 * getView returns this instance for the ViewProvider contract.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.FlowForbidPasteEditText;
import com.lorrofen.flow.commonui.widget.TipTextView;

public class ProfileEditorView extends RelativeLayout implements ViewProvider {

    /**
     * Package-private so ProfileEditorView$$ViewBinder can assign it; every bound field is null
     * before onFinishInflate and after unbind.
     */
    @Bind(R.id.item_nick_name)
    UserProfileEditorView itemUserNickname;

    @Bind(R.id.item_flow_id)
    UserProfileEditorView itemUserFlowId;

    @Bind(R.id.item_user_gender)
    UserProfileEditorView itemUserGender;

    @Bind(R.id.item_user_birthday)
    UserProfileEditorView itemUserBirthday;

    @Bind(R.id.item_user_area)
    UserProfileEditorView itemUserArea;

    @Bind(R.id.item_user_school)
    UserProfileEditorView itemUserSchool;

    @Bind(R.id.item_avatar_view)
    FlowImageView itemUserAvatar;

    @Bind(R.id.update_avatar)
    LinearLayout layoutUserAvatar;

    @Bind(R.id.user_sign_edit_content)
    FlowForbidPasteEditText userSignEditContent;

    @Bind(R.id.text_toast_tip)
    TipTextView tipTextView;

    public UserProfileEditorView getItemUserNickname() {
        return itemUserNickname;
    }

    public UserProfileEditorView getItemUserFlowId() {
        return itemUserFlowId;
    }

    public UserProfileEditorView getItemUserGender() {
        return itemUserGender;
    }

    public UserProfileEditorView getItemUserBirthday() {
        return itemUserBirthday;
    }

    public UserProfileEditorView getItemUserArea() {
        return itemUserArea;
    }

    public UserProfileEditorView getItemUserSchool() {
        return itemUserSchool;
    }

    public FlowImageView getItemUserAvatar() {
        return itemUserAvatar;
    }

    public LinearLayout getLayoutUserAvatar() {
        return layoutUserAvatar;
    }

    public FlowForbidPasteEditText getUserSignEditContent() {
        return userSignEditContent;
    }

    public TipTextView getTipTextView() {
        return tipTextView;
    }

    /**
     * 构造方法
     */
    public ProfileEditorView(Context context) {
        this(context, null);
    }

    public ProfileEditorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here with null attributes and a zero defStyleAttr. No
     * child lookup happens in any constructor because the children do not exist until inflation
     * finishes.
     */
    public ProfileEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Returns this same instance, so ViewProvider callers receive the editor layout itself, not a
     * wrapper.
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onFinishInflate() {
        // bind(this, this) uses the view as both the target and the root searched for ids, so all
        // ten ids must lie inside this layout.
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

}
