package com.lorrofen.flow.userprofile.helper;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.listener.ResultListener;

/**
 * Holds the holder rather than the view, and loads only while img_avatar is still tagged with the
 * item the URL was asked for.
 */
final class HolderImageCallback implements ResultListener {
    private final BaseViewHolder holder;
    private final Object item;

    private HolderImageCallback( final BaseViewHolder holder, final Object item ) {
        this.holder = holder;
        this.item = item;
    }

    public static ResultListener create( final BaseViewHolder holder, final Object item ) {
        return new HolderImageCallback(holder, item);
    }

    @Override
    public void onResult( final String result ) {
        ImageView avatar = holder.getView(R.id.img_avatar);
        if (avatar.getTag(R.id.img_avatar) != item) {
            return;
        }
        ImageLoader2.loadCircle(avatar, (Object) result);
    }

}
