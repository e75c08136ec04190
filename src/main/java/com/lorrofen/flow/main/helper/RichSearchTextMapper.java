/*
 * switchMap step for typed text. Empty text maps straight to a null result, which the helper
 * treats as a cleared search; any other text shows the progress bar and runs a first-page query.
 */
package com.lorrofen.flow.main.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.lorrofen.flow.common.ThreadUtils2;

import rx.Observable;

final class RichSearchTextMapper implements rx.functions.Func1 {

    private final RichSearchHelper helper;
    private final ProgressBar progressBar;

    private RichSearchTextMapper(RichSearchHelper helper, ProgressBar progressBar) {
        this.helper = helper;
        this.progressBar = progressBar;
    }

    public static rx.functions.Func1 create(RichSearchHelper helper, ProgressBar progressBar) {
        return new RichSearchTextMapper(helper, progressBar);
    }

    @Override
    public Object call(Object value) {
        CharSequence searchQuery = (CharSequence) value;

        if (TextUtils.isEmpty(searchQuery.toString())) {
            return Observable.just((Object) null);
        } else {

            // The view change is posted through ThreadUtils2 instead of being made here, because
            // this mapper runs on the io scheduler set up in bindTextChanges.
            ThreadUtils2.post(new Runnable() {

                @Override
                public void run() {
                    progressBar.setVisibility(View.VISIBLE);
                }
            });

            // Always page 1: typed text starts a new search, and later pages come only from the
            // load-more listener.
            return Observable.just(helper.queryRich(searchQuery, 1));
        }
    }
}
