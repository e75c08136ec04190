/*
 * Long-press handler for a liked-feed thumbnail that passes the pressed view, the row position and
 * the row data to the binder's NotifyItemActions so it can show a delete confirmation for the row.
 */
package com.lorrofen.flow.userprofile.helper;

import android.view.View;

import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;

final class AvatarLongClickListener implements View.OnLongClickListener {
    private final NoticeItemBinder owner;
    private final int position;
    private final NotifyMessageResponse.ItemMessageData itemData;

    private AvatarLongClickListener( final NoticeItemBinder owner, final int position, final NotifyMessageResponse.ItemMessageData itemData ) {
        this.owner = owner;
        this.position = position;
        this.itemData = itemData;
    }

    public static View.OnLongClickListener create( final NoticeItemBinder owner, final int position, final NotifyMessageResponse.ItemMessageData itemData ) {
        return new AvatarLongClickListener(owner, position, itemData);
    }

    @Override
    public boolean onLongClick( final View v ) {
        // Returns the action's answer, which tells Android whether the long press was consumed.
        return owner.clickListener.showDeleteConfirm(v, position, itemData);
    }

}
