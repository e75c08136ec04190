/*
 * Stateless singleton Runnable, scheduled once all filter resources are handled, that extracts the
 * filter archives; the three effect sets are extracted only when music is not disabled, matching
 * what the downloader keeps.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.filterutils.FlowFilters;

final class FilterInitTask implements Runnable{

    private static final FilterInitTask INSTANCE = new FilterInitTask();

    private FilterInitTask() {
    }

    public static Runnable getInstance() { return INSTANCE; }

    @Override
    public void run() {
        FlowFilters.extractStaticFilters();
        FlowFilters.extractVideoFilters();
        FlowFilters.extractActRedrawRes();
        if (!FilterResourceDownloader.isMusicDisabled()) {
            FlowFilters.extractSnowFilters();
            FlowFilters.extractLightsFilters();
            FlowFilters.extract1895Filters();
        }
    }
}
