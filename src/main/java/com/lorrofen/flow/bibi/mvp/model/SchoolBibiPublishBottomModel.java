/*
 * Holds the state of the publish view's lower part: an input count, the publish data and the role
 * data. The count is set only by the constructor, while the two data objects can be swapped
 * through setters. Serializing an instance succeeds only if both data types are Serializable as
 * well.
 */
package com.lorrofen.flow.bibi.mvp.model;

import com.lorrofen.flow.bibi.data.SchoolBibiPublishData;
import com.lorrofen.flow.bibi.data.SchoolBibiRoleData;

import java.io.Serializable;

public class SchoolBibiPublishBottomModel implements Serializable {

    private int inputCount;
    private SchoolBibiPublishData publishData;
    private SchoolBibiRoleData roleData;

    public int getInputCount() {
        return inputCount;
    }

    public SchoolBibiPublishData getPublishData() {
        return publishData;
    }

    public void setPublishData(SchoolBibiPublishData publishData) {
        this.publishData = publishData;
    }

    public SchoolBibiRoleData getRoleData() {
        return roleData;
    }

    public void setRoleData(SchoolBibiRoleData roleData) {
        this.roleData = roleData;
    }

    /**
     * The references are stored as given. The caller and this model then share the same publish
     * and role data objects.
     */
    public SchoolBibiPublishBottomModel(int inputCount, SchoolBibiPublishData publishData, SchoolBibiRoleData roleData) {
        this.inputCount = inputCount;
        this.publishData = publishData;
        this.roleData = roleData;
    }
}
