/*
 * Keeps the feed posts waiting to be sent as a LinkedList persisted as JSON in SharedPreferences.
 * Entries are matched by their DataHandler id. Adding replaces a matching entry or puts a new one
 * at the front, and removal, lookup and fail-status updates search by the same id. On load, every
 * restored item with a handler is marked failed and given INVALID_SHARE_CHANNEL, then written
 * back. defaultLocationDataList is only held in memory and is never saved.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PrepareSendFeedDataProvider extends AbstractDataProvider {

    /**
     * Sentinel share channel written into every item restored by loadData.
     */
    public static final int INVALID_SHARE_CHANNEL = -1;

    private static final String KEY_PREPARE_SEND_FEED_DATA_LIST = "key_prepare_send_feed_data_list";
    private static final String SP_NAME = "sp_prepare_send_feed_data";


    private LinkedList<ItemPrepareSendFeedData> prepareSendFeedDataList;
    private List<ItemAddressInfoData> defaultLocationDataList;

    public LinkedList<ItemPrepareSendFeedData> getPrepareSendFeedDataList() {
        return prepareSendFeedDataList;
    }

    public List<ItemAddressInfoData> getDefaultLocationDataList() {
        return defaultLocationDataList;
    }

    public void setDefaultLocationDataList(List<ItemAddressInfoData> defaultLocationDataList) {
        this.defaultLocationDataList = defaultLocationDataList;
    }

    public PrepareSendFeedDataProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }


    public void addItemPrepareSendFeedData(ItemPrepareSendFeedData itemPrepareSendFeedData) {
        if (prepareSendFeedDataList == null) {
            prepareSendFeedDataList = new LinkedList<>();
        }
        ItemPrepareSendFeedData.DataHandler dataHandler = itemPrepareSendFeedData.getDataHandler();
        // An item with no DataHandler is ignored entirely: it is neither added nor saved.
        if (dataHandler != null) {
            itemPrepareSendFeedData.getDataHandler().setShowFailStatus(false);
            // This counts the entries before the match. When nothing matches, the loop ends with
            // it equal to the list's old size.
            int sendDataPosition = 0;
            Iterator<ItemPrepareSendFeedData> iterator = prepareSendFeedDataList.iterator();
            while (iterator.hasNext()) {
                ItemPrepareSendFeedData itemFeed = iterator.next();
                if (itemFeed.getDataHandler().getId() == dataHandler.getId()) {
                    iterator.remove();
                    break;
                }
                ++sendDataPosition;
            }

            // Example: for [A1, B2, C3], adding B2 removes it at position 1, the size becomes 2,
            // and it is reinserted at index 1. Adding D4 finds no match, so 3 >= 3 and it goes to
            // the front. Re-adding the last item also lands at the front: 2 >= 2 after removal.
            if (sendDataPosition >= prepareSendFeedDataList.size()) {
                prepareSendFeedDataList.add(0, itemPrepareSendFeedData);
            } else {
                prepareSendFeedDataList.add(sendDataPosition, itemPrepareSendFeedData);
            }

            // 去重
            prepareSendFeedDataList = new LinkedList<>(new LinkedHashSet<>(prepareSendFeedDataList));
            // The LinkedHashSet pass uses the item's equals and hashCode, and it keeps the list
            // order set above.
            saveData();
        }
    }

    /**
     * Returns the first entry with the given id, or null when none matches or the list is null.
     */
    public ItemPrepareSendFeedData getItemPrepareSendFeedDataById(long feedId) {
        ItemPrepareSendFeedData result = null;
        List<ItemPrepareSendFeedData> prepareSendFeedDataList = CollectionUtils.nullToEmpty(this.prepareSendFeedDataList);
        for (ItemPrepareSendFeedData itemPrepareSendFeedData : prepareSendFeedDataList) {
            ItemPrepareSendFeedData.DataHandler dataHandler = itemPrepareSendFeedData.getDataHandler();
            if (dataHandler.getId() == feedId) {
                result = itemPrepareSendFeedData;
                break;
            }
        }
        return result;
    }


    @Override
    public void saveData() {
        sharedPreferences.edit()
                .putString(KEY_PREPARE_SEND_FEED_DATA_LIST, JsonUtils.getPlainGson().toJson(prepareSendFeedDataList)).apply();
    }


    /**
     * Every matching entry is removed, not just the first. It saves even when nothing matched, but
     * does nothing on an empty list.
     */
    public void removeItemFeedById(long feedId) {
        if (!CollectionUtils.isEmpty(prepareSendFeedDataList)) {
            Iterator<ItemPrepareSendFeedData> iterator = prepareSendFeedDataList.iterator();
            while (iterator.hasNext()) {
                ItemPrepareSendFeedData itemPrepareSendFeedData = iterator.next();
                ItemPrepareSendFeedData.DataHandler dataHandler = itemPrepareSendFeedData.getDataHandler();
                if (dataHandler.getId() == feedId) {
                    iterator.remove();
                }
            }
            saveData();
        }
    }

    /**
     * Only the first match is flagged, and storage is written only when a match is found.
     */
    public void updateItemPrepareFeedDataFailStatusById(long feedId) {
        List<ItemPrepareSendFeedData> prepareSendFeedDataList = CollectionUtils.nullToEmpty(this.prepareSendFeedDataList);
        for (ItemPrepareSendFeedData itemPrepareSendFeedData : prepareSendFeedDataList) {
            ItemPrepareSendFeedData.DataHandler dataHandler = itemPrepareSendFeedData.getDataHandler();
            if (dataHandler != null && dataHandler.getId() == feedId) {
                dataHandler.setShowFailStatus(true);
                itemPrepareSendFeedData.setDataHandler(dataHandler);
                saveData();
                break;
            }
        }
    }

    /**
     * This saves even when the list is empty or null.
     */
    public void updateAllPrepareFeedDataFailStatus() {
        List<ItemPrepareSendFeedData> prepareSendFeedDataList = CollectionUtils.nullToEmpty(this.prepareSendFeedDataList);
        for (ItemPrepareSendFeedData itemPrepareSendFeedData : prepareSendFeedDataList) {
            ItemPrepareSendFeedData.DataHandler dataHandler = itemPrepareSendFeedData.getDataHandler();
            if (dataHandler != null) {
                dataHandler.setShowFailStatus(true);
                itemPrepareSendFeedData.setDataHandler(dataHandler);
            }
        }
        saveData();
    }


    @Override
    protected void loadData() {
        // An absent key reads as "[]", so a first run parses to an empty list.
        prepareSendFeedDataList = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_PREPARE_SEND_FEED_DATA_LIST, "[]"),
                new TypeToken<LinkedList<ItemPrepareSendFeedData>>() {
                }.getType());

        // Only non-empty restored lists are rewritten. An empty result is replaced with a new list
        // and nothing is saved.
        if (CollectionUtils.isEmpty(prepareSendFeedDataList)) {
            prepareSendFeedDataList = new LinkedList<>();
        } else {
            changePrepareFeedStatus();
        }

    }

    /**
     * Items that survive a reload are shown as failed with no share channel, and the change is
     * saved so the stored copy matches memory.
     */
    private void changePrepareFeedStatus() {
        for (ItemPrepareSendFeedData itemPrepareSendFeedData : prepareSendFeedDataList) {
            ItemPrepareSendFeedData.DataHandler dataHandler = itemPrepareSendFeedData.getDataHandler();
            if (dataHandler != null) {
                dataHandler.setShowFailStatus(true);
                dataHandler.setShareChanelType(INVALID_SHARE_CHANNEL);
            }
        }
        saveData();
    }
}
