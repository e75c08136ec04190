/*
 * Renders a mixed list of SchoolBibiListModel items in one RecyclerView, choosing each row's kind
 * from its ItemBibiType. getViewType returns the enum ordinal, createItemHolder turns that ordinal
 * back into an inflated view, and createItemBinder pairs the view with a presenter for the same
 * type. Feed rows get a presenter carrying the share listener from setListener, topic rows get a
 * HotTopicPresenter, and comment-description rows get an inline presenter that writes the comment
 * count.
 */
package com.lorrofen.flow.bibi.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.R;
import com.lorrofen.flow.bibi.mvp.model.SchoolBibiCommentDescModel;
import com.lorrofen.flow.bibi.mvp.model.SchoolBibiListModel;
import com.lorrofen.flow.bibi.mvp.presenter.HotTopicPresenter;
import com.lorrofen.flow.bibi.mvp.presenter.ItemSchoolBibiFeedPresenter;
import com.lorrofen.flow.bibi.mvp.view.ItemSchoolBibiFeedView;
import com.lorrofen.flow.bibi.mvp.view.ItemSchoolBibiHotTopicView;
import com.lorrofen.flow.bibi.mvp.view.SchoolBibiCommentDescView;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.listener.Callback2;

/**
 * 校园biAdapter
 */

public class SchoolBibiDataAdapter extends BaseRecycleAdapter<SchoolBibiListModel> {

    /**
     * Handed to each feed presenter when its binder is created; a listener set later only reaches
     * presenters created after that call.
     */
    private Callback2<String> listener;

    public void setListener(Callback2<String> listener) {
        this.listener = listener;
    }

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        ViewProvider viewProvider = null;
        // viewType is the ordinal produced by getViewType, so values()[viewType] recovers the same
        // enum constant used to pick the layout.
        switch (SchoolBibiListModel.ItemBibiType.values()[viewType]) {
            case ITEM_BIBI_FEED:
                viewProvider = ItemSchoolBibiFeedView.inflate(parent);
                break;

            case ITEM_BIBI_TOPIC:
                viewProvider = ItemSchoolBibiHotTopicView.inflate(parent);
                break;

            case ITEM_COMMENT_DESC:
                viewProvider = SchoolBibiCommentDescView.inflate(parent);
                break;
        }
        return viewProvider;
    }

    @Override
    protected BasePresenter createItemBinder(View view, int viewType) {
        BasePresenter basePresenter = null;
        switch (SchoolBibiListModel.ItemBibiType.values()[viewType]) {
            case ITEM_BIBI_FEED:
                // The cast holds because createItemHolder inflated an ItemSchoolBibiFeedView for
                // the same viewType.
                ItemSchoolBibiFeedPresenter presenter = new ItemSchoolBibiFeedPresenter((ItemSchoolBibiFeedView) view);
                presenter.setShareListener(listener);
                basePresenter = presenter;
                break;
            case ITEM_BIBI_TOPIC:
                basePresenter = new HotTopicPresenter((ItemSchoolBibiHotTopicView) view);
                break;
            case ITEM_COMMENT_DESC:
                basePresenter = new BasePresenter<SchoolBibiCommentDescView, SchoolBibiCommentDescModel>((SchoolBibiCommentDescView) view) {
                    @Override
                    public void bindData(SchoolBibiCommentDescModel model) {
                        // A count of zero is passed as an empty string, so no number appears in
                        // the text; a count of 5 is passed as "5".
                        String commentSizeStr = ResourceUtils.getFormattedString(R.string.text_comment_size, model.getCommentSize() == 0 ? "" : String.valueOf(model.getCommentSize()));
                        this.view.getTextCommentSize().setText(commentSizeStr);
                    }
                };
                break;
        }
        return basePresenter;
    }

    @Override
    protected int getViewType(int position) {
        // The ordinal is converted back with ItemBibiType.values() in both factory methods, so
        // every value returned here is a valid index there.
        return getData().get(position).getBibiType().ordinal();
    }


}
