package com.lorrofen.flow.main.helper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.listener.ResultListener;

/**
 * Result callback bound to one list row holder, so the subtitle it receives is applied to that row
 * by ActivePeopleAdapter.loadAvatar.
 */
final class HolderStringCallback implements ResultListener {

    private final BaseViewHolder holder;

    private HolderStringCallback(BaseViewHolder holder) {
        this.holder = holder;
    }

    public static ResultListener create(BaseViewHolder holder) {
        return new HolderStringCallback(holder);
    }

    @Override
    public void onResult(String subTitle) {
        LocationDetailHelper.ActivePeopleAdapter.loadAvatar(holder, subTitle);
    }
}
