/*
 * An Action1 that receives a selected ShareUserBean and forwards it to
 * ShareController.access$12900, after the captured controller and dialog.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

final class ShareUserSelectCallback implements rx.functions.Action1 {
    private final ShareController outer;
    private final PopupDialog holder;

    private ShareUserSelectCallback(ShareController outer, PopupDialog holder) {
        this.outer = outer;
        this.holder = holder;
    }

    public static rx.functions.Action1 create(ShareController outer, PopupDialog holder) {
        return new ShareUserSelectCallback(outer, holder);
    }

    @Override
    public void call(Object o) {
        // Emissions of any type other than ShareUserBean fail this cast.
        ShareController.access$12900(outer, holder, (FeedShareResponse.ShareUserBean) o);
    }
}
