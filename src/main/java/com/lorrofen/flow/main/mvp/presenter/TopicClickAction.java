/*
 * Handles a tap on one recommended topic. The look-more entry opens the full topic list. A real
 * topic with no flow schema opens the subject detail page by its name. A real topic with a flow
 * schema reports the click with the channel and opens the schema through SchemeRouter. Both
 * real-topic paths report a JSON extra holding the topic name.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.text.TextUtils;

import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.main.activity.MoreTopicListPageActivity;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.subject.activity.SubjectDetailActivity;
import com.lorrofen.flow.utils.FeedStatsHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

final class TopicClickAction implements Action1 {
    private final RecommendTopicPresenter presenter;
    private final boolean showAll;
    private final List topics;
    private final RecChannelFeedResponse.RecoTopic topic;
    /**
     * Holds the channel id that addTopicView passes, used as the channel argument of the
     * schema-path report.
     */
    private final int position;

    private TopicClickAction(RecommendTopicPresenter presenter, boolean showAll, List topics, RecChannelFeedResponse.RecoTopic topic, int position) {
        this.presenter = presenter;
        this.showAll = showAll;
        this.topics = topics;
        this.topic = topic;
        this.position = position;
    }

    public static Action1 create(RecommendTopicPresenter presenter, boolean showAll, List topics, RecChannelFeedResponse.RecoTopic topic, int position) {
        return new TopicClickAction(presenter, showAll, topics, topic, position);
    }

    @Override
    public void call(Object v) {
        if (showAll) {
            MoreTopicListPageActivity.start(presenter.view.getContext(), topics);
        } else {
            // A failed put only prints the stack trace, and the report still goes out with
            // whatever JSON was built.
            JSONObject infoJson = new JSONObject();
            try {
                infoJson.put("topic", topic.getTopicName());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(topic.getFlowSchema())) {
                SubjectDetailActivity.startNormalPage(presenter.view.getContext(), topic.getTopicName(), "recommend_topic");
                FeedStatsHelper.reportPageActionWithExtra(PageUserActionStatisticsData.ActionType.CLICK_RECOMMEND_TOPIC, PageUserActionStatisticsData.PageType.PAGE_OTHER, infoJson.toString());
            } else {
                FeedStatsHelper.reportPageActionWithChannelAndExtra(PageUserActionStatisticsData.ActionType.CLICK_RECOMMEND_TOPIC, PageUserActionStatisticsData.PageType.PAGE_OTHER, position, infoJson.toString());
                String scheme = topic.getFlowSchema();
                // Parameters are appended with "&", so the schema is expected to carry a query
                // already. For example, a schema ending in "?id=5" with an icon becomes
                // "?id=5&topic_name=<name>", and a topic scheme then also gets
                // "&idfrom=recommend_topic".
                if (!TextUtils.isEmpty(topic.getIcon())) {
                    scheme = scheme + "&topic_name=" + topic.getTopicName();
                }
                if (!TextUtils.isEmpty(scheme) && SchemeRouter.isTopicScheme(scheme)) {
                    scheme = scheme + "&idfrom=" + "recommend_topic";
                }
                SchemeRouter.open(presenter.view.getContext(), scheme, "");
            }
        }
    }
}
