/*
 * Wraps a single topic so that it can be handed around as a Serializable list entry.
 */
package com.lorrofen.flow.bibi.mvp.model;

import com.lorrofen.flow.data.model.bibi.common.BibiTopic;

import java.io.Serializable;

public class SchoolBibiTopicListModel implements Serializable {

    private BibiTopic bibiTopic;

    public BibiTopic getBibiTopic() {
        return bibiTopic;
    }

    public SchoolBibiTopicListModel(BibiTopic bibiTopic) {
        this.bibiTopic = bibiTopic;
    }
}
