/*
 * Click listener for one share item. It binds a SchoolBibiPicShare, a feed entity and a
 * PopupDialog at creation, and on each click calls shareClick with all three plus the clicked
 * view.
 */
package com.lorrofen.flow.share;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.bibi.common.BibiFeedEntity;

final class ShareItemClickListener implements View.OnClickListener {
    private final SchoolBibiPicShare picShare;
    private final BibiFeedEntity entity;
    private final PopupDialog dialog;

    private ShareItemClickListener(SchoolBibiPicShare picShare, BibiFeedEntity entity, PopupDialog dialog) {
        this.picShare = picShare;
        this.entity = entity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(SchoolBibiPicShare picShare, BibiFeedEntity entity, PopupDialog dialog) {
        return new ShareItemClickListener(picShare, entity, dialog);
    }

    @Override
    public void onClick(android.view.View view) {
        // The entity and dialog passed here are the ones captured at creation; they are not looked
        // up again at click time.
        picShare.shareClick(entity, dialog, view);
    }
}
