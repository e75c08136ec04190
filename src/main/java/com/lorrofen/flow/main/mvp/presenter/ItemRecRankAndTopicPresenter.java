/*
 * Binds a recommended-channel item with two parts: a star rank strip, made of an avatar wall and
 * an area caption, and a rotating text banner of recommended topics. bindData fills the views only
 * when this view last showed a different model, tracked through boundModel and the model's
 * afterInit flag; otherwise it just restarts the banner. release and onViewRecycled stop the
 * banner. Tapping an avatar opens the rank detail page. Tapping a banner item reports a stat and
 * opens either the topic page or the topic's schema.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.textbannerview.TextBannerItemClickListener;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.activity.StarRankDetailTabActivity;
import com.lorrofen.flow.main.mvp.model.ItemRecRankAndTopicModel;
import com.lorrofen.flow.main.mvp.view.ItemRecRankAndTopicView;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.subject.activity.SubjectDetailActivity;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemRecRankAndTopicPresenter extends BasePresenter<ItemRecRankAndTopicView, ItemRecRankAndTopicModel> {

    /**
     * The last model whose data was written into this view. It is compared by reference, not by
     * content.
     */
    private ItemRecRankAndTopicModel boundModel;

    public ItemRecRankAndTopicPresenter(ItemRecRankAndTopicView view) {
        super(view);
        // Runs once per view in the constructor rather than on each bind.
        RecyclerViewUtils.enableFullSpan(view);
    }

    @Override
    public void bindData(final ItemRecRankAndTopicModel model) {
        // Views are filled whenever a model is bound to a view that last showed another model;
        // later binds of the same model to this view just restart the banner, which release and
        // recycling stop.
        if (model.isAfterInit() && model == boundModel) {
            view.getTextTopicName().startBanner();
        } else {
            // Example: bind A, then B, then A again. A's flag is already true, but boundModel is
            // B, so the views are refilled with A's data.
            model.setAfterInit(true);
            boundModel = model;
            final RecChannelFeedResponse.StarRankTop3Data feedLikeRankTopResponse = model.getChannelFeedData().getFeedLikeRankTopResponse();
            boolean shouldShowRank = feedLikeRankTopResponse != null && !CollectionUtils.isEmpty(feedLikeRankTopResponse.getFeedLikeRanks());
            // The rank strip is hidden when the response is null or its rank list is empty.
            view.getLayoutStartRank().setVisibility(shouldShowRank ? View.VISIBLE : View.GONE);
            String strRankArea = (feedLikeRankTopResponse == null || TextUtils.isEmpty(feedLikeRankTopResponse.getTopRankMsgStr())) ? "" : feedLikeRankTopResponse.getTopRankMsgStr();
            view.getTextStarRankArea().setText(strRankArea);

            List<ItemStarRankDetailEntity> feedLikeRanks = null;
            if (feedLikeRankTopResponse != null) {
                feedLikeRanks = feedLikeRankTopResponse.getFeedLikeRanks();
            }
            // The callback ignores the id it receives. Every avatar opens the same detail page,
            // using the response tag (empty if there is no response) and the channel id.
            view.getRankAvatarWallView().setStarRanks(feedLikeRanks, new Callback2<Long>() {
                @Override
                public void call(Long value) {
                    StarRankDetailTabActivity.start(view.getContext(), feedLikeRankTopResponse == null ? "" : feedLikeRankTopResponse.getTag(), model.getChannel().getChannelId());
                }
            });
            // The width is only changed for a non-empty list, so an empty list keeps whatever
            // width the view had before.
            updateRankAvatarWall(feedLikeRanks);

            // A missing recommend block yields a null list. nullToEmpty then lets the loop run
            // zero times, and the banner gets empty lists.
            final List<RecChannelFeedResponse.RecoTopic> recTopics = model.getChannelFeedData().getRecommendTopicData() == null ? null : model.getChannelFeedData().getRecommendTopicData().getRecoTopics();
            List<String> topicTitles = new ArrayList<>();
            List<View> topicViews = new ArrayList<>();
            // Titles and views are added in the same order as recTopics, so the banner index maps
            // straight to a recTopics index in the click handler.
            for (RecChannelFeedResponse.RecoTopic recoTopic : CollectionUtils.nullToEmpty(recTopics)) {
                topicTitles.add(recoTopic.getTopicName());
                topicViews.add(createTopicView(recoTopic));
            }
            view.getTextTopicName().setData(topicTitles, topicViews);
            view.getTextTopicName().setItemOnClickListener(new TextBannerItemClickListener() {
                @Override
                public void onItemClick(String topicName, int currentIndex) {
                    // Only indexes 0 to size-1 of a non-null list are handled. Other clicks do
                    // nothing.
                    if (recTopics != null && currentIndex >= 0 && currentIndex <= recTopics.size() - 1) {
                        RecChannelFeedResponse.RecoTopic recoTopic = recTopics.get(currentIndex);
                        JSONObject jsonObject = new JSONObject();
                        // If put fails, the error is only printed and the stat is still sent with
                        // the empty object.
                        try {
                            jsonObject.put("topic", recoTopic.getTopicName());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Without a schema, the topic page opens with source "recommend_topic" and
                        // the stat has no channel. With a schema, the stat carries the channel id
                        // and the schema is opened instead.
                        if (TextUtils.isEmpty(recoTopic.getFlowSchema())) {
                            SubjectDetailActivity.startNormalPage(view.getContext(), recoTopic.getTopicName(), "recommend_topic");
                            FeedStatsHelper.reportPageActionWithExtra(PageUserActionStatisticsData.ActionType.CLICK_RECOMMEND_TOPIC, PageUserActionStatisticsData.PageType.PAGE_OTHER, jsonObject.toString());
                        } else {
                            FeedStatsHelper.reportPageActionWithChannelAndExtra(PageUserActionStatisticsData.ActionType.CLICK_RECOMMEND_TOPIC, PageUserActionStatisticsData.PageType.PAGE_OTHER, model.getChannel().getChannelId(), jsonObject.toString());
                            String flowSchema = recoTopic.getFlowSchema();
                            if (!TextUtils.isEmpty(recoTopic.getIcon())) {
                                // The name is appended only when the topic has an icon. For
                                // example, "x?id=1" becomes "x?id=1&topic_name=Foo".
                                flowSchema += "&topic_name=" + recoTopic.getTopicName();
                            }
                            SchemeRouter.open(view.getContext(), flowSchema, "");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void release() {
        // Stopping here and on recycle is what makes a later bind of the same model call
        // startBanner again.
        view.getTextTopicName().stopBanner();
    }

    @Override
    public void onViewRecycled(BaseRecycleAdapter.BaseViewHolder holder) {
        view.getTextTopicName().stopBanner();
    }

    private void updateRankAvatarWall(List<ItemStarRankDetailEntity> feedLikeRanks) {
        // Skipping an empty list also keeps getRankAvatarWidth from ever being called with zero.
        if (!CollectionUtils.isEmpty(feedLikeRanks)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getRankAvatarWallView().getLayoutParams();
            layoutParams.width = getRankAvatarWidth(feedLikeRanks.size());
            view.getRankAvatarWallView().setLayoutParams(layoutParams);
        }
    }

    private View createTopicView(RecChannelFeedResponse.RecoTopic recoTopic) {
        View view = ViewUtils.inflateLayoutFromApp(R.layout.item_rec_topic_view);
        TextView textTopicName = (TextView) view.findViewById(R.id.text_topic_name);
        textTopicName.setText(recoTopic.getTopicName());
        // Alpha zero hides the movement image but keeps its space, so the text position stays the
        // same whether the image shows or not.
        view.findViewById(R.id.image_movement).setAlpha(recoTopic.shouldShowMovement() ? 1f : 0f);
        return view;
    }

    /**
     * Widths: 1 avatar gives 32dp, 2 give 54dp, and 3 or more give 76dp, so counts above three
     * share the widest size.
     */
    private int getRankAvatarWidth(int count) {
        if (count == 1) {
            return ViewUtils.dpToPxFromApp(32f);
        } else if (count == 2) {
            return ViewUtils.dpToPxFromApp(54f);
        } else {
            return ViewUtils.dpToPxFromApp(76f);
        }
    }
}
