/*
 * Binds a search-box item. The constructor hooks the edit text's focus changes to a
 * SearchFocusListener, which passes each change to the callback stored by setFocusListener.
 * bindModel picks the box background and hint from the model's page type.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.userprofile.mvp.model.ItemFollowSearchModel;
import com.lorrofen.flow.userprofile.mvp.view.ItemFollowListSearchView;
import com.lorrofen.flow.userprofile.type.PageType;

/**
 * 搜索
 */
public class FollowSearchPresenter extends BasePresenter<ItemFollowListSearchView, ItemFollowSearchModel> {

    /**
     * SearchFocusListener reads this field on every focus change, so a callback set after
     * construction still takes effect. While it is null, focus changes are dropped.
     */
    Callback2<Boolean> focusListener;

    public void setFocusListener(Callback2<Boolean> focusListener) {
        this.focusListener = focusListener;
    }

    public FollowSearchPresenter(ItemFollowListSearchView itemFollowListSearchView) {
        super(itemFollowListSearchView);
        itemFollowListSearchView.getEditText().setOnFocusChangeListener(SearchFocusListener.create(this));
    }

    @Override
    public void bindModel(ItemFollowSearchModel model) {
        PageType type = model.getPageType();

        // Topic-list pages get the common search bar background and the generic search hint. Any
        // other page type, including null, gets the user-search background and hint.
        view.getEditText().setBackgroundResource(type == PageType.TOPIC_LIST ? R.drawable.shape_common_search_bar : R.drawable.shape_search_common_bg);
        view.getEditText().setHint(type == PageType.TOPIC_LIST ? R.string.text_search : R.string.text_search_user_hint);
    }
}
