/*
 * Lays out recommended topics as a swipeable pager of two-column rows. bind builds at most two
 * pages: the first four topics, then the topics sliced from index 4 to 13 followed by a look-more
 * entry. It creates one vertical layout per page and hands both lists to TopicPagerAdapter, which
 * fills the rows when a page is instantiated. topicGroups and layouts are cleared at the start of
 * every bind, and PagerChangeListener reads topicGroups to resize the pager as pages change. The
 * pager height follows the visible page's row count, in step with the row margins the adapter
 * applies.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.main.mvp.model.ItemRecommendTopicModel;
import com.lorrofen.flow.main.mvp.view.ItemRecommendTopicStyleView;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecommendTopicPresenter extends BasePresenter<ItemRecommendTopicStyleView, ItemRecommendTopicModel> {

    private List<LinearLayout> layouts =  new ArrayList<>();
    /**
     * Package-private so PagerChangeListener can pass it back to measurePageHeight; each element
     * is one pager page.
     */
    List<List<RecChannelFeedResponse.RecoTopic>> topicGroups = new ArrayList();

    public RecommendTopicPresenter(ItemRecommendTopicStyleView view) {
        super(view);
    }

    @Override
    public void bind(final ItemRecommendTopicModel model) {
        // Each bind starts from empty lists; otherwise pages from an earlier bind would remain and
        // the adapter would count them.
        layouts.clear();
        topicGroups.clear();
        RecyclerViewUtils.enableFullSpan(view);
        view.getSpaceView().setVisibility(model.isShowSpaceView() ? View.VISIBLE : View.GONE);
        List<RecChannelFeedResponse.RecoTopic> allTopics = model.getRecoTopics();
        // The indicator is hidden for four topics or fewer, since then only the first page exists;
        // a null list counts as empty.
        boolean isMoreIndicator = CollectionUtils.nullToEmpty(allTopics).size() <= 4;
        view.getPageIndicator().setVisibility(isMoreIndicator ? View.GONE : View.VISIBLE);
        topicGroups.add(CollectionUtils.safeSubList(allTopics, 0, 4));

        List<RecChannelFeedResponse.RecoTopic> fakeTopics = buildExtraTopics(allTopics);

        // A second page is added only when there are topics past the first four.
        if (!CollectionUtils.isEmpty(fakeTopics)) {
            topicGroups.add(fakeTopics);
        }
        for (int i = 0; i < topicGroups.size(); i++) {
            layouts.add(createPageLayout());
        }
        // Page 0 is shown right after setAdapter, so its height is applied first, and later pages
        // resize through PagerChangeListener.
        setPagerHeight(measurePageHeight(topicGroups, 0));

        final TopicPagerAdapter adapter = new TopicPagerAdapter(topicGroups, layouts, model.getChannelId(), model.getRecoTopics());
        view.getViewPagerForTopic().setAdapter(adapter);
        view.getPageIndicator().bindViewPager(view.getViewPagerForTopic());
        // Restores the indicator from the positions and offset that PagerChangeListener saved into
        // the model.
        view.getPageIndicator().updateScrollState(0,
                model.getLastPagerPosition(),
                model.getLeftVisiblePosition(),
                model.getIndicatorOffset());
        view.getPageIndicator().setPagerSelectListener(PagerChangeListener.create(this, model));
        // On each page change, the new page index and page count go to the swipe-back layout, but
        // only when the hosting activity is a BaseSwipeBackActivity.
        view.getViewPagerForTopic().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                Activity activity = ContextHolder.getActivityFromView(view);
                if (activity instanceof BaseSwipeBackActivity) {
                    BaseSwipeBackActivity baseSwipeBackActivity = (BaseSwipeBackActivity) activity;
                    baseSwipeBackActivity.getSwipeBackLayout().updatePagerPosition(i, adapter.getCount());
                }
            }
        });
    }

    /**
     * Returns an empty list when the slice past the first four topics is empty. Otherwise it
     * returns a new list holding that slice plus one placeholder topic named fake_topic_tag, which
     * addTopicView renders as the look-more entry.
     */
    private List<RecChannelFeedResponse.RecoTopic> buildExtraTopics(List<RecChannelFeedResponse.RecoTopic> allTopics) {
        List<RecChannelFeedResponse.RecoTopic> fakeTopics;
        List<RecChannelFeedResponse.RecoTopic> streamTopics = CollectionUtils.safeSubList(allTopics, 4, 13);
        if (CollectionUtils.isEmpty(streamTopics)) {
            fakeTopics = Collections.emptyList();
        } else {
            fakeTopics = new ArrayList<>(streamTopics);
            RecChannelFeedResponse.RecoTopic recoTopic = new RecChannelFeedResponse.RecoTopic();
            recoTopic.setTopicName("fake_topic_tag");
            fakeTopics.add(recoTopic);
        }
        return fakeTopics;
    }

    /**
     * The page is split into rows of two, and its height is returned in dp for setPagerHeight to
     * convert. Pages with more than two rows use 26 dp per row, and smaller pages use 28 dp. For
     * example, four topics make 2 rows and 56 dp, while ten items make 5 rows and 130 dp.
     */
    int measurePageHeight(List<List<RecChannelFeedResponse.RecoTopic>> pages, int pageIndex) {
        List<List<RecChannelFeedResponse.RecoTopic>> rows = CollectionUtils.partition(pages.get(pageIndex), 2);
        int height;
        if (rows.size() > 2) {
            height = rows.size() * 26;
        } else {
            height = rows.size() * 28;
        }
        return height;
    }

    /**
     * Each page is a full-width vertical column, and the adapter adds horizontal rows into it.
     */
    private LinearLayout createPageLayout() {
        LinearLayout pageLayout = new LinearLayout(view.getContext());
        pageLayout.setOrientation(LinearLayout.VERTICAL);
        pageLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return pageLayout;
    }

    /**
     * height is in dp; the layout params are reassigned so the new height takes effect.
     */
    void setPagerHeight(int height) {
        ViewGroup.LayoutParams params = view.getViewPagerForTopic().getLayoutParams();
        params.height = ViewUtils.dpToPxFromApp(height);
        view.getViewPagerForTopic().setLayoutParams(params);
    }

    /**
     * The fake_topic_tag placeholder shows the look-more text with the more icon on the right, and
     * real topics show their name with the topic icon on the left. When the movement image is
     * visible, the name is capped at half the screen width minus 32 dp.
     */
    private void addTopicView(LinearLayout pageLayout, final RecChannelFeedResponse.RecoTopic recoTopic, final int channelId, final List<RecChannelFeedResponse.RecoTopic> allTopics) {
        boolean isMoreTag = "fake_topic_tag".equals(recoTopic.getTopicName());
        View allTopicLayout = ViewUtils.inflateFromParent(pageLayout, R.layout.item_recommend_topic_view);
        TextView textTopicName = (TextView) allTopicLayout.findViewById(R.id.text_topic_name);
        boolean showMovement = recoTopic.shouldShowMovement();
        allTopicLayout.findViewById(R.id.image_movement).setVisibility(showMovement ? View.VISIBLE : View.INVISIBLE);
        if (showMovement) {
            textTopicName.setMaxWidth(ViewUtils.getAppScreenWidth() / 2 - ViewUtils.dpToPxFromApp(32));
        }
        textTopicName.setText(isMoreTag ? ResourceUtils.getString(R.string.text_look_more_topic) : recoTopic.getTopicName());
        Drawable topicDrawabe = ResourceUtils.getDrawable(isMoreTag ? R.drawable.icon_more : R.drawable.icon_topic_tag);
        textTopicName.setCompoundDrawables(isMoreTag ? null : topicDrawabe, null, !isMoreTag ? null : topicDrawabe, null);
        pageLayout.addView(allTopicLayout);
        // Clicks go to TopicClickAction with a 1000 ms interval. channelId fills its position
        // argument, and allTopics is the model's full topic list for the look-more page.
        FeedViewUtils.setIntervalClickListener(allTopicLayout,
                1000L, TopicClickAction.create(this, isMoreTag, allTopics, recoTopic, channelId));
    }

    /**
     * Pages come from the presenter's prebuilt layouts, indexed by page position, and each page's
     * rows are built only when the ViewPager instantiates it.
     */
    private class TopicPagerAdapter extends PagerAdapter {
        private int channelId;
        private List<LinearLayout> layouts;
        private List<List<RecChannelFeedResponse.RecoTopic>> pages;
        List<RecChannelFeedResponse.RecoTopic> remainingTopics;

        TopicPagerAdapter(List<List<RecChannelFeedResponse.RecoTopic>> pages, List<LinearLayout> layouts, int channelId, List<RecChannelFeedResponse.RecoTopic> remainingTopics) {
            this.channelId = channelId;
            this.pages = pages;
            this.remainingTopics = remainingTopics;
            this.layouts = layouts;
        }

        @Override
        public int getCount() {
            return this.pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page layout itself as the key object, so an identity
            // check is enough.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LinearLayout pageLayout = layouts.get(position);
            List<List<RecChannelFeedResponse.RecoTopic>> rows = CollectionUtils.partition(pages.get(position), 2);
            for (int i = 0; i < rows.size(); i++) {
                LinearLayout rowView = new LinearLayout(view.getContext());
                rowView.setOrientation(LinearLayout.HORIZONTAL);
                // Every row except the last gets a bottom margin: 6 dp when the page has more than
                // two rows and 8 dp otherwise, matching the 26 and 28 dp per row in
                // measurePageHeight.
                if (i != rows.size() - 1) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.bottomMargin = ViewUtils.dpToPxFromApp(rows.size() > 2 ? 6 : 8);
                    rowView.setLayoutParams(layoutParams);
                }
                List<RecChannelFeedResponse.RecoTopic> rowList = rows.get(i);
                for (int j = 0; j < rowList.size(); j++) {
                    addTopicView(rowView, rowList.get(j), channelId, remainingTopics);
                }
                pageLayout.addView(rowView);
            }
            container.addView(pageLayout);
            return pageLayout;
        }
    }
}
