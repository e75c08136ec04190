package com.lorrofen.flow.userprofile.helper;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.listener.ResultListener;

/**
 * Holds the holder rather than the view, so the image lands in whichever row the holder shows once
 * the URL resolves.
 */
final class HolderImageCallback implements ResultListener {
    private final BaseViewHolder holder;

    private HolderImageCallback( final BaseViewHolder holder ) {
        this.holder = holder;
    }

    public static ResultListener create( final BaseViewHolder holder ) {
        return new HolderImageCallback(holder);
    }

    @Override
    public void onResult( final String result ) {
        ImageLoader2.loadCircle((ImageView) holder.getView(R.id.img_avatar), (Object) result);
    }

}
