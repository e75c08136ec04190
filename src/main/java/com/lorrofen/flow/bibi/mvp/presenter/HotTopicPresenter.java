/*
 * Renders up to four hot topics as rows of two inside the view's topic container and wires a
 * "more" button that opens the full topic list. bindData rebuilds the container from scratch on
 * every call, sizing the rows from the model's topic list. It then calls addTopicView once per
 * non-null topic, which inflates one item per topic into the current row and attaches a click that
 * opens that topic's feed.
 */
package com.lorrofen.flow.bibi.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.bibi.activity.SchoolBibiFeedListActivity;
import com.lorrofen.flow.bibi.activity.SchoolBibiTopicListActivity;
import com.lorrofen.flow.bibi.data.BibiFeedListType;
import com.lorrofen.flow.bibi.data.BibiTopicListFrom;
import com.lorrofen.flow.bibi.mvp.model.ItemSchoolBibiHotTopicModel;
import com.lorrofen.flow.bibi.mvp.view.ItemSchoolBibiHotTopicView;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.bibi.common.BibiTopic;
import com.lorrofen.flow.utils.FeedViewUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * 热门话题
 */
public class HotTopicPresenter extends BasePresenter<ItemSchoolBibiHotTopicView, ItemSchoolBibiHotTopicModel> {

    public HotTopicPresenter(ItemSchoolBibiHotTopicView view) {
        super(view);
    }

    @Override
    public void bindData(final ItemSchoolBibiHotTopicModel model) {
        //删除所有子view
        view.getLayoutTopicContainer().removeAllViews();

        // More than four topics shows the more button; with null or four or fewer it is INVISIBLE
        // rather than GONE, so its layout space stays reserved.
        final boolean hasMore = CollectionUtils.nullToEmpty(model.getTopicList()).size() > 4;
        view.getTextMoreButton().setVisibility(hasMore ? View.VISIBLE : View.INVISIBLE);

        // 根据有无更多话题 获取所有话题 行数（每行2个）
        List<List<BibiTopic>> partitionList = CollectionUtils.partition((hasMore ? CollectionUtils.safeSubList(model.getTopicList(), 0, 4) : model.getTopicList()), 2);
        // Example: five topics gives hasMore, the first four are kept and split into rows [t0,t1]
        // and [t2,t3]; three topics give rows [t0,t1] and [t2].
        for (int rowCount = 0; rowCount < partitionList.size(); rowCount++) {
            LinearLayout linearLayout = new LinearLayout(view.getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Every row except the last gets a 10dp bottom margin for spacing between rows; the
            // last row keeps the container's default layout params.
            if (rowCount != partitionList.size() - 1) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = ViewUtils.dpToPxFromApp(10f);
                linearLayout.setLayoutParams(layoutParams);
            }

            List<BibiTopic> bibiTopicList = partitionList.get(rowCount);
            for (int columnCount = 0; columnCount < bibiTopicList.size(); columnCount++) {
                // Null entries in a row are skipped, so a row can hold fewer than two items.
                if (model.getTopicList() != null && bibiTopicList.get(columnCount) != null)
                    addTopicView(linearLayout, bibiTopicList.get(columnCount));
            }

            view.getLayoutTopicContainer().addView(linearLayout);
        }

        // Re-registered on each bind; the activity is resolved from the view at click time and
        // skipped if it is gone or finishing.
        FeedViewUtils.setIntervalClickListener(view.getTextMoreButton(), 1000L, new Action1() {
            @Override
            public void call(Object o) {
                Activity activity = ContextHolder.getActivityFromView(view);
                if (activity != null && !activity.isFinishing()) {
                    SchoolBibiTopicListActivity.launch(activity, BibiTopicListFrom.MAIN_PAGE);
                }
            }
        });
    }


    /**
     * Adds one topic item to the given row; the click handler captures this topic, so each item
     * opens its own topic detail feed.
     */
    private void addTopicView(LinearLayout rootView, final BibiTopic topic) {
        View itemView = ViewUtils.inflateFromParent(rootView, R.layout.item_recommend_topic_view);

        TextView topicText = (TextView) itemView.findViewById(R.id.text_topic_name);
        // INVISIBLE keeps the icon's space so item widths stay aligned.
        itemView.findViewById(R.id.image_movement).setVisibility(View.INVISIBLE);
        topicText.setText(topic.getTopic());
        rootView.addView(itemView);

        FeedViewUtils.setIntervalClickListener(itemView, 1000L, new Action1() {
            @Override
            public void call(Object o) {
                // Topics with empty text are still shown but do nothing when clicked.
                if (!TextUtils.isEmpty(topic.getTopic())) {
                    SchoolBibiFeedListActivity.startWithTopic(view.getContext(), BibiFeedListType.TOPIC_DETAIL, topic.getTopic());
                }
            }
        });
    }
}
