/*
 * Lets the user trim a video with a horizontal thumbnail strip (a RecyclerView driven by
 * CropVideoPresenter and CropScrollHandler) and a draggable cursor that pick a start and a length.
 * VideoTimeRange clamps both, and they are written back into the shared VideoClipInfoData. While
 * the cursor is dragged, the first input MultiMediaData of the VlogEditManager gets its start or
 * end moved, and the editor is reloaded and replayed; on release the editor seeks to the new edge.
 * bind must run before any cursor callback, because it builds the range, the strip and the
 * listener in that order. restoreCropRange puts back the range captured at construction.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baidu.ugc.editvideo.data.MultiMediaData;
import com.baidu.ugc.editvideo.record.source.multimedia.VlogEditManager;
import com.lorrofen.flow.common.TimeFormatUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.widget.CropVideoCursorLayout;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.lorrofen.flow.tool.publish.TimeScale;
import com.lorrofen.flow.listener.TimerListener;
import com.lorrofen.flow.tool.publish.CropScrollHandler;
import com.lorrofen.flow.tool.publish.CropVideoPresenter;
import com.lorrofen.flow.tool.publish.VideoTimeRange;
import com.lorrofen.flow.tool.mvp.model.SendFeedInfoHolder;
import com.lorrofen.flow.tool.mvp.view.FeedVideoEditViewCropView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:裁剪视频
 */
public class FeedVideoEditCropPresenter extends BasePresenter<FeedVideoEditViewCropView, SendFeedInfoHolder>
        implements TimerListener {

    //视频裁剪信息
    private VideoClipInfoData videoClipInfo;
    //裁剪视图处理
    private TimeScale cropPresenter;
    //滑动及定位处理器
    private CropScrollHandler scrollHandler;
    //时间范围计算器
    private VideoTimeRange timeRange;


    private VlogEditManager vlogEditManager;
    private MultiMediaData multiMediaData;
    /**
     * Original start and end of the first input media, captured by the two-argument constructor
     * and written back by restoreCropRange; the setters replace them.
     */
    private long startTime;
    private long endTime;
    /**
     * Reused one-element list handed to setMultiMediaData; the one-argument constructor leaves it
     * null, along with vlogEditManager and multiMediaData.
     */
    private List<MultiMediaData> multiMediaDataList;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setCropChanged(Boolean cropChanged) {
        this.cropChanged = cropChanged;
    }

    private Boolean cropChanged;

    public FeedVideoEditCropPresenter(FeedVideoEditViewCropView view) {
        super(view);
    }

    /**
     * The crop callbacks need this constructor, since they use the editor and its first input
     * item; restoreCropRange does nothing without it. The editor must hold at least one input
     * item.
     */
    public FeedVideoEditCropPresenter(FeedVideoEditViewCropView view, VlogEditManager vlogEditManager) {
        this(view);
        this.vlogEditManager = vlogEditManager;
        multiMediaData = vlogEditManager.getInputMultiMediaData().get(0);
        startTime = multiMediaData.start;
        endTime = multiMediaData.end;
        multiMediaDataList = new ArrayList<>();
    }

    @Override
    public void setDuration(long duration) {
        // A negative value becomes 0 before updateCropTime clamps it to the range.
        updateCropTime(duration < 0 ? 0 : duration);
    }

    public void seekToStart() {
        // Reapplies the current start through the clamp, then seeks there and restarts playback.
        setDuration(videoClipInfo.getMillis2StartTime());
        onFinish();
    }

    @Override
    public void onFinish() {
        if (vlogEditManager != null) {
            // The stored start is divided by 1000 before seeking, so 2,500,000 becomes 2500.
            vlogEditManager.seek(videoClipInfo.getMillis2StartTime() / 1000);
            vlogEditManager.start();
        }
    }

    @Override
    public long getRemaining() {
        // Reports the current crop start as the remaining time.
        return videoClipInfo.getMillis2StartTime();
    }

    @Override
    public void bind(SendFeedInfoHolder model) {
        videoClipInfo = model.getSendFeedInfoData().getVideoClipInfoData();

        // Order matters: initCropView needs the cropPresenter, timeRange and scrollHandler built
        // here, and the listener reads them whenever the cursor moves.
        initCropRange();
        initCropView();
        setupCropListener();
    }

    private void initCropRange() {
        // The duration is scaled by 1000 to match the range's units, so 15,000 becomes 15,000,000.
        long videoDurationUs = videoClipInfo.getVideoDuration() * 1000L;
        timeRange = new VideoTimeRange(
                videoClipInfo.getMillis2StartTime(),
                videoClipInfo.getMillis2StartEnd(),
                videoDurationUs
        );

        cropPresenter = new CropVideoPresenter(
                videoClipInfo.getVideoLocalPath(),
                timeRange,
                view.getCropVideoCursorLayout()
        );

        // The handler is given this presenter, whose TimerListener methods update the crop start
        // and restart playback.
        scrollHandler = new CropScrollHandler(cropPresenter, this);
    }

    private void setupCropListener() {
        view.getCropVideoCursorLayout().setCropVideoListener(new CropVideoCursorLayout.CropVideoListener() {
            @Override
            public void onCropMove(int action) {
                // On each move step the cursor position is recomputed, the end is derived again
                // from the unchanged start, and the editor is reloaded so the preview follows the
                // drag.
                updateCropPosition(action);
                setDuration(videoClipInfo.getMillis2StartTime());
                applyCropChange(action);
            }

            @Override
            public void onCropRelease(int action, int move) {
                // A release with zero movement changes nothing; otherwise the editor seeks to the
                // moved edge and the crop is flagged as changed.
                if (move != 0) {
                    updateCropPosition(action);
                    seekForCropChange(action);
                    cropChanged = true;
                }
            }
        });
    }

    /**
     * Action 22 moves the media start to the crop start. Action 24 moves the end to the start plus
     * the current length, capped at the clip's end time. For example, a start of 3,000,000 and a
     * length of 5,000,000 give 3000 + 5000 = 8000, which becomes 7000 if the clip ends at 7000.
     * Any other action only reloads the editor and restarts it.
     */
    private void applyCropChange(int action) {
        if (action == 22) {
            multiMediaData.start = videoClipInfo.getMillis2StartTime() / 1000;
        } else if (action == 24) {
            long originalEndTime = videoClipInfo.getEndTime();
            long endTime = videoClipInfo.getMillis2StartTime() / 1000 + timeRange.getCurrentPosition() / 1000;
            if (endTime > originalEndTime) {
                //播放结束
                multiMediaData.end = originalEndTime;
            } else {
                multiMediaData.end = endTime;
            }
        }
        // Playback is paused while the one-item list is swapped in, then restarted from position
        // 0.
        vlogEditManager.pause();
        if (multiMediaDataList != null) {
            multiMediaDataList.clear();
            multiMediaDataList.add(multiMediaData);
            vlogEditManager.setMultiMediaData(multiMediaDataList);
        }
        vlogEditManager.seek(0);
        vlogEditManager.start();
    }

    /**
     * Uses the same edge arithmetic as applyCropChange but only seeks, without reloading the media
     * data.
     */
    private void seekForCropChange(int action) {
        if (action == 22) {
            vlogEditManager.seek(videoClipInfo.getMillis2StartTime() / 1000);
        } else if (action == 24) {
            long originalEndTime = videoClipInfo.getEndTime();
            long endTime = videoClipInfo.getMillis2StartTime() / 1000 + timeRange.getCurrentPosition() / 1000;
            if (endTime > originalEndTime) {
                //播放结束
                vlogEditManager.seek(originalEndTime);
            } else {
                vlogEditManager.seek(endTime);
            }
        }
    }

    /**
     * Action 22 first derives a new start from the cursor's left margin, taking an item id from
     * the strip and adding the range start. Every action then reads the length from the top line's
     * measured width, clamps it with clampDuration, and stores and shows it.
     */
    private void updateCropPosition(int action) {
        if (action == 22) {
            long startItemId = cropPresenter.getItemId(view.getCropVideoCursorLayout().getLeftMargin());
            updateCropTime(startItemId + timeRange.getStartTime());
        }
        long currentPosition = cropPresenter.getHeaderId(view.getViewTopLine().getMeasuredWidth());
        currentPosition = timeRange.clampDuration(currentPosition);
        timeRange.setCurrentPosition(currentPosition);
        showCropDuration(currentPosition);
    }

    private void initCropView() {
        RecyclerView recyclerView = setupCropRecyclerView();
        cropPresenter.attachTo(recyclerView);
        showCropDuration(timeRange.getCurrentDuration());
        view.getCropVideoCursorLayout().setMinWidth(cropPresenter.getItemCount());
    }

    private void showCropDuration(long positionUs) {
        // Shows microseconds as seconds, so 2,500,000 is shown as 2.5.
        view.getTextCropRangeTime().setText(TimeFormatUtils.formatSeconds(positionUs / 1000. / 1000.));
    }

    private void updateCropTime(long startTimeUs) {
        // Clamps the start, stores it, derives and stores the end through nextPosition, then shows
        // the start relative to the range start; a range start of 1,000,000 and a start of
        // 3,500,000 show 2.5 seconds.
        startTimeUs = timeRange.clampDelta(startTimeUs);
        videoClipInfo.setMillis2StartTime(startTimeUs);

        long endTimeUs = timeRange.nextPosition(startTimeUs);
        videoClipInfo.setMillis2StartEnd(endTimeUs);

        long relativeDurationUs = startTimeUs - timeRange.getStartTime();
        view.getTextCropTipTime().setText(TimeFormatUtils.formatSeconds(relativeDurationUs / 1000. / 1000.));
    }

    private RecyclerView setupCropRecyclerView() {
        RecyclerView recyclerView = view.getCropRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The scroll listener comes from scrollHandler, so initCropRange must have run first.
        recyclerView.addOnScrollListener(scrollHandler.createScrollListener());
        return recyclerView;
    }

    /**
     * Puts back the start and end captured at construction and restarts the editor; unlike
     * applyCropChange, it does not seek to 0 first.
     */
    public void restoreCropRange() {
        if (multiMediaData != null) {
            multiMediaData.start = startTime;
            multiMediaData.end = endTime;
            vlogEditManager.pause();
            if (multiMediaDataList != null) {
                multiMediaDataList.clear();
                multiMediaDataList.add(multiMediaData);
                vlogEditManager.setMultiMediaData(multiMediaDataList);
            }
            vlogEditManager.start();
        }
    }

}
