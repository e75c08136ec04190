/*
 * Item click listener bound to one RegisterRecommendContactsFragment that flips the selection of
 * the tapped contact.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class RecommendContactsItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    
    private final RegisterRecommendContactsFragment fragment;
    
    private RecommendContactsItemClickListener(RegisterRecommendContactsFragment fragment) {
        this.fragment = fragment;
    }
    
    public static BaseQuickAdapter.OnItemClickListener create(RegisterRecommendContactsFragment fragment) {
        return new RecommendContactsItemClickListener(fragment);
    }
    
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes friendList directly, so the adapter must show the same items in the
        // same order. Tapping the same row twice restores its original state.
        this.fragment.friendList.get(position).setSelected(!this.fragment.friendList.get(position).isSelected());
        // Every row is redrawn so that the changed check state shows.
        this.fragment.adapter.notifyDataSetChanged();
    }
}
