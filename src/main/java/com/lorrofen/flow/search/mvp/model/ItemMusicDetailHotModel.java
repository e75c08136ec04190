/*
 * Carries one block of hot feed items for the music detail list. Its base constructor tags it
 * ITEM_HOT_FEED, so a consumer can branch on that type before casting. The list, the statistics
 * bean and the music wall page flag are set only in the constructor and read through getters.
 */
package com.lorrofen.flow.search.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.statistics.StatisticBean;

import java.util.List;

public class ItemMusicDetailHotModel extends MusicFeedDetailModel {

    private List<ItemFeedDataEntity> hotFeedDataList;

    private final StatisticBean statisticBean;

    private boolean fromMusicWallPage;

    public List<ItemFeedDataEntity> getHotFeedDataList() {
        return hotFeedDataList;
    }

    public StatisticBean getStatisticBean() {
        return statisticBean;
    }

    public boolean isFromMusicWallPage() {
        return fromMusicWallPage;
    }

    public ItemMusicDetailHotModel(List<ItemFeedDataEntity> hotFeedDataList, StatisticBean statisticBean, boolean fromMusicWallPage) {
        // The only constructor fixes the tag, so every instance reports ITEM_HOT_FEED.
        super(MusicFeedDetailType.ITEM_HOT_FEED);
        this.hotFeedDataList = hotFeedDataList;
        this.statisticBean = statisticBean;
        this.fromMusicWallPage = fromMusicWallPage;
    }

}
