/*
 * Sets up a strip of cover frames for trimming a video. attachTo works out how much time one pixel
 * of the strip stands for, then fills the list with one CropVideoCoverData per timestamp from
 * CollectionUtils.splitTimestamps.
 */
package com.lorrofen.flow.tool.publish;

import android.support.v7.widget.RecyclerView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.widget.CropVideoCursorLayout;
import com.lorrofen.flow.tool.adapter.CropVideoAdapter;
import com.lorrofen.flow.tool.data.CropVideoCoverData;

import java.util.ArrayList;
import java.util.List;

public class CropVideoPresenter extends TimeScale {
    private final String videoPath;
    private final VideoTimeRange timeRange;
    private final CropVideoCursorLayout cursorLayout;

    public CropVideoPresenter(String videoPath, VideoTimeRange timeRange, CropVideoCursorLayout layout) {
        this.videoPath = videoPath;
        this.timeRange = timeRange;
        this.cursorLayout = layout;
    }

    @Override
    public void attachTo(RecyclerView recyclerView) {
        // The strip is the screen width minus 32 dp on each side. For example, a 1080 px screen at
        // 3 px per dp gives 1080 - 192 = 888 px, and a current duration of 15,000,000 then gives a
        // scale of about 16,892 per pixel.
        int playLength = ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(32f) * 2;
        scale = Long.valueOf(timeRange.getCurrentDuration()).doubleValue() / playLength;
        List<Long> originList = CollectionUtils.splitTimestamps(5, timeRange.getEndTime() * 1000, timeRange.getStartTime() * 1000);
        loadThumbnails(recyclerView, originList);
    }

    private void loadThumbnails(RecyclerView recyclerView, List<Long> originList) {
        List<CropVideoCoverData> dataList = new ArrayList<>();
        for (int i = 0; i < originList.size(); i++) {
            dataList.add(new CropVideoCoverData(null, originList.get(i), videoPath));
        }
        CropVideoAdapter adapter = new CropVideoAdapter(R.layout.item_feed_short_video_crop, dataList);
        // Touch on the cursor layout is turned off when the last timestamp is below 1100.
        cursorLayout.setDisableTouch((CollectionUtils.getLast(originList) * 1000) < 1100 * 1000);
        recyclerView.setAdapter(adapter);
    }
}
