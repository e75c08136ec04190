/*
 * A result callback bound to one view holder. When a path arrives in onResult, it passes the
 * holder and path to BaseFindFriendAdapter.loadImage. The private constructor makes create the
 * only way to build one.
 */
package com.lorrofen.flow.main.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.listener.ResultListener;

final class FindFriendImageListener implements ResultListener {
    private final BaseViewHolder holder;

    private FindFriendImageListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    public static ResultListener create(BaseViewHolder holder) {
        return new FindFriendImageListener(holder);
    }

    @Override
    public void onResult(String avatarPath) {
        BaseFindFriendAdapter.loadImage(holder, avatarPath);
    }
}
