/*
 * A Callback2 that forwards each chosen BibiTopic to SchoolBibiTopicListFragment.onTopicSelected,
 * together with the fragment captured in create.
 */
package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.data.model.bibi.common.BibiTopic;
import com.lorrofen.flow.listener.Callback2;

final class TopicListSelectCallback implements Callback2 {

    private final SchoolBibiTopicListFragment fragment;

    private TopicListSelectCallback(SchoolBibiTopicListFragment schoolBibiTopicListFragment) {
        this.fragment = schoolBibiTopicListFragment;
    }

    public static Callback2 create(SchoolBibiTopicListFragment schoolBibiTopicListFragment) {
        return new TopicListSelectCallback(schoolBibiTopicListFragment);
    }

    @Override
    public void call(Object obj) {
        // Data is cast to BibiTopic, so any other non-null type fails here.
        SchoolBibiTopicListFragment.onTopicSelected(this.fragment, (BibiTopic) obj);
    }
}
