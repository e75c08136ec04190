/*
 * Loads a result string into the recommend-follow avatar view of the captured holder.
 */
package com.lorrofen.flow.main.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.listener.ResultListener;
import android.widget.ImageView;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;

final class FindFriendImageCallback implements ResultListener {

    private final BaseViewHolder holder;

    private FindFriendImageCallback(BaseViewHolder holder) {
        this.holder = holder;
    }

    public static ResultListener create(BaseViewHolder holder) {
        return new FindFriendImageCallback(holder);
    }

    @Override
    public void onResult(String e) {
        // The view is looked up by id only when the result arrives and is cast to ImageView. The
        // holder's layout must contain image_recommend_follow_avatar.
        ImageLoadUtils.loadImage((ImageView) holder.getView(R.id.image_recommend_follow_avatar), e);
    }
}
