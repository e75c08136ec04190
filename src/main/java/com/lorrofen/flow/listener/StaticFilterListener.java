package com.lorrofen.flow.listener;

import com.lorrofen.flow.staticfilter.ImageFilterUtil.StaticFilterType;

/**
 * Follows the choice and rendering of a still-picture filter.
 */
public interface StaticFilterListener {

    void onFilterSelected(StaticFilterType filterType);

    void onFilterApplied(StaticFilterType filterType, String filterPath, boolean cached);

    void onFilterResult(boolean success, StaticFilterType filterType, String filterPath);

    void onCancel();
}
