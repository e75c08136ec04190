/*
 * Follow button view that inflates a text view and an image view into itself, then sets the icon
 * and background drawables from a relation value. The mode attribute is read once in the
 * constructor. It picks between the FollowRelation and FollowRelationSmall tables for each setter
 * except setFollowRelationForTalent, which always uses FollowRelation. Callers pass a raw relation
 * code, a code shifted by the new-style offset, or a state index looked up in a SparseArray filled
 * at construction.
 */
package com.lorrofen.flow.commonui.widget.follow;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrofen.flow.commonui.R;

/**
 * 关注关系布局
 */
public class FollowRelationLayout extends FrameLayout {

    /**
     * Mode value that selects the FollowRelation table; any other value selects
     * FollowRelationSmall.
     */
    private static final int MODE_DEFAULT = 0;

    private TextView textView;
    private ImageView imageView;
    private int mode;
    /**
     * State-index lookups filled by initRelations; only the table matching mode gets entries, and
     * the other stays empty.
     */
    private final SparseArray<FollowRelation> relations = new SparseArray<>();
    private final SparseArray<FollowRelationSmall> smallRelations = new SparseArray<>();
    /**
     * Added to the relation in setFollowRelationForNewStyle, so relation 1 becomes code 101.
     */
    private int newStyleOffset = 100;

    public FollowRelationLayout(Context context) {
        this(context, null);
    }

    public FollowRelationLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowRelationLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // mode must be read before initRelations, which branches on it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FollowRelationLayout);
        mode = typedArray.getInt(R.styleable.FollowRelationLayout_mode, MODE_DEFAULT);
        typedArray.recycle();
        initRelations();
        // Both layouts attach to this FrameLayout, and the two views below are found by id across
        // them.
        LayoutInflater.from(context).inflate(R.layout.layout_follow_relation_text, this, true);
        LayoutInflater.from(context).inflate(R.layout.layout_follow_relation, this, true);
        imageView = (ImageView) findViewById(R.id.image_follow_relation);
        textView = (TextView) findViewById(R.id.text_follow_relation);
        setBackgroundResource(R.drawable.shape_follow_button_bg);
    }

    private void initRelations() {
        // State indexes are ordered differently from relation codes: state 0 is followed and state
        // 1 is follow, while code 0 is follow and code 1 is followed.
        if (isDefaultMode()) {
            relations.put(0, FollowRelation.FOLLOWED);
            relations.put(1, FollowRelation.FOLLOW);
            relations.put(2, FollowRelation.FOLLOWED_MUTUAL);
            relations.put(3, FollowRelation.FOLLOW_BACK);
        } else {
            smallRelations.put(0, FollowRelationSmall.FOLLOWED);
            smallRelations.put(1, FollowRelationSmall.FOLLOW);
            smallRelations.put(2, FollowRelationSmall.FOLLOWED_MUTUAL);
            smallRelations.put(3, FollowRelationSmall.FOLLOW_BACK);
        }

    }

    /**
     * 设置 关注/取关 样式
     */
    public void setFollowRelation(int relation) {
        // Looks up the code directly; an unknown code gets the table's FOLLOW constant, and both
        // icon and background are replaced.
        if (isDefaultMode()) {
            FollowRelation followRelation = FollowRelation.get(relation);
            setImageResource(followRelation.getTextResId());
            setBackgroundResource(followRelation.getBackgroundResId());
        } else {
            FollowRelationSmall followRelation = FollowRelationSmall.get(relation);
            setImageResource(followRelation.getTextResId());
            setBackgroundResource(followRelation.getBackgroundResId());
        }
    }

    /**
     * 设置新样式 关注/取关
     */
    public void setFollowRelationForNewStyle(int relation) {
        if (isDefaultMode()) {
            // In default mode, relation 4 gives code 104, which is FOLLOW_SAY_HI_NEW_STYLE; in
            // small mode 104 has no constant and falls back to FOLLOW.
            FollowRelation followRelation = FollowRelation.get(newStyleOffset + relation);
            setImageResource(followRelation.getTextResId());
            setBackgroundResource(followRelation.getBackgroundResId());
        } else {
            FollowRelationSmall followRelation = FollowRelationSmall.get(newStyleOffset + relation);
            setImageResource(followRelation.getTextResId());
            setBackgroundResource(followRelation.getBackgroundResId());
        }
    }

    public void setFollowRelationForTalent(int relation) {
        // Hides the text and shows the image, which no other setter changes; mode is ignored here.
        textView.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
        FollowRelation followRelation = FollowRelation.get(relation);
        setImageResource(followRelation.getTextResId());
        setBackgroundResource(followRelation.getBackgroundResId());
    }

    private boolean isDefaultMode() {
        return mode == MODE_DEFAULT;
    }

    /**
     * 根据状态设置关注样式
     */
    public void setFollowRelationForState(int state) {
        if (isDefaultMode()) {
            // Only states 0 to 3 are registered, and only in the table for the current mode.
            FollowRelation followRelation = relations.get(state);
            setImageResource(followRelation.getTextResId());
            setBackgroundResource(followRelation.getBackgroundResId());
        } else {
            FollowRelationSmall followRelation = smallRelations.get(state);
            setImageResource(followRelation.getTextResId());
            setBackgroundResource(followRelation.getBackgroundResId());
        }
    }

    public void setImageResource(@DrawableRes int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    public void centerImageView() {
        if (imageView != null) {
            // Replaces the image's layout params with full-size, centred ones, dropping any
            // margins or gravity the inflated layout gave it.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            imageView.setLayoutParams(params);
        }
    }

    public void clearBackground() {
        if (imageView != null) {
            imageView.setBackground(null);
        }
        // Clears both the image's own background and this view's; a later setter restores only
        // this view's background.
        setBackground(null);
    }
}
