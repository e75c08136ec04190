/*
 * FrameLayout for a profile editor row that builds its content in code. Each constructor path ends
 * in the three-argument constructor, which inflates a layout, binds the fields against that
 * inflated view, and then adds the view as a child. The fields are ready as soon as construction
 * returns.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.widget.FlowForbidPasteEditText;

public class UserProfileEditorView extends FrameLayout {
    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.user_text_content)
    TextView userTextContent;
    @Bind(R.id.user_edit_content)
    FlowForbidPasteEditText userEditContent;
    @Bind(R.id.user_clear)
    ImageView userClear;
    @Bind(R.id.user_arrow)
    ImageView userArrow;
    @Bind(R.id.user_right_title)
    TextView userRightTitle;
    @Bind(R.id.view_red_point)
    View viewRedDot;

    /**
     * The getters return the fields bound in the constructor.
     */
    public TextView getTextTitle() {
        return textTitle;
    }

    public TextView getUserTextContent() {
        return userTextContent;
    }

    public FlowForbidPasteEditText getUserEditContent() {
        return userEditContent;
    }

    public ImageView getUserClear() {
        return userClear;
    }

    public ImageView getUserArrow() {
        return userArrow;
    }

    public TextView getUserRightTitle() {
        return userRightTitle;
    }

    public View getViewRedDot() {
        return viewRedDot;
    }

    /**
     * Every constructor chains to the three-argument one, so every creation path inflates and
     * binds.
     */
    public UserProfileEditorView(Context context) {
        this(context, null);
    }

    public UserProfileEditorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserProfileEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = ViewUtils.inflateLayoutFromApp(R.layout.item_user_profile_editor_view);
        // The source is the inflated view itself, so the ids are found there even before that view
        // is added to this layout.
        ButterKnife.bind(this, view);
        addView(view);
    }
}
