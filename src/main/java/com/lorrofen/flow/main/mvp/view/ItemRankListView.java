/*
 * Rank list row view that finds its eight child views once inflation finishes and hands them out
 * through getters, so callers can set the row's content without their own lookups. inflate builds
 * the row from the item_rv_rank_list layout under the given parent. onFinishInflate then runs
 * ButterKnife binding, which fills the @Bind fields through ItemRankListView$$ViewBinder.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemRankListView extends LinearLayout implements ViewProvider{

    /**
     * The bound fields stay package-private because the binder in this package assigns them
     * directly. A private field would not compile there.
     */
    @Bind(R.id.text_rank_score)
    TextView textRankScore;

    @Bind(R.id.image_user_avatar)
    FlowImageView imageUserAvatar;

    @Bind(R.id.image_user_hasv)
    ImageView imageHasV;

    @Bind(R.id.text_user_name)
    TextView textUserName;

    @Bind(R.id.text_last_day_like_count)
    TextView textLastDayLikeCount;

    @Bind(R.id.image_rank_score)
    ImageView imageRankScore;

    @Bind(R.id.layout_rank_score)
    RelativeLayout layoutRankScore;

    @Bind(R.id.layout_star_user_avatar)
    RelativeLayout layoutStarUserAvatar;

    public TextView getTextRankScore() {
        return textRankScore;
    }

    public FlowImageView getImageUserAvatar() {
        return imageUserAvatar;
    }

    public ImageView getImageHasV() {
        return imageHasV;
    }

    public TextView getTextUserName() {
        return textUserName;
    }

    public TextView getTextLastDayLikeCount() {
        return textLastDayLikeCount;
    }

    public ImageView getImageRankScore() {
        return imageRankScore;
    }

    public RelativeLayout getLayoutRankScore() {
        return layoutRankScore;
    }

    public RelativeLayout getLayoutStarUserAvatar() {
        return layoutStarUserAvatar;
    }

    /**
     * Creating the view with a constructor alone leaves every bound field null. onFinishInflate is
     * called only when the view is inflated from XML.
     */
    public ItemRankListView(Context context) {
        super(context);
    }

    public ItemRankListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRankListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast assumes that the root element of item_rv_rank_list is this class. Any other root
     * type fails here with ClassCastException.
     */
    public static ItemRankListView inflate(ViewGroup parent){
        return (ItemRankListView) ViewUtils.newInstance(parent, R.layout.item_rv_rank_list);
    }

    @Override
    protected void onFinishInflate() {
        // Binding waits until this point because the children are added only after the constructor
        // has run. Binding with this as both target and source searches this view's own subtree.
        super.onFinishInflate();
        ButterKnife.bind(this,this);
    }

    @Override
    public View getView() {
        return this;
    }

}
