/*
 * A LinearLayout header holding a contact cell and a school cell. Each cell has a clickable image,
 * a title, content text and a red-point marker; the contact cell also has an avatar wall. Getters
 * expose these widgets so a caller can fill and show them. The fields are filled only by
 * ButterKnife in onFinishInflate, through ItemFindFriendHeaderView$$ViewBinder, so the view must
 * be inflated from a layout that contains every bound id. getView returns the view itself to
 * satisfy ViewProvider.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.widget.FindFriendAvatarWallView;

public class ItemFindFriendHeaderView extends LinearLayout implements ViewProvider {

    /**
     * The bound fields are package-private rather than private because the binder class in the
     * same package assigns them directly.
     */
    @Bind(R.id.layout_contact_cell)
    LinearLayout layoutContactCell;
    @Bind(R.id.image_find_friend_contact_call)
    ImageView imageFindFriendContactCall;
    @Bind(R.id.text_find_friend_contact_title)
    TextView textFindFriendContactTitle;
    @Bind(R.id.text_find_friend_contact_content)
    TextView textFindFriendContactContent;

    @Bind(R.id.layout_contact_friend_avatar_wall)
    FindFriendAvatarWallView layoutContactFriendAvatarWall;

    @Bind(R.id.view_contact_friend_red_point)
    View viewContactFriendRedPoint;

    @Bind(R.id.view_space)
    View viewTempSpace;

    @Bind(R.id.layout_school_cell)
    LinearLayout layoutSchoolCell;
    @Bind(R.id.image_find_friend_school_call)
    ImageView imageFindFriendSchoolCall;
    @Bind(R.id.text_find_friend_school_title)
    TextView textFindFriendSchoolTitle;
    @Bind(R.id.text_find_friend_school_content)
    TextView textFindFriendSchoolContent;
    @Bind(R.id.view_school_red_point)
    View viewSchoolRedPoint;

    /**
     * Typed as Space, which forces the line_divider element in the layout to be a Space.
     */
    @Bind(R.id.line_divider)
    Space lineDivider;


    /**
     * Each getter returns null before onFinishInflate has run, or after the binder's unbind, so
     * callers should use them only on an inflated instance.
     */
    public LinearLayout getLayoutContactCell() {
        return layoutContactCell;
    }

    public ImageView getImageFindFriendContactCall() {
        return imageFindFriendContactCall;
    }

    public TextView getTextFindFriendContactTitle() {
        return textFindFriendContactTitle;
    }

    public TextView getTextFindFriendContactContent() {
        return textFindFriendContactContent;
    }

    public FindFriendAvatarWallView getLayoutContactFriendAvatarWall() {
        return layoutContactFriendAvatarWall;
    }

    public View getViewContactFriendRedPoint() {
        return viewContactFriendRedPoint;
    }

    public View getViewTempSpace() {
        return viewTempSpace;
    }

    public LinearLayout getLayoutSchoolCell() {
        return layoutSchoolCell;
    }

    public ImageView getImageFindFriendSchoolCall() {
        return imageFindFriendSchoolCall;
    }

    public TextView getTextFindFriendSchoolTitle() {
        return textFindFriendSchoolTitle;
    }

    public TextView getTextFindFriendSchoolContent() {
        return textFindFriendSchoolContent;
    }

    public View getViewSchoolRedPoint() {
        return viewSchoolRedPoint;
    }

    public Space getLineDivider() {
        return lineDivider;
    }

    /**
     * These constructors only pass through to LinearLayout and bind nothing. An instance built
     * with new in code, rather than inflated from XML, never gets onFinishInflate, so all of its
     * fields stay null.
     */
    public ItemFindFriendHeaderView(Context context) {
        super(context);
    }

    public ItemFindFriendHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFindFriendHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * onFinishInflate runs once this view's children have been inflated. The super call comes
     * first. bind(this, this) then uses this view as both target and search root, and throws if
     * any required id is missing.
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
