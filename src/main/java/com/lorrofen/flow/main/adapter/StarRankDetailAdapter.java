/*
 * Builds the star-rank detail list from ItemStarRankDataModel items by mapping each item's type
 * enum to a view and a matching presenter. notifyItemsChangedFrom returns the type's ordinal for a
 * position. createItemHolder and createItemBinder turn a viewType back into the enum with
 * values()[viewType], so this numbering ties the three methods together. Each case inflates a view
 * class, and the paired presenter is built over that same class by casting the item view.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.main.mvp.model.ItemStarRankDataModel;
import com.lorrofen.flow.main.mvp.presenter.ItemStarRankSchoolPresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemTextPresenter;
import com.lorrofen.flow.main.mvp.presenter.StarRankDetailPresenter;
import com.lorrofen.flow.main.mvp.presenter.StarRankTopPresenter;
import com.lorrofen.flow.main.mvp.view.ItemRankTopicTopView;
import com.lorrofen.flow.main.mvp.view.ItemStarRankDetailView;
import com.lorrofen.flow.main.mvp.view.ItemStarRankSchoolDetailView;
import com.lorrofen.flow.main.mvp.view.ItemTextView;

public class StarRankDetailAdapter extends BaseRecycleAdapter<ItemStarRankDataModel> {
    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        ViewProvider viewProvider = null;
        // A viewType outside the enum's range throws ArrayIndexOutOfBoundsException here, and a
        // constant with no case below leaves the provider null.
        ItemStarRankDataModel.ItemStarRankDataType itemStarRankDataType = ItemStarRankDataModel.ItemStarRankDataType.values()[viewType];

        switch (itemStarRankDataType) {
            case TYPE_STAR_RANK_NORMAL:
                viewProvider = ItemStarRankDetailView.inflate(parent);
                break;
            case TYPE_STAR_RANK_SCHOOL:
                viewProvider = ItemStarRankSchoolDetailView.inflate(parent);
                break;
            case TYPE_RANK_TOPIC_TOP:
                viewProvider = ItemRankTopicTopView.inflate(parent);
                break;
            case TYPE_TEXT:
                viewProvider = ItemTextView.inflate(parent);
                break;
        }
        return viewProvider;
    }

    @Override
    protected BasePresenter createItemBinder(View itemView, int viewType) {
        BasePresenter presenter = null;
        // The casts below need itemView to come from createItemHolder for the same viewType;
        // otherwise they throw ClassCastException.
        ItemStarRankDataModel.ItemStarRankDataType itemStarRankDataType = ItemStarRankDataModel.ItemStarRankDataType.values()[viewType];
        switch (itemStarRankDataType) {
            case TYPE_STAR_RANK_NORMAL:
                presenter = new StarRankDetailPresenter((ItemStarRankDetailView) itemView);
                break;
            case TYPE_STAR_RANK_SCHOOL:
                presenter = new ItemStarRankSchoolPresenter((ItemStarRankSchoolDetailView) itemView);
                break;
            case TYPE_RANK_TOPIC_TOP:
                presenter = new StarRankTopPresenter((ItemRankTopicTopView) itemView);
                break;
            case TYPE_TEXT:
                presenter = new ItemTextPresenter((ItemTextView)itemView);
                break;
        }
        return presenter;
    }

    @Override
    protected int notifyItemsChangedFrom(int position) {
        // Example: an item whose type is the enum's first constant yields 0, which both create
        // methods decode back to that constant.
        return getData().get(position).getType().ordinal();
    }
}
