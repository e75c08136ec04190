/*
 * Handles a tap on the subject share button. It passes the feed id of the rank data captured at
 * bind time to UserUtils.requestFeedShare, along with a FeedShareAction built on the same helper
 * to act on the result. bindUserResult installs a fresh listener on each bind, so the feed id
 * always matches the last data shown.
 */
package com.lorrofen.flow.main.helper;

import android.view.View;

import com.lorrofen.flow.data.model.rank.response.CurrentTagRankDataResponse;
import com.lorrofen.flow.utils.UserUtils;

final class SubjectShareClickListener implements View.OnClickListener {

    private final StarRankDetailHelper helper;
    private final CurrentTagRankDataResponse.CurrentTagRankData data;

    private SubjectShareClickListener(StarRankDetailHelper helper, CurrentTagRankDataResponse.CurrentTagRankData data) {
        this.helper = helper;
        this.data = data;
    }

    public static View.OnClickListener create(StarRankDetailHelper helper, CurrentTagRankDataResponse.CurrentTagRankData data) {
        return new SubjectShareClickListener(helper, data);
    }

    @Override
    public void onClick(View v) {
        UserUtils.requestFeedShare(data.getFeedId(), FeedShareAction.create(helper));
    }

}
