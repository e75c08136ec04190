/*
 * Dismiss callback for the share dialog: puts back the default forward icon that
 * showShareIconAnimation may have swapped for a WeChat or QQ one. The argument is ignored and the
 * icon's scale is left alone.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.widget.ImageView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;

import rx.functions.Action1;

final class ShareIconResetAction implements Action1 {

    private final ImageView view;

    private ShareIconResetAction(ImageView view) {
        this.view = view;
    }

    public static Action1 create(ImageView view) {
        return new ShareIconResetAction(view);
    }

    @Override
    public void call(Object o) {
        view.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_details_forward_black_n));
    }
}
