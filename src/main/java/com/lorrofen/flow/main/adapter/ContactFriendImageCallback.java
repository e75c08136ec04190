/*
 * Loads a result string into the avatar view of a contact-friend row, looked up through the
 * captured view holder when the result comes in.
 */
package com.lorrofen.flow.main.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.R;

final class ContactFriendImageCallback implements ResultListener {

    private final BaseViewHolder holder;

    private ContactFriendImageCallback(BaseViewHolder holder) {
        this.holder = holder;
    }

    public static ResultListener create(BaseViewHolder holder) {
        return new ContactFriendImageCallback(holder);
    }

    @Override
    public void onResult(String e) {
        // The avatar is found by id on each result and cast to FlowImageView, so the row layout
        // must hold image_user_avatar with that type. getOptions(1, 0) supplies the load options.
        ImageLoadUtils.loadWithOptions((FlowImageView) holder.getView(R.id.image_user_avatar), e, ImageLoadUtils.getOptions(1, 0));
    }
}
