/*
 * Adapts the callback of a private avatar URL lookup to a list row: each instance holds one view
 * holder and, when a path arrives, loads it into that row's second-level comment avatar with the
 * default loader.
 */
package com.lorrofen.flow.comment.helper;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.listener.ResultListener;

final class AvatarLoadListener implements ResultListener {

    private final BaseViewHolder holder;

    private AvatarLoadListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    public static ResultListener create(BaseViewHolder holder) {
        return new AvatarLoadListener(holder);
    }

    @Override
    public void onResult(String path) {
        ImageLoader2.loadDefault((ImageView) holder.getView(R.id.image_level2_comment_avatar_view), (Object) path);
    }

}
