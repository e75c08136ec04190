/*
 * Backs the add-topic list, which mixes topic rows, an empty-result tip, plain titles and titles
 * with a clear-all button. View-type numbers 1 to 4 match what notifyItemsChangedFrom returns for
 * each model: its position marker, or, when the marker is -1, whether it holds topic info.
 * Deleting one topic or clearing a section edits both the adapter rows and the recent-topic lists
 * held by the search provider. The model's source picks the search-use or add-use list, and the
 * provider is saved afterwards.
 */
package com.lorrofen.flow.subject.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.data.model.search.CacheSearchTopicData;
import com.lorrofen.flow.data.model.subject.response.SubjectSearchResponse;
import com.lorrofen.flow.data.persistence.provider.SearchAboutDataProvider;
import com.lorrofen.flow.subject.mvp.activefeed.AddSubjectPresenter;
import com.lorrofen.flow.subject.mvp.model.AddSubjectModel;
import com.lorrofen.flow.subject.mvp.view.AddSubjectView;
import com.lorrofen.flow.subject.mvp.view.ItemSimpleTitleView;
import com.lorrofen.flow.subject.mvp.view.ItemWithDeleteAllTitleView;
import com.lorrofen.flow.userprofile.mvp.view.ItemCommonEmptyView;

import java.util.Iterator;
import java.util.LinkedList;

import rx.functions.Action1;
import rx.functions.Action3;

public class AddSubjectAdapter extends BaseRecycleAdapter {

    /**
     * Holds the stored recent search-use and add-use topic lists, and each edit in this class ends
     * with saveData.
     */
    SearchAboutDataProvider searchProvider = FlowApplication.getSearchAboutDataProvider();

    /**
     * Handed to each topic-row presenter, which reports a row index, topic name and source that
     * removeTopic uses to drop the row and the cached entry.
     */
    private Action3<Integer, String, AddSubjectModel.From> deleteCallback = this::removeTopic;

    /**
     * Read when a topic-row presenter is created, so a value set later does not reach presenters
     * that already exist.
     */
    private Action1<SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean> topicSelectAction;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Routes binding through bindViewHolder, which skips holders without a presenter.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    public void setTopicSelectAction(Action1<SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean> topicSelectAction) {
        this.topicSelectAction = topicSelectAction;
    }

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        ViewProvider itemHolder = null;
        // Handles types 1 to 4; any other type returns null.
        switch (viewType) {
            //话题
            case 1:
                itemHolder = AddSubjectView.inflate(parent);
                break;
            //空提示
            case 2:
                itemHolder = ItemCommonEmptyView.inflate(parent);
                break;
            //简单的title
            case 3:
                itemHolder = ItemSimpleTitleView.inflate(parent);
                break;
            //带清除按钮的title
            case 4:
                itemHolder = ItemWithDeleteAllTitleView.inflate(parent);
                break;
        }
        return itemHolder;
    }

    @Override
    protected BasePresenter createItemBinder(View view, int viewType) {
        BasePresenter itemBinder = null;
        // Type 3 and unknown types get no binder.
        switch (viewType) {
            //话题
            case 1:
                AddSubjectPresenter addSubjectPresenter = new AddSubjectPresenter((AddSubjectView) view);
                itemBinder = addSubjectPresenter;
                addSubjectPresenter.setTopicDeleteListener(topicSelectAction);
                addSubjectPresenter.setTopicSelectedListener(deleteCallback);
                break;
            //空提示
            case 2:
                itemBinder = new BasePresenter<ItemCommonEmptyView, AddSubjectModel>((ItemCommonEmptyView) view) {
                    @Override
                    public void bind(AddSubjectModel model) {
                        this.view.getTextEmptyTip().setText(ResourceUtils.getString(R.string.text_search_tip_no_subject));
                    }
                };
                break;
            //带清除按钮的title
            case 4:
                itemBinder = new BasePresenter<ItemWithDeleteAllTitleView, AddSubjectModel>((ItemWithDeleteAllTitleView) view) {
                    @Override
                    public void bind(final AddSubjectModel model) {
                        this.view.getTextTitle().setText(model.getKeyword());
                        // The clear button acts on the section named by this title model's source.
                        this.view.getTextDeleteAllButton()
                                .setOnClickListener(v -> clearRecentUse(model));
                    }
                };
                break;
        }
        return itemBinder;
    }

    private void clearRecentUse(AddSubjectModel model) {
        // A known source empties its stored list and drops that section's rows. Any other source
        // only saves and refreshes.
        switch (model.getSource()) {
            case SEARCH_TOPIC:
                searchProvider.setNearlySearchUseTopicList(new LinkedList<>());
                removeItemsFrom(AddSubjectModel.From.SEARCH_TOPIC);
                break;
            case SEND_TOPIC:
                searchProvider.setNearlyAddUseTopicList(new LinkedList<>());
                removeItemsFrom(AddSubjectModel.From.SEND_TOPIC);
                break;
        }
        searchProvider.saveData();
        notifyDataSetChanged();
    }

    //移除指定来源的list
    private void removeItemsFrom(AddSubjectModel.From from) {
        // Removing through the iterator lets the list be edited in place during the walk.
        Iterator<AddSubjectModel> iterator = getData().iterator();
        AddSubjectModel subjectModel;
        while (iterator.hasNext()) {
            subjectModel = iterator.next();
            // Because && binds tighter than ||, an item is dropped when it is an enabled row of
            // this source, or whenever its marker is 4, the clear-all title type, whatever its
            // source.
            if (subjectModel.getSource() == from && subjectModel.isEnabled() || subjectModel.getPosition() == 4) {
                iterator.remove();
            }
        }
    }

    //移除列表中的条目，并从对应来源的缓存中删除该话题
    private void removeTopic(Integer index, String topic, AddSubjectModel.From from) {
        // A null index skips row removal but still cleans the cache. Index 2, for example, removes
        // the third row.
        int position = index == null ? -1 : index;
        if (position >= 0) {
            getData().remove(position);
            notifyDataSetChanged();
        }
        // from must not be null, because switching on a null enum throws NullPointerException.
        // Other sources leave the caches alone but are still saved.
        switch (from) {
            case SEARCH_TOPIC:
                removeMatchingTopics(searchProvider.getNearlySearchUseTopicList(), topic, from);
                break;
            case SEND_TOPIC:
                removeMatchingTopics(searchProvider.getNearlyAddUseTopicList(), topic, from);
                break;
        }
        searchProvider.saveData();
    }

    //Model源于缓存，移除指定的话题
    private void removeMatchingTopics(LinkedList<?> list, String selectedTopic, AddSubjectModel.From from) {
        Iterator<?> iterator = list.iterator();
        Object next;
        String topic;
        // Names are read from the two known entry types, and every match is removed, so duplicates
        // of a name all go.
        while (iterator.hasNext()) {
            next = iterator.next();
            topic = "";
            if (next instanceof CacheSearchTopicData) {
                topic = ((CacheSearchTopicData) next).getItemData().getTopicName();
            }
            if (next instanceof SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean) {
                topic = ((SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean) next).getTopicName();
            }
            if (topic.equals(selectedTopic) && from != null) {
                iterator.remove();
            }
        }
        //缓存已被清空时，移除该来源的所有条目
        if (CollectionUtils.isEmpty(list)) {
            removeItemsFrom(from);
            notifyDataSetChanged();
        }
    }

    @Override
    protected int notifyItemsChangedFrom(int position) {
        // A model with marker 4 returns 4, the clear-all title. With marker -1 it returns 1 if it
        // has topic info and 2 for the empty tip otherwise.
        AddSubjectModel subjectModel = (AddSubjectModel) dataList.get(position);
        if (subjectModel.getPosition() != -1) { //Model自带position标记
            return subjectModel.getPosition();
        } else {
            return subjectModel.getTopicInfo() != null ? 1 : 2;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindViewHolder(BaseRecycleAdapter.BaseViewHolder holder, int position) {
        // Both bind calls get the same item; bindModelAt also receives the adapter position.
        if (holder.presenter != null) {
            bindModel(holder.presenter, getItem(position));
            bindModelAt(holder.presenter, getItem(position), position);
        }
    }
}
