/*
 * Keeps a most-recent-first list of used brands as one JSON string in private shared preferences,
 * capped at a configurable count. Each saveBrand call reads the stored list through getBrandData,
 * removes any entry with the same brand name, puts the new one at the front, trims the list and
 * writes it back. Nothing is held in memory between calls.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.json.GsonHelper;
import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BrandDataProvider extends AbstractDataProvider {
    private static final String KEY_BRAND_USED_DATA = "key_brand_used_data";
    private static final String SP_NAME = "sp_brand_used_data";
    /**
     * Upper bound on stored brands; it is read on each save, so a change applies from the next
     * saveBrand call.
     */
    private int maxCacheCount = 10;

    public BrandDataProvider(Context c) {
        sharedPreferences = c.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
    
    public void setMaxCacheCount(int maxCacheCount) {
        this.maxCacheCount = maxCacheCount;
    }

    public int getMaxCacheCount() {
        return maxCacheCount;
    }

    /**
     * Both lifecycle hooks are empty because saveBrand and getBrandData read and write preferences
     * directly.
     */
    @Override
    public void saveData() {

    }

    @Override
    protected void loadData() {

    }

    public void saveBrand(ItemBrandInfoData itemBrandInfoData) {
        List<ItemBrandInfoData> itemBrandInfoDataList = getBrandData();
        if (CollectionUtils.isNotEmpty(itemBrandInfoDataList)) {
            // The new brand's name must be non-null, since removeRepeatData calls equals on it.
            removeRepeatData(itemBrandInfoDataList, itemBrandInfoData.getBrandName());
            itemBrandInfoDataList.add(0, itemBrandInfoData);
        } else {
            itemBrandInfoDataList = new ArrayList<>();
            itemBrandInfoDataList.add(itemBrandInfoData);
        }
        // Example: with the default limit of 10, a stored list of 10 other brands plus the new one
        // gives 11 entries, and subList keeps the first 10, dropping the oldest.
        itemBrandInfoDataList = itemBrandInfoDataList.size() > maxCacheCount ? itemBrandInfoDataList.subList(0, maxCacheCount) : itemBrandInfoDataList;
        sharedPreferences.edit().putString(KEY_BRAND_USED_DATA, GsonHelper.getInstance().toJson(itemBrandInfoDataList)).apply();
    }

    public List<ItemBrandInfoData> getBrandData() {
        String data = sharedPreferences.getString(KEY_BRAND_USED_DATA, "");
        return GsonHelper.getInstance().fromJson(data,
                new TypeToken<List<ItemBrandInfoData>>() {
                }.getType());
    }

    private void removeRepeatData(List<ItemBrandInfoData> list, String subjectName) {
        Iterator<ItemBrandInfoData> iterator = list.iterator();
        while (iterator.hasNext()) {
            // The iterator's remove lets entries be dropped mid-loop; every match is removed, not
            // just the first.
            if (subjectName.equals(iterator.next().getBrandName())) {
                iterator.remove();
            }
        }
    }

}
