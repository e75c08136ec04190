/*
 * A feed detail header widget: a LinearLayout whose inflated children include the title,
 * expandable body and topic text, publish time, like controls and totals, an avatar wall and a
 * goods list. When inflation finishes, ButterKnife fills the @Bind fields through the generated
 * binder. The getters then expose them, and getView returns the widget for ViewProvider callers.
 * Until inflation completes, every getter returns null.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.ExpandableTextView;
import com.lorrofen.flow.widget.AvatarWallLayout;

public class ItemFeedDetailContentView extends LinearLayout implements ViewProvider {

    /**
     * Package-private so the generated binder can assign it. Each field's type must match the
     * class of the view with its id, or bind fails at the cast.
     */
    @Bind(R.id.text_comment_total)
    TextView textCommentTotal;
    @Bind(R.id.text_feed_title)
    TextView textFeedTitle;
    @Bind(R.id.text_feed_content)
    ExpandableTextView textFeedContent;
    @Bind(R.id.text_feed_topic)
    ExpandableTextView textFeedTopic;
    @Bind(R.id.text_feed_publish_time)
    TextView textFeedPublishTime;
    @Bind(R.id.text_like_button)
    TextView textLikeButton;
    @Bind(R.id.text_like_total)
    TextView textLikeTotal;
    @Bind(R.id.text_bis_connection)
    TextView textBisConnection;
    @Bind(R.id.layout_like_container)
    LinearLayout layoutLikeContainer;
    @Bind(R.id.flow_avatar_wall_view)
    AvatarWallLayout avatarWallLayout;
    /**
     * Typed only as View, so any view class under this id binds. Callers get no widget-specific
     * methods from getLayoutScheme.
     */
    @Bind(R.id.layout_scheme)
    View layoutScheme;
    @Bind(R.id.recyclerView_feed_goods_item)
    PullRecyclerView recyclerViewFeedGoodsItem;

    public TextView getTextCommentTotal() {
        return textCommentTotal;
    }

    public TextView getTextFeedTitle() {
        return textFeedTitle;
    }

    public ExpandableTextView getTextFeedContent() {
        return textFeedContent;
    }

    public ExpandableTextView getTextFeedTopic() {
        return textFeedTopic;
    }

    public TextView getTextFeedPublishTime() {
        return textFeedPublishTime;
    }

    public TextView getTextLikeButton() {
        return textLikeButton;
    }

    public TextView getTextLikeTotal() {
        return textLikeTotal;
    }

    public TextView getTextBisConnection() {
        return textBisConnection;
    }

    public LinearLayout getLayoutLikeContainer() {
        return layoutLikeContainer;
    }

    public AvatarWallLayout getAvatarWallLayout() {
        return avatarWallLayout;
    }

    public View getLayoutScheme() {
        return layoutScheme;
    }

    public PullRecyclerView getRecyclerViewFeedGoodsItem() {
        return recyclerViewFeedGoodsItem;
    }

    /**
     * Chains to the three-argument constructor with null attrs and defStyleAttr 0; children arrive
     * only through inflation.
     */
    public ItemFeedDetailContentView(Context context) {
        this(context, null);
    }

    public ItemFeedDetailContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFeedDetailContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds after super.onFinishInflate, once all children exist, searching the widget itself.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }

}
