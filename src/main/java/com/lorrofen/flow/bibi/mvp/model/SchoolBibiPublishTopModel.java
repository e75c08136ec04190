/*
 * Wraps the publish data for the publish view's upper part. SchoolBibiPublishTopPresenter takes it
 * as its model type.
 */
package com.lorrofen.flow.bibi.mvp.model;

import com.lorrofen.flow.bibi.data.SchoolBibiPublishData;

import java.io.Serializable;

public class SchoolBibiPublishTopModel implements Serializable {
    private SchoolBibiPublishData publishData;

    public SchoolBibiPublishData getPublishData() {
        return publishData;
    }

    public SchoolBibiPublishTopModel(SchoolBibiPublishData publishData) {
        this.publishData = publishData;
    }
}
