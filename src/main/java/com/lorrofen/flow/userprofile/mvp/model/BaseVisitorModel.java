/*
 * Serializable visitor entry tagged with one of two VisitorModelType values, fixed at construction
 * with no setter.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import java.io.Serializable;

public class BaseVisitorModel implements Serializable {

    public enum VisitorModelType {
        TYPE_LOCKED, TYPE_UNLOCK_USER
    }

    private VisitorModelType type;

    public VisitorModelType getType() {
        return type;
    }

    public BaseVisitorModel(VisitorModelType type) {
        this.type = type;
    }
}
