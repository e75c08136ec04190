/*
 * Turns each stored user entity into a newly inflated cell view for the header list. The helper's
 * outer listener fills the view with the user's data, and a click handler for that user is
 * attached. The view is then wrapped in a one-item Observable so concatMap can use it.
 */
package com.lorrofen.flow.main.helper;

import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

import rx.Observable;

final class RichCellMapper implements rx.functions.Func1 {

    private final RichListHelper helper;

    private RichCellMapper(RichListHelper helper) {
        this.helper = helper;
    }

    public static rx.functions.Func1 create(RichListHelper helper) {
        return new RichCellMapper(helper);
    }

    @Override
    public Object call(Object value) {
        UserInfoDataEntity userInfo = (UserInfoDataEntity) value;
        View view = ViewUtils.inflateLayoutFromApp(R.layout.item_rich_history_cell);
        helper.listener.onUserInfoClick(view, userInfo);
        view.setOnClickListener(RichCellClickListener.create(helper, userInfo));
        // concatMap needs an Observable back, and with exactly one view per entity the cells come
        // out in the same order as the stored list.
        return Observable.just(view);
    }
}
