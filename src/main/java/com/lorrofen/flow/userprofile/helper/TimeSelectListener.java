/*
 * Formats the chosen date with TimeUtils.formatDate and passes the string to the caller, skipping
 * any date later than the moment of selection.
 */
package com.lorrofen.flow.userprofile.helper;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lorrofen.flow.common.TimeUtils;

import java.util.Date;

import rx.functions.Action1;

/**
 * Desc: 时间选择事件
 */

final class TimeSelectListener implements OnTimeSelectListener {

    private final Action1 callback;

    private TimeSelectListener(Action1 callback) {
        this.callback = callback;
    }

    public static OnTimeSelectListener create(Action1 callback) {
        return new TimeSelectListener(callback);
    }

    @Override
    public void onTimeSelect(Date date, View v) {//选中事件回调
        // A date equal to or before now passes; a later one is dropped with no callback.
        if (!date.after(new Date())) {
            callback.call(TimeUtils.formatDate(date));
        }
    }
}
