/*
 * An overlay above a video that shows loading, playing, ended and failed states and a bottom
 * control panel. setControlState drives the end panel, which previews the next hot video with
 * cancel and play-next buttons. setVisibleState fades the panel's cover in or out, and the bottom
 * progress bar is shown whenever the cover is hidden. Showing the cover starts a three-second
 * background timer, keyed by controlTag, that posts a hide back to the UI thread. Most panel work
 * is skipped while controlPanel is null, and visibility changes are ignored in the END, FAIL and
 * NONE states.
 */
package com.lorrofen.flow.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.TimeFormatUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.video.helper.HotVideoManager;

/**
 * 视频播放控制器
 */

public class VideoControlView extends RelativeLayout {
    /** 控制器UI状态 */
    public enum ControlPanelVisibleState {
        //	显示
        SHOWING,
        // 隐藏
        HIDDEN
    }
    /** 视频状态 */
    public enum ControlState {
        //加载 播放 暂停 结束 失败 未知
        LOADING, PLAYING, PAUSE, END, FAIL, NONE
    }
    /** 视频来源业务类型 */
    public enum ControlBusinessType {
        //feed视频 热门视频
        FEED_VIDEO, HOT_VIDEO
    }
    /** Video大小 */
    public enum ControlPanelType {
       //小视频 全屏视频
        TYPE_SMALL, TYPE_FULL_SCREEN
    }

    /** 控制器UI显示/隐藏 3秒倒计时 */
    private final String controlTag = "VideoControlView_Control";
    /** 加载状态Toolbar任务 */
    private final String loadedToolTag = "VideoControlView_Loaded_Tool";
    /** 加载情况显示在底部 */
    @Bind(R.id.progress_bottom)
    ProgressBar progressBarBottom;
    /** 底部提示进度 */
    @Bind(R.id.tv_cur_progress)
    TextView tvCurProgress;
    /** loaded状态Toolbar */
    @Bind(R.id.view_loaded_tool_bar)
    View viewLoadedToolBar;
    /** 声音图标 */
    @Bind(R.id.img_load_voice_state)
    ImageView imgLoadedVoiceState;
    /** 加载提示 */
    @Bind(R.id.tv_loaded_progress)
    TextView tvLoadedProgress;
    /** loading界面显示 */
    @Bind(R.id.view_loading)
    View viewLoading;
    /** 静音按钮 */
    @Bind(R.id.ll_loaded_voice)
    View viewLoadedVoice;
    /** 结束状态下 */
    @Bind(R.id.vs_video_control_end)
    View viewControlEnd;
    /** 图片 */
    @Bind(R.id.img_video_end)
    ImageView viewEndPic;
    @Bind(R.id.tv_end_duration)
    TextView viewEndDuration;
    @Bind(R.id.tv_end_title)
    TextView viewEndTitle;
    @Bind(R.id.tv_end_desc)
    TextView viewEndDesc;
    @Bind(R.id.tv_end_cancel)
    TextView viewEndCancel;
    @Bind(R.id.tv_play_next)
    TextView viewEndPlay;
    /** 底部显示的控制面板 */
    private VideoControlLayout controlPanel;
    /** 视频UI状态 */
    private ControlPanelVisibleState visibleState = ControlPanelVisibleState.HIDDEN;
    /** 当前视频播放状态 */
    private ControlState controlState = ControlState.LOADING;
    /** 当前视频业务类型 */
    private ControlBusinessType businessType = ControlBusinessType.FEED_VIDEO;
    /** 控制面板类型 */
    private ControlPanelType panelType = ControlPanelType.TYPE_SMALL;

    /**
     * The end panel is built only while this is non-null.
     */
    private ItemFeedDataEntity feed;
    /** 上一个视频 */
    private rx.functions.Action1<View> onViewLastClickListener;
    /** 下一个视频 */
    private rx.functions.Action1<View> onViewNextClickListener;
    /** seekbar 拖动事件回调 */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener;
    /** 静音按钮事件 */
    private rx.functions.Action1<View> onViewVoiceOffOnListener;
    /** 全屏按钮事件 */
    private rx.functions.Action1<View> onViewFullClickListener;
    private rx.functions.Action1<View> onVideoPauseClickListener;
    /** 回调事件 */
    rx.functions.Action1<View> onVideoEndCancelClickListener;
    rx.functions.Action1<View> onVideoEndPlayClickListener;

    /**
     * This holds the same object as this view, because inflate attaches the layout to this view
     * and returns this view as the root.
     */
    protected View rootView;

    public VideoControlView(Context context) {
        this(context, null);
    }

    public VideoControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so the layout is inflated and the fields are bound before any
     * setter or state change can touch them.
     */
    public VideoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Exposing the tag lets outside code run or cancel ThreadUtils tasks under the same key as the
     * auto-hide timer.
     */
    public String getTAG_CONTROL_HIDE() {
        return controlTag;
    }

    /**
     * The tag is shared so that outside code can queue a task under it that showControlPanel later
     * cancels.
     */
    public String getTAG_LOADED_TOOL_STATE() {
        return loadedToolTag;
    }

    public TextView getTvCurProgress() {
        return tvCurProgress;
    }

    public ProgressBar getProgressBarBottom() {
        return progressBarBottom;
    }

    public View getViewLoadedToolBar() {
        return viewLoadedToolBar;
    }

    public ImageView getImgLoadedVoiceState() {
        return imgLoadedVoiceState;
    }

    public TextView getTvLoadedProgress() {
        return tvLoadedProgress;
    }

    public View getViewLoading() {
        return viewLoading;
    }

    public View getViewLoadedVoice() {
        return viewLoadedVoice;
    }

    public View getViewControlEnd() {
        return viewControlEnd;
    }

    public ImageView getViewEndPic() {
        return viewEndPic;
    }

    public TextView getViewEndDuration() {
        return viewEndDuration;
    }

    public TextView getViewEndTitle() {
        return viewEndTitle;
    }

    public TextView getViewEndDesc() {
        return viewEndDesc;
    }

    public TextView getViewEndCancel() {
        return viewEndCancel;
    }

    public TextView getViewEndPlay() {
        return viewEndPlay;
    }

    public void setOnViewNextClickListener(rx.functions.Action1<View> onViewNextClickListener) {
        this.onViewNextClickListener = onViewNextClickListener;
    }

    public rx.functions.Action1<View> getOnViewNextClickListener() {
        return onViewNextClickListener;
    }

    public void setOnViewLastClickListener(rx.functions.Action1<View> onViewLastClickListener) {
        this.onViewLastClickListener = onViewLastClickListener;
    }

    public rx.functions.Action1<View> getOnViewLastClickListener() {
        return onViewLastClickListener;
    }

    public void setOnViewFullClickListener(rx.functions.Action1<View> onViewFullClickListener) {
        this.onViewFullClickListener = onViewFullClickListener;
    }

    public rx.functions.Action1<View> getOnViewFullClickListener() {
        return onViewFullClickListener;
    }

    public void setOnViewVoiceOffOnListener(rx.functions.Action1<View> onViewVoiceOffOnListener) {
        this.onViewVoiceOffOnListener = onViewVoiceOffOnListener;
    }

    public rx.functions.Action1<View> getOnViewVoiceOffOnListener() {
        return onViewVoiceOffOnListener;
    }

    public void setMSeekBarChangeListener(SeekBar.OnSeekBarChangeListener seekBarChangeListener) {
        this.seekBarChangeListener = seekBarChangeListener;
    }

    public SeekBar.OnSeekBarChangeListener getMSeekBarChangeListener() {
        return seekBarChangeListener;
    }

    public void setOnVideoPauseClickListener(rx.functions.Action1<View> onVideoPauseClickListener) {
        this.onVideoPauseClickListener = onVideoPauseClickListener;
    }

    public rx.functions.Action1<View> getOnVideoPauseClickListener() {
        return onVideoPauseClickListener;
    }

    public void setOnVideoEndCancelClickListener(rx.functions.Action1<View> listener) {
        this.onVideoEndCancelClickListener = listener;
    }

    public rx.functions.Action1<View> getOnVideoEndCancelClickListener() {
        return onVideoEndCancelClickListener;
    }

    public void setOnVideoEndPlayClickListener(rx.functions.Action1<View> listener) {
        this.onVideoEndPlayClickListener = listener;
    }

    public rx.functions.Action1<View> getOnVideoEndPlayClickListener() {
        return onVideoEndPlayClickListener;
    }

    public ControlPanelVisibleState getMVisibleState() {
        return visibleState;
    }

    public ControlState getMControlState() {
        return controlState;
    }

    public View getMRootView() {
        return rootView;
    }

    public ControlBusinessType getMType() {
        return businessType;
    }

    public ControlPanelType getMPanelType() {
        return panelType;
    }

    public void setMPanelType(ControlPanelType panelType) {
        this.panelType = panelType;
    }

    public VideoControlLayout getMControlView() {
        return controlPanel;
    }

    public ItemFeedDataEntity getMFeed() {
        return feed;
    }

    /**
     * 初始化 视图设置
     * @param context
     */
    public void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_exo_playback_control_view, this);
        // ButterKnife fills the @Bind fields from the inflated hierarchy. Any method that touches
        // those views before this call would see null.
        ButterKnife.bind(this, rootView);
    }

    // 视频UI状态
    public void setVisibleState(ControlPanelVisibleState visibleState) {
        // Visibility changes are dropped while the video has ended, failed or has no state. This
        // also makes a late auto-hide timer do nothing once the end panel is up.
        if (controlState == ControlState.END || controlState == ControlState.FAIL || controlState == ControlState.NONE) {
            return;
        }
        this.visibleState = visibleState;
        switch (this.visibleState) {
            case SHOWING:
                showControlPanel();
                break;
            case HIDDEN:
                hideControlPanel();
                break;
        }
    }

    public void setControlState(ControlState state) {
        // The new state is stored before the switch. A later setVisibleState call then sees END,
        // FAIL or NONE and is ignored.
        this.controlState = state;
        switch (this.controlState){
            case END:
                //展示END状态时, 其他控件隐藏
                hideControlPanel();
                showEndPanel();
                break;
            default:
                // Every state other than END hides the end panel, including a move from END back
                // to PLAYING.
                hideEndPanel();
        }

        // The panel receives every state, including END, after the overlay has updated its own
        // views.
        if (controlPanel != null){
            controlPanel.setControlState(state);
        }
    }
    /**
     * 显示下一个视频
     */
    private void showEndPanel() {
        // If there is no feed or no first hot video, the method returns early and viewControlEnd
        // keeps whatever visibility it had.
        if (feed == null) {
            return;
        }
        if (HotVideoManager.getEntry(0) == null
                || HotVideoManager.getEntry(0) == null) {
            return;
        }
        // The preview always shows entry 0 of HotVideoManager, whichever video has just ended.
        ItemFeedDataEntity nextVideo = HotVideoManager.getEntry(0);
        viewControlEnd.setVisibility(VISIBLE);
        viewEndDuration.setText(TimeFormatUtils.formatMinuteSecond(nextVideo.getFeedVod().getDuration()));
        viewEndTitle.setText(nextVideo.getContent());
        viewEndDesc.setText(nextVideo.getFeedVod().getInformation());
        // 取消按钮
        viewEndCancel.setOnClickListener(view -> {
            if (onVideoEndCancelClickListener != null) {
                onVideoEndCancelClickListener.call(view);
            }
        });
        viewEndPlay.setOnClickListener(view -> {
            if (onVideoEndPlayClickListener != null) {
                onVideoEndPlayClickListener.call(view);
            }
        });
        //加载封面
        String url = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER),
                ResourceUtils.toStringSafe(nextVideo.getFeedVod().getCover()), FlowCDNFileStyle.CDN_STYLE_128, false);
        // The cover is requested at CDN_STYLE_128. toStringSafe turns the cover value into a
        // string before the url is built.
        ImageLoadUtils.loadDefault(viewEndPic, (Object) url);
    }
    /**
     * 隐藏结束面板
     */
    private void hideEndPanel() {
        viewControlEnd.setVisibility(GONE);
    }
    /**
     * 设置声音图标状态
     */
    public void setVoiceState(boolean isOpen) {
        // The icon always changes. The panel is updated only when one is attached, and it receives
        // the same flag through setShowing.
        imgLoadedVoiceState.setImageResource(isOpen ? R.drawable.icon_voice_on : R.drawable.icon_voice_off);

        if (controlPanel != null){
            controlPanel.setShowing(isOpen);
        }
    }

    public void setNextBtnVisible(boolean visible){
        if (controlPanel == null){
            return;
        }
        if (controlPanel.getControlView() == null){
            return;
        }
        // The visibility toggles between VISIBLE and GONE, so a hidden view takes no layout space.
        controlPanel.getControlView().setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLastBtnVisible(boolean visible){
        if (controlPanel == null){
            return;
        }
        if (controlPanel.getProgressView() == null){
            return;
        }
        controlPanel.getProgressView().setVisibility(visible ? VISIBLE:GONE);
    }
    /**
     * 3秒后自动隐藏控制面板
     */
    private void scheduleAutoHide() {
        // The callable sleeps for 3000 ms off the UI thread. The result callback posts the hide so
        // that the views are changed on the UI thread. Because the task runs under controlTag,
        // cancelAutoHide can stop it with the same key.
        ThreadUtils.runKeyedCallable(controlTag, () -> {
            Thread.sleep(3000L);
            return 0;
        }, result -> post(() -> setVisibleState(ControlPanelVisibleState.HIDDEN)), null);
    }

    private void cancelAutoHide() {
        ThreadUtils.cancelKeyedTask(controlTag);
    }

    /**
     * 显示控制面板
     */
    private void showControlPanel() {
        // The loaded toolbar and its pending task are cleared first, so they do not overlap the
        // cover, even when there is no panel.
        ThreadUtils.cancelKeyedTask(loadedToolTag);
        viewLoadedToolBar.setVisibility(GONE);
        if (controlPanel != null) {
            //cover视图显示
            if (controlPanel.getCoverView().getVisibility() != VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha_in_200);
                controlPanel.getCoverView().startAnimation(animation);
                controlPanel.getCoverView().setVisibility(VISIBLE);
            }

            // The timer is started on every show, even when the cover was already visible.
            scheduleAutoHide();

            // The bottom progress bar fades out while the cover is shown, so only one of the two
            // is visible.
            if (progressBarBottom.getVisibility() == VISIBLE) {
                //底部progressBar隐藏
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha_out_200);
                progressBarBottom.startAnimation(animation);
                progressBarBottom.setVisibility(GONE);
            }
        }

    }
    /**
     * 隐藏控制面板
     */
    private void hideControlPanel() {
        // The pending timer is cancelled first so that it cannot run again after an explicit hide.
        cancelAutoHide();
        if (controlPanel != null && controlPanel.getCoverView().getVisibility() == VISIBLE) {
            //cover视图隐藏
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha_out_200);
            controlPanel.getCoverView().startAnimation(animation);
            controlPanel.getCoverView().setVisibility(GONE);
        }
        // The bottom progress bar is restored even when there is no panel, so something always
        // shows progress while the cover is hidden.
        showBottomProgress();
    }
    /**
     * 显示底部进度条
     */
    private void showBottomProgress() {
        if (progressBarBottom.getVisibility() != VISIBLE) {
            //底部progressBar显示
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha_in_200);
            progressBarBottom.startAnimation(animation);
            progressBarBottom.setVisibility(VISIBLE);
        }
    }
}
