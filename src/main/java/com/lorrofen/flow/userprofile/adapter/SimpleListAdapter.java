/*
 * Shows a mixed list of user cells, a header, a search bar and topic rows. Each row's type enum
 * ordinal serves as the view type number, and that number picks both the inflated view and its
 * presenter. Topic rows highlight the search keyword in the topic name and open the topic scheme
 * when clicked. The search listener is handed to the search-bar presenter when that presenter is
 * created.
 */
package com.lorrofen.flow.userprofile.adapter;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.mvp.model.MoreTopicListItemModel;
import com.lorrofen.flow.main.mvp.view.MoreTopicListItemView;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.userprofile.mvp.model.ItemSimpleCellBaseModel;
import com.lorrofen.flow.userprofile.mvp.presenter.FollowHeaderPresenter;
import com.lorrofen.flow.userprofile.mvp.presenter.FollowSearchPresenter;
import com.lorrofen.flow.userprofile.mvp.presenter.UserListCellPresenter;
import com.lorrofen.flow.userprofile.mvp.view.ItemFollowListHeaderView;
import com.lorrofen.flow.userprofile.mvp.view.ItemFollowListSearchView;
import com.lorrofen.flow.userprofile.mvp.view.ItemSimpleListCellView;
import com.lorrofen.flow.utils.FeedViewUtils;

public class SimpleListAdapter extends BaseRecycleAdapter<ItemSimpleCellBaseModel> {

    /**
     * This listener is copied into the search-bar presenter only when that presenter is created.
     * Set it before the search bar row is first bound, because presenters built earlier never see
     * a later value.
     */
    private Callback2<Boolean> searchListener;

    public void setSearchListener(Callback2<Boolean> searchListener) {
        this.searchListener = searchListener;
    }

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        ViewProvider viewProvider = null;
        // viewType is an ordinal of SimpleItemType. A value outside its range throws
        // ArrayIndexOutOfBoundsException, and an enum constant without a case here returns null.
        switch (ItemSimpleCellBaseModel.SimpleItemType.values()[viewType]) {
            case NORMAL:
                viewProvider = ItemSimpleListCellView.inflate(parent);
                break;
            case HEADER:
                viewProvider = ItemFollowListHeaderView.inflate(parent);
                break;
            case SEARCH_BAR:
                viewProvider = ItemFollowListSearchView.inflate(parent);
                break;
            case ITEM_TOPIC:
                viewProvider = MoreTopicListItemView.inflate(parent);
                break;
        }
        return viewProvider;
    }

    @Override
    protected BasePresenter createItemBinder(View itemView, int viewType) {
        BasePresenter presenter = null;
        // This must decode viewType the same way createItemHolder does, because each cast below
        // assumes the view inflated for the same type.
        switch (ItemSimpleCellBaseModel.SimpleItemType.values()[viewType]) {
            case NORMAL:
                presenter = new UserListCellPresenter((ItemSimpleListCellView) itemView, "", 0, 1);
                break;
            case HEADER:
                presenter = new FollowHeaderPresenter((ItemFollowListHeaderView) itemView);
                break;
            case SEARCH_BAR:
                FollowSearchPresenter searchPresenter = new FollowSearchPresenter((ItemFollowListSearchView) itemView);
                searchPresenter.setFocusListener(searchListener);
                presenter = searchPresenter;
                break;
            case ITEM_TOPIC:
                presenter = new BasePresenter<MoreTopicListItemView, MoreTopicListItemModel>((MoreTopicListItemView) itemView) {

                    @Override
                    public void bind(MoreTopicListItemModel data) {
                        RecChannelFeedResponse.RecoTopic topic = data.getTopic();
                        // The topic name is shown with any occurrence of the current search key
                        // highlighted; see highlightKeyword.
                        view.getSubjectTitle().setText(highlightKeyword(topic.getTopicName(), data.getSearchKey()));
                        view.getTextSubjectMiddle().setText(ResourceUtils.getFormattedString(R.string.text_topic_feed_count, topic.getFeedsCount()));

                        // The click handler is set on the whole row view, not only on the title.
                        FeedViewUtils.setIntervalClickListener(view, 1000L, v -> {
                            String topicSchema = topic.getFlowSchema();
                            // A topic scheme gets the source marker appended with "&", so the
                            // scheme is expected to already carry a query. For example, "…?id=5"
                            // becomes "…?id=5&idfrom=topic_list". Other schemes open unchanged.
                            topicSchema = SchemeRouter.isTopicScheme(topicSchema) ? topicSchema + "&idfrom=topic_list" : topicSchema;
                            SchemeRouter.open(view.getContext(), topicSchema, "");
                        });
                    }
                };
                break;
        }
        return presenter;
    }

    @Override
    protected int notifyItemsChangedFrom(int position) {
        // Returns the ordinal of the row's item type, the same number that createItemHolder and
        // createItemBinder turn back into a SimpleItemType through values().
        return dataList.get(position).getItemType().ordinal();
    }

    /**
     * Without a search key, or when the name does not contain it, the name is returned as plain
     * text. Otherwise String.replace wraps every occurrence in a colored font tag, and the result
     * is parsed with Html.fromHtml. topicName must be non-null whenever searchKey is set.
     */
    private CharSequence highlightKeyword(String topicName, String searchKey) {
        if (searchKey != null && topicName.contains(searchKey)) {
            topicName = topicName.replace(ResourceUtils.toStringSafe(searchKey), "<font color=\"#2462A4\">" + ResourceUtils.toStringSafe(searchKey) + "</font>");
            return Html.fromHtml(topicName);
        }
        return topicName;
    }

}
