/*
 * A result callback bound to one view holder. When an avatar path arrives in onResult, it passes
 * the holder and path to NearActiveAdapter.loadAvatar. The private constructor makes create the
 * only entry point.
 */
package com.lorrofen.flow.main.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.listener.ResultListener;

final class NearActiveAvatarListener implements ResultListener {
    private final BaseViewHolder holder;

    private NearActiveAvatarListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    public static ResultListener create(BaseViewHolder holder) {
        return new NearActiveAvatarListener(holder);
    }

    @Override
    public void onResult(String avatarPath) {
        NearActiveAdapter.loadAvatar(holder, avatarPath);
    }
}
