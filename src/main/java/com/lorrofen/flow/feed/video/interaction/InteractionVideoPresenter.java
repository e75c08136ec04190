/*
 * Drives an interactive video by loading a node graph into the tree, playing each node's video on
 * the view's player and reacting to player callbacks. In a node's last three seconds, progress
 * ticks raise the choice overlay. A tap on a choice reaches playNode through ChoiceClickForwarder,
 * while the previous and replay buttons replay nodes without recording them. When a node completes
 * with no choices, playback returns to the first node and the listener hears that the interaction
 * finished.
 */
package com.lorrofen.flow.feed.video.interaction;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.data.model.common.VideoNode;
import com.lorrofen.flow.utils.UserUtils;
import com.daltanex.videoplayer.listener.FlowVideoProgressListener;
import com.daltanex.videoplayer.listener.SampleCallBack;

import java.util.ArrayList;
import java.util.List;

class InteractionVideoPresenter extends SampleCallBack implements FlowVideoProgressListener {

    /**
     * Package-visible so the button listeners can read the previous and current nodes directly.
     */
    InteractionTreeManager tree = new InteractionTreeManager();

    private InteractionVideoView videoView;
    private InteractionVideoView.InteractionStateListener listener;

    //被播放过的nodeId（包括上一个）
    private ArrayList<String> playedIds = new ArrayList<>();

    InteractionVideoPresenter(InteractionVideoView videoView) {
        this.videoView = videoView;
        initViews();
    }

    private void initViews() {
        videoView.interactionLayout.setVisibility(View.GONE);
        videoView.interactionMask.setVisibility(View.GONE);
        videoView.interactionLayout.setOnInteractionItemClick(ChoiceClickForwarder.create(this));
        videoView.previousButton.setVisibility(View.GONE);
        videoView.previousButton.setOnClickListener(PreviousClickListener.create(this));
        videoView.repeatButton.setOnClickListener(ReplayClickListener.create(this));
    }

    void playNode(VideoNode node) {
        playNodeRecorded(node, true);
    }

    /**
     * With shouldRecord true the id is appended to playedIds and the tree links the node back to
     * the one being left. Passing false moves the tree without touching history, so stepping back
     * does not overwrite the link it just followed.
     */
    void playNodeRecorded(VideoNode node, boolean shouldRecord) {
        if (node == null) {
            return;
        }

        if (shouldRecord) {
            playedIds.add(node.treeId);
        }
        tree.moveTo(node.treeId, shouldRecord);

        videoView.videoPlayer.setUp(node.videoPath);
        videoView.videoPlayer.startPlayLogic();
    }

    public void setNodes(List<VideoNode> nodes) {
        setNodesFrom(nodes, null);
    }

    public void setNodesFrom(List<VideoNode> nodes, String fromTreeId) {
        setNodesFromPosition(nodes, fromTreeId, 1);
    }

    public void setNodesFromPosition(List<VideoNode> nodes, String fromTreeId, int playState) {
        // playedIds is cleared on every reload, even when an empty list leaves the tree holding
        // its old nodes.
        tree.setNodes(nodes);
        playedIds.clear();
        if (videoView.videoPlayer != null) {
            // These registrations route prepare, completion and progress events into the overlay
            // logic below.
            videoView.videoPlayer.setVideoAllCallBack(this);
            videoView.videoPlayer.setGSYVideoProgressListener(this);
            if (fromTreeId == null) {
                if (!CollectionUtils.isEmpty(nodes)) {
                    startNode(tree.getFirstNode(), playState);
                }
            } else {
                // A start id is honoured only when it appears in the given list. Example: with
                // nodes A (flagged first) and B and fromTreeId B, moveTo sets B.previousId to A
                // and B starts.
                VideoNode baseNode = containsTreeId(nodes, fromTreeId) ? tree.moveTo(fromTreeId, true) : null;
                if (baseNode != null) {
                    startNode(baseNode, playState);
                }
            }
        }
    }

    private static boolean containsTreeId(List<VideoNode> nodes, String treeId) {
        if (nodes == null) {
            return false;
        }
        for (VideoNode node : nodes) {
            if (node != null && treeId.equals(node.treeId)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public VideoNode getCurrentNode() {
        return tree.getCurrentNode();
    }

    @NonNull
    public ArrayList<String> getPlayedIds() {
        return playedIds;
    }

    public boolean hasNoChoices() {
        return CollectionUtils.isEmpty(tree.getCurrentNode().choiceList);
    }

    public void setListener(InteractionVideoView.InteractionStateListener listener) {
        this.listener = listener;
    }

    private void startNode(VideoNode node, int playState) {
        if (node == null) {
            return;
        }

        playedIds.add(node.treeId);
        videoView.videoPlayer.setUp(node.videoPath);
        // play state 2 only prepares the video without starting it
        if (playState != 2) {
            videoView.videoPlayer.startPlayLogic();
        }
    }

    private void showChoices() {
        List<VideoNode> choices = tree.getChoiceNodes();
        if (choices == null || choices.size() == 0) {
            // With no choices left the story restarts from the first node, recorded in playedIds,
            // before the listener is told it finished.
            playNode(tree.getFirstNode());
            if(listener !=null){
                listener.onInteractionFinished();
            }
            return;
        }
        // The overlay itself comes from onProgress; completion only adds the replay button and
        // hides the controls.
        videoView.repeatButton.setVisibility(View.VISIBLE);
        videoView.videoPlayer.setVisibleController(View.GONE);
    }

    private void showChoicesOverlay() {
        List<VideoNode> choices = tree.getChoiceNodes();
        // The visibility check keeps repeated progress ticks from rebuilding the overlay and
        // firing onInteractionStart again.
        if (choices == null || choices.size() == 0 || videoView.interactionLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        videoView.interactionMask.setVisibility(View.VISIBLE);
        videoView.interactionLayout.setVisibility(View.VISIBLE);
        videoView.interactionLayout.setMaxWidth(videoView.getWidth());
        videoView.interactionLayout.setInteractionData(choices);
        videoView.videoPlayer.setVisibleController(View.GONE);
        videoView.videoPlayer.setProgressBarVisible(View.GONE);
        if (listener != null) {
            listener.onInteractionStart(tree.getCurrentNode());
        }
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {
        // Preparing any new video hides the overlay, mask and buttons, and the listener hears that
        // the choice phase ended for the now-current node.
        videoView.interactionMask.setVisibility(View.GONE);
        videoView.interactionLayout.setVisibility(View.GONE);
        videoView.repeatButton.setVisibility(View.GONE);
        videoView.previousButton.setVisibility(View.GONE);
        if (listener != null) {
            listener.onInteractionEnd(tree.getCurrentNode());
        }
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        videoView.interactionMask.setVisibility(View.GONE);
        videoView.interactionLayout.setVisibility(View.GONE);
        videoView.repeatButton.setVisibility(View.GONE);
        videoView.previousButton.setVisibility(View.GONE);
        if (tree != null) {
            // The current node's choices are passed to UserUtils.prefetchVideoNodes as soon as its
            // video is prepared.
            UserUtils.prefetchVideoNodes(tree.getChoiceNodes());
        }
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        showChoices();
    }

    @Override
    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
        // show the choices during the last three seconds of the video
        if (duration != 0 && currentPosition != 0 && 3 * 1000 > duration - currentPosition) {
            showChoicesOverlay();
        }
    }
}
