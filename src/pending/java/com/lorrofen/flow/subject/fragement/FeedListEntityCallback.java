/*
 * Adapts FeedItemListener for SubjectFeedListFragment: each item action, with its entity, flag and
 * page type, is passed unchanged to the fragment's static onItemAction.
 */
package com.lorrofen.flow.subject.fragement;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.FeedItemListener;

final class FeedListEntityCallback
    implements FeedItemListener
{
    private final SubjectFeedListFragment fragment;

    private FeedListEntityCallback(final SubjectFeedListFragment subjectFeedListFragment) {
        this.fragment = subjectFeedListFragment;
    }

    public static FeedItemListener create(final SubjectFeedListFragment subjectFeedListFragment) {
        return new FeedListEntityCallback(subjectFeedListFragment);
    }

    /**
     * No filtering happens here; the flag and page type are interpreted by onItemAction.
     */
    @Override
    public void onItemAction(final ItemFeedDataEntity itemFeedDataEntity, final boolean flag, final FeedPageType feedPageType) {
        SubjectFeedListFragment.onItemAction(this.fragment, itemFeedDataEntity, flag, feedPageType);
    }
}
