/*
 * Abstract base for look-back list entries, pairing a ModelType tag with the height handed to
 * CommonDividerItemModel. The constructors are package-private, so only subclasses in this package
 * can create entries.
 */
package com.lorrofen.flow.video.mvp.model;

import com.lorrofen.flow.main.mvp.model.CommonDividerItemModel;

import java.io.Serializable;

/**
 * 停下来看回去页面的Model
 */
public abstract class VideoAfterLookModel extends CommonDividerItemModel implements Serializable{

    public enum ModelType {
        ITEM_AFTER_LOOK,
        SPACE
    }

    private ModelType modelType;

    public ModelType getModelType() {
        return modelType;
    }

    VideoAfterLookModel(ModelType modelType) {
        // Entries built without a height get 0.
        this(modelType, 0);
    }

    VideoAfterLookModel(ModelType modelType, int height) {
        super(height);
        this.modelType = modelType;
    }
}
