/*
 * Lets an Rx subscription open the feed-sending screen from SchoolBibiMainActivity, wrapping the
 * activity in an Action1 built through create.
 */
package com.lorrofen.flow.bibi.activity;

import rx.functions.Action1;

/**
 * Rx Action1 that opens SchoolBibiSendFeedActivity from the captured activity for each event.
 */
final class SchoolBibiMainActivitySendFeedAction implements Action1 {

    private final SchoolBibiMainActivity activity;

    private SchoolBibiMainActivitySendFeedAction(SchoolBibiMainActivity schoolBibiMainActivity) {
        this.activity = schoolBibiMainActivity;
    }

    public static Action1 create(SchoolBibiMainActivity schoolBibiMainActivity) {
        return new SchoolBibiMainActivitySendFeedAction(schoolBibiMainActivity);
    }

    @Override
    public void call(Object arg) {
        // The second argument is always an empty string; nothing from the event reaches the
        // started screen.
        SchoolBibiSendFeedActivity.start(this.activity, "");
    }
}
