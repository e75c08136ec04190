package com.lorrofen.flow.bibi.activity;

import rx.functions.Action1;
import com.lorrofen.flow.bibi.data.BibiFeedListType;

/**
 * Rx Action1 that opens the MY_PUBLISH feed list from the captured activity for each event.
 */
final class SchoolBibiMainActivityMyPublishAction implements Action1 {

    private final SchoolBibiMainActivity activity;

    private SchoolBibiMainActivityMyPublishAction(SchoolBibiMainActivity schoolBibiMainActivity) {
        this.activity = schoolBibiMainActivity;
    }

    public static Action1 create(SchoolBibiMainActivity schoolBibiMainActivity) {
        return new SchoolBibiMainActivityMyPublishAction(schoolBibiMainActivity);
    }

    @Override
    public void call(Object arg) {
        SchoolBibiFeedListActivity.start(this.activity, BibiFeedListType.MY_PUBLISH);
    }
}
