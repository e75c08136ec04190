/*
 * Row view that combines a text banner, a text view, an avatar wall and a linear layout. inflate
 * builds it from item_recommend_rank_and_topic_view, and onFinishInflate binds those four children
 * with ButterKnife so that callers reach them through getters.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.textbannerview.TextBannerView;
import com.lorrofen.flow.widget.AvatarWallLayout;

public class ItemRecRankAndTopicView extends LinearLayout implements ViewProvider{

    /**
     * The bound fields are package-private for the binder in this package. Each one is null before
     * binding.
     */
    @Bind(R.id.text_topic_name)
    TextBannerView textTopicName;

    @Bind(R.id.text_star_rank_area)
    TextView textStarRankArea;

    @Bind(R.id.rank_avatar_wall_view)
    AvatarWallLayout rankAvatarWallView;

    @Bind(R.id.layout_start_rank)
    LinearLayout layoutStartRank;

    public TextBannerView getTextTopicName() {
        return textTopicName;
    }

    public TextView getTextStarRankArea() {
        return textStarRankArea;
    }

    public AvatarWallLayout getRankAvatarWallView() {
        return rankAvatarWallView;
    }

    public LinearLayout getLayoutStartRank() {
        return layoutStartRank;
    }

    /**
     * The constructors only pass their arguments through to LinearLayout. A view created this way,
     * rather than inflated, never binds its fields.
     */
    public ItemRecRankAndTopicView(Context context) {
        super(context);
    }

    public ItemRecRankAndTopicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRecRankAndTopicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast fails with ClassCastException unless the layout's root element is this class.
     */
    public static ItemRecRankAndTopicView inflate(ViewGroup parent){
        return (ItemRecRankAndTopicView) ViewUtils.newInstance(parent, R.layout.item_recommend_rank_and_topic_view);
    }

    @Override
    protected void onFinishInflate() {
        // Binding with this view as the source searches only its own subtree for the four ids.
        super.onFinishInflate();
        ButterKnife.bind(this,this);
    }

    @Override
    public View getView() {
        return this;
    }

}
