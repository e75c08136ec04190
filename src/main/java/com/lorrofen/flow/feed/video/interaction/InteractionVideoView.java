/*
 * A RelativeLayout that inflates a choice screen and places a video player beneath it. The screen
 * holds a choice grid, previous and repeat buttons, and a mask half the app screen tall. Node data
 * and state questions go to an InteractionVideoPresenter built in initView. The setData variants
 * hand it node lists, and getCurrentVideo, getTreeIdList and isInteracting read back from it. Item
 * taps are wired straight to the InteractionLayout, while the state listener is handed to the
 * presenter.
 */
package com.lorrofen.flow.feed.video.interaction;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.model.common.VideoNode;
import com.lorrofen.flow.feed.video.FeedDetailVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class InteractionVideoView extends RelativeLayout {

    /**
     * The view does not call these itself; it only passes the implementation to the presenter.
     */
    public interface InteractionStateListener {
        void onInteractionStart(VideoNode video);

        void onInteractionEnd(VideoNode video);

        void onInteractionFinished();
    }

    private InteractionVideoPresenter controller;

    FeedDetailVideoPlayer videoPlayer;

    InteractionLayout interactionLayout;

    /*上一个按钮*/
    TextView previousButton;

    /*重复一次按钮*/
    TextView repeatButton;

    /* 遮罩 */
    RelativeLayout interactionMask;

    public InteractionVideoView(Context context) {
        super(context);
        initView();
    }

    public TextView getRepeat(){return repeatButton;}

    public InteractionVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InteractionVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the children here, so the findViewById calls below
        // can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_interaction_video_view, this);
        interactionLayout = (InteractionLayout) findViewById(R.id.layout_interaction);
        previousButton = (TextView) findViewById(R.id.button_previous);
        repeatButton = (TextView) findViewById(R.id.button_repeat);
        interactionMask = (RelativeLayout) findViewById(R.id.relative_interaction_mask);
        // The mask height is set once here from the screen height and is not recomputed elsewhere
        // in this view.
        interactionMask.getLayoutParams().height = ViewUtils.getAppScreenHeight() / 2;
        // Built after the child views are looked up, so they already exist when the presenter
        // receives this view.
        controller = new InteractionVideoPresenter(this);

    }

    public void setData(List<VideoNode> firstVideo) {
        controller.setNodes(firstVideo);
    }

    public void setDataAt(List<VideoNode> nodeList, int index) {
        // Passes null for the middle argument, whereas setDataWithTree supplies a tree id.
        controller.setNodesFromPosition(nodeList, null, index);
    }

    public void setDataWithTree(List<VideoNode> nodeList, String nodeTreeId) {
        controller.setNodesFrom(nodeList, nodeTreeId);
    }

    /**
     * 用于添加视频播放器
     */
    public void setVideoPlayer(FeedDetailVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
        // A View can have only one parent, and addView throws IllegalStateException otherwise, so
        // the player is removed from its old container first.
        if (videoPlayer.getParent() != null &&
                videoPlayer.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoPlayer.getParent()).removeView(videoPlayer);
        }
        // Index 0 puts the player under the inflated overlay children, filling the whole view.
        addView(videoPlayer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Nullable
    public VideoNode getCurrentVideo() {
        return controller.getCurrentNode();
    }

    @NonNull
    public ArrayList<String> getTreeIdList() {
        return controller.getPlayedIds();
    }

    public boolean isInteracting() {
        // True whenever the presenter reports that choices exist.
        return !controller.hasNoChoices();
    }

    public void setOnInteractionStateListener(InteractionStateListener stateListener) {
        controller.setListener(stateListener);
    }

    public void setOnInteractionItemClick(InteractionLayout.OnInteractionItemClickListener onInteractionItemClick) {
        interactionLayout.setOnInteractionItemClick(onInteractionItemClick);
    }
}
