package com.lorrofen.flow.filterutils.media.filter;

import android.content.Context;

import com.core.glcore.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the light-room filters unpacked into the cache directory (the entries of
 * light_room_filters, as CopyAssetsToApp installs them).
 */
public class FilterManager {

    private static final FilterManager INSTANCE = new FilterManager();

    private final List<File> filters = new ArrayList<>();

    public static FilterManager getInstance() {
        return INSTANCE;
    }

    /**
     * Re-reads the filter folders from disk; a missing or empty pack leaves the list empty.
     */
    public synchronized void loadFilters(Context context) {
        filters.clear();
        File[] files = new File(FileUtil.getCacheDirectory(context), "light_room_filters").listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            filters.add(file);
        }
    }

    public synchronized List<File> getFilters(Context context) {
        if (filters.isEmpty()) {
            loadFilters(context);
        }
        return new ArrayList<>(filters);
    }
}
