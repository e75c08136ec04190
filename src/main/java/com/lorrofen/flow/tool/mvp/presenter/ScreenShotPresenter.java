/*
 * Lets the user pick a cover frame for a clipped video. bindData opens a MediaMetadataRetriever on
 * the local file and builds two timestamp lists over the clip range in microseconds: a coarse one
 * for the thumbnail strip and a fine one for dragging the stroke. initScreenShots needs the coarse
 * list, so bindData must first run with clip info that has a non-empty path. Thumbnail taps and
 * stroke drags update selectedTime and seek the editor, converting microseconds to milliseconds.
 * updateCover and captureCoverFile then write a PNG for that time into the clip info.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.ugc.editvideo.record.source.OnMultiMediaCaptureListener;
import com.baidu.ugc.editvideo.record.source.multimedia.VlogEditManager;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.BitmapSaveUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.widget.VideoShotView;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.lorrofen.flow.tool.mvp.model.SendFeedInfoWrapper;
import com.lorrofen.flow.tool.mvp.view.FeedVideoEditScreenShotView;
import com.lorrofen.flow.utils.FeedViewUtils;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public class ScreenShotPresenter extends BasePresenter<FeedVideoEditScreenShotView, SendFeedInfoWrapper> {

    /**
     * Created in the constructor; its data source is set in bindData, and it supplies both the
     * thumbnails and the frame for captureCoverFile.
     */
    private MediaMetadataRetriever mediaMetadataRetriever;
    /**
     * 关键帧截取图片
     */
    private List<Long> screenShotTimes;
    /**
     * 拖动最细粒度截取图片
     */
    List<Long> videoFrameTime;
    /**
     * 当前选择的截图
     */
    private int selectedIndex = 0;
    /**
     * 当前选择时间
     */
    long selectedTime;

    /**
     * Assigned on every bind and may be null when the wrapper carries no clip info.
     */
    VideoClipInfoData videoClipInfo;

    private VlogEditManager editManager;

    public ScreenShotPresenter(FeedVideoEditScreenShotView screenShotView,VlogEditManager   mVlogEditManager) {
        super(screenShotView);
        this.editManager=mVlogEditManager;
        mediaMetadataRetriever = new MediaMetadataRetriever();
    }

    /**
     * 维护后台生成封面的成功回调
     */
    public void updateCover(){

        // The editor is asked for a capture at the current index and the selected time. The
        // listener writes the bitmap to a new random PNG path and stores that path on the clip
        // info. The selected frame time is stored right after the request is made.
        editManager.captureVideoCover(editManager.getCurrentIndex(), selectedTime, 720,
                1280, new OnMultiMediaCaptureListener() {
                    @Override
                    public void onCapture(Bitmap bitmap) {
                        String filePath = PathUtils.createRandomPngPath();
                        BitmapSaveUtils.overwritePngFile(bitmap,filePath);
                        videoClipInfo.setVideoCoverFilePath(filePath);
                    }
                });
        videoClipInfo.selectVideoFrameTime = selectedTime;
    }

    /**
     * 截图然后转换成文件
     */
    public String captureCoverFile() {
        // The returned file is written from the retriever's frame at selectedTime, not from the
        // editor capture requested just above.
        editManager.captureVideoCover(editManager.getCurrentIndex(), selectedTime, 720,
                1280, null);
        String filePath = PathUtils.createRandomPngPath();
        BitmapSaveUtils.overwritePngFile(getFrameAt(selectedTime), filePath);
        videoClipInfo.setVideoCoverFilePath(filePath);
        videoClipInfo.selectVideoFrameTime = selectedTime;
        return filePath;
    }

    public void initScreenShots() {
        // The strip is built only once. The first build resets the selection to thumbnail 0 and,
        // after layout, sizes the stroke to the first thumbnail's measured width.
        if (presenterView.getScreenShotLinearLayout().getChildCount() == 0) {
            selectedIndex = 0;
            selectedTime = screenShotTimes.get(selectedIndex);
            buildScreenShots();
            presenterView.getScreenShotLinearLayout().post(new Runnable() {
                @Override
                public void run() {
                    presenterView.getViewStrokeCover().setViewWidth(
                            presenterView.getScreenShotLinearLayout().getChildAt(0).getMeasuredWidth()
                    );
                }
            });
        }
    // Seeking runs on every call, so a strip that already exists returns the preview to the last
    // selection.
    seekTo(selectedTime);

    }

    /**
     * Selection times are in microseconds and the editor seeks in milliseconds; for example,
     * 2,500,000 becomes 2500.
     */
    private void seekTo(Long time) {
        if(editManager!=null){
            long timeMs = time / 1000;
            editManager.seek(timeMs);
        }
    }

    /**
     * The retriever takes microseconds, the same unit as selectedTime.
     */
    private Bitmap getFrameAt(Long time) {
        return mediaMetadataRetriever.getFrameAtTime(time);
    }

    @Override
    public void bindData(SendFeedInfoWrapper sendFeedInfoWrapper) {
        // Without clip info or a local path, nothing below runs and the timestamp lists keep their
        // earlier values.
        videoClipInfo = sendFeedInfoWrapper.getSendFeedInfoData().getVideoClipInfoData();
        if (videoClipInfo != null && !TextUtils.isEmpty(videoClipInfo.getVideoLocalPath())) {
            try {
                // An IllegalArgumentException from setDataSource is caught and binding continues.
                mediaMetadataRetriever.setDataSource(videoClipInfo.getVideoLocalPath());
            }catch (IllegalArgumentException e){

            }
            // Clip start and end are in milliseconds and are multiplied by 1000; for example, a
            // 2000–12000 ms clip gives a range of 10,000,000 starting at 2,000,000. The two lists
            // are split with 5 and 299.
            screenShotTimes = CollectionUtils.splitTimestamps(5, videoClipInfo.getEndTime() * 1000L - videoClipInfo.getStartTime() * 1000L, videoClipInfo.getStartTime() * 1000L);
            videoFrameTime = CollectionUtils.splitTimestamps(299, videoClipInfo.getEndTime() * 1000L - videoClipInfo.getStartTime() * 1000L, videoClipInfo.getStartTime() * 1000L);

            presenterView.getViewStrokeCover().setProgressCallBack(new Action1() {
                @Override
                public void call(Object progress) {
                    // Drag progress arrives as an index into the fine-grained frame list.
                    Integer frameIndex = (Integer) progress;

                    // The chosen time is clamped to the clip's start and end in microseconds
                    // before seeking.
                    selectedTime=videoFrameTime.get(frameIndex);
                    // 帧时间为微秒，裁剪起止时间为毫秒
                    if (selectedTime<videoClipInfo.getStartTime() * 1000L){
                        selectedTime = videoClipInfo.getStartTime() * 1000L;
                    }else if (selectedTime >videoClipInfo.getEndTime() * 1000L){
                        selectedTime = videoClipInfo.getEndTime() * 1000L;
                    }
                   seekTo(selectedTime);
                }

            });
            // Drag updates report the left and right widths for the grey covers.
            presenterView.getViewStrokeCover().setDragViewCallBack(new Action2() {
                @Override
                public void call(Object left, Object right) {
                    setGreyCover((Integer) left,(Integer) right);
                }
            });
            // Each bind resets selectedTime to the current thumbnail, discarding any finer time
            // picked by dragging.
            selectedTime = screenShotTimes.get(selectedIndex);
        }
    }

    private void setGreyCover(int left, int right) {
        FeedViewUtils.setViewWidth(presenterView.getViewLeftGreyCover(), left);
        FeedViewUtils.setViewWidth(presenterView.getViewRightGreyCover(), right);
    }

    /**
     * Each thumbnail has width 0 and weight 1, so all of them share the strip width equally.
     */
    private void buildScreenShots() {
        presenterView.getScreenShotLinearLayout().removeAllViews();
        for (int i = 0; i < screenShotTimes.size(); i++) {
            presenterView.getScreenShotLinearLayout().addView(createScreenShotView(i, screenShotTimes.get(i)),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * The index is stored under R.id.screen_shot for the click handler, and the frame is decoded
     * during the call.
     */
    private View createScreenShotView(int index, Long time) {
        ImageView imageView = new ImageView(presenterView.getContext());
        imageView.setTag(R.id.screen_shot, index);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onScreenShotClicked((ImageView) v);
            }
        });

        imageView.setImageBitmap(mediaMetadataRetriever.getFrameAtTime(time));
        return imageView;
    }

    private void onScreenShotClicked(ImageView view) {
        // A tap moves the stroke, seeks, and writes the time straight into the clip info without
        // waiting for a cover capture.
        int clickedIndex = (Integer) view.getTag(R.id.screen_shot);
        scrollStrokeTo(clickedIndex);
        seekTo(screenShotTimes.get(clickedIndex));
        selectedTime = screenShotTimes.get(clickedIndex);
        videoClipInfo.selectVideoFrameTime = selectedTime;
        selectedIndex = clickedIndex;
    }

    /**
     * The left edge is the index times the stroke view's own width; for example, with a width of
     * 200, index 2 spans 400 to 600.
     */
    private void scrollStrokeTo(int index) {
        VideoShotView viewVideoStroke = presenterView.getViewStrokeCover();
        int left = index * viewVideoStroke.getWidth();
        viewVideoStroke.moveTo(
                left,
                left + viewVideoStroke.getWidth()
        );
    }
}
