/*
 * Carries one block of newly feed items for the music detail list, tagged ITEM_NEWLY_FEED so a
 * consumer can tell it apart from the hot block. Its list, statistics bean and wall page flag come
 * only from the constructor.
 */
package com.lorrofen.flow.search.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.statistics.StatisticBean;

import java.util.List;

public class ItemMusicDetailNewlyModel extends MusicFeedDetailModel {
    private List<ItemFeedDataEntity> itemNewlyData;

    private final StatisticBean statisticBean;
    private boolean fromMusicWallPage;

    public List<ItemFeedDataEntity> getItemNewlyData() {
        return itemNewlyData;
    }

    public StatisticBean getStatisticBean() {
        return statisticBean;
    }

    public boolean isFromMusicWallPage() {
        return fromMusicWallPage;
    }

    public ItemMusicDetailNewlyModel(List<ItemFeedDataEntity> itemNewlyData, StatisticBean statisticBean, boolean fromMusicWallPage) {
        // The only constructor fixes the tag, so every instance reports ITEM_NEWLY_FEED.
        super(MusicFeedDetailType.ITEM_NEWLY_FEED);
        this.itemNewlyData = itemNewlyData;
        this.statisticBean = statisticBean;
        this.fromMusicWallPage = fromMusicWallPage;
    }
}
