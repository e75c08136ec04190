/*
 * Describes one picture effect option: a filter type and the path of the cropped picture it
 * applies to, plus a selected flag. The type and the path are fixed at construction, and only the
 * selection can change later.
 */
package com.lorrofen.flow.tool.mvp.model.effect;

import com.lorrofen.flow.filterutils.FlowFilters;

import java.io.Serializable;

public class FeedPictureEffectModel implements Serializable {

    private FlowFilters.FilterType effectType;
    private String cropPicturePath;
    private boolean selected;

    public String getCropPicturePath() {
        return cropPicturePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public FlowFilters.FilterType getEffectType() {
        return effectType;
    }

    public FeedPictureEffectModel(FlowFilters.FilterType effectType, String cropPicturePath) {
        this.effectType = effectType;
        this.cropPicturePath = cropPicturePath;
    }
}
