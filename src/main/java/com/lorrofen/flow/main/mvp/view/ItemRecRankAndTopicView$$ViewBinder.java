/*
 * Wires four child views of the rank-and-topic row into ItemRecRankAndTopicView: a text banner, a
 * text view, an avatar wall and a linear layout. unbind nulls them again.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.textbannerview.TextBannerView;
import com.lorrofen.flow.widget.AvatarWallLayout;

public class ItemRecRankAndTopicView$$ViewBinder<T extends ItemRecRankAndTopicView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Lookups run in declaration order. The first missing or mistyped view makes bind throw
        // with its quoted field name, and earlier fields stay set.
        target.textTopicName = finder.castView((View) finder.findRequiredView(source, R.id.text_topic_name, "field 'textTopicName'"), R.id.text_topic_name, "field 'textTopicName'");
        target.textStarRankArea = finder.castView((View) finder.findRequiredView(source, R.id.text_star_rank_area, "field 'textStarRankArea'"), R.id.text_star_rank_area, "field 'textStarRankArea'");
        target.rankAvatarWallView = finder.castView((View) finder.findRequiredView(source, R.id.rank_avatar_wall_view, "field 'rankAvatarWallView'"), R.id.rank_avatar_wall_view, "field 'rankAvatarWallView'");
        target.layoutStartRank = finder.castView((View) finder.findRequiredView(source, R.id.layout_start_rank, "field 'layoutStartRank'"), R.id.layout_start_rank, "field 'layoutStartRank'");
    }

    @Override
    public void unbind(T target) {
        // Must stay in step with bind, so that no bound child remains referenced after unbinding.
        target.textTopicName = null;
        target.textStarRankArea = null;
        target.rankAvatarWallView = null;
        target.layoutStartRank = null;
    }
}
