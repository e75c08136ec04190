/*
 * Keeps the branching video graph as a map from treeId to VideoNode, along with the ids of the
 * entry node and the current node. setNodes must run before any lookup, because the map exists
 * only after a non-empty list has been indexed. moveTo shifts the current id and can link the
 * target back to the node it left; the getters resolve the first, current, previous and choice
 * nodes through the same map.
 */
package com.lorrofen.flow.feed.video.interaction;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lorrofen.flow.data.model.common.VideoNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InteractionTreeManager {
    private String firstId;
    private String currentId;
    private HashMap<String, VideoNode> nodesById;

    public void setNodes(List<VideoNode> nodes) {
        // A null or empty list leaves the previous map and positions untouched.
        if (nodes == null || nodes.size() == 0) {
            return;
        }
        firstId = null;
        currentId = null;

        buildIndex(nodes);
    }

    private void buildIndex(List<VideoNode> nodes) {
        if (nodesById == null) {
            nodesById = new HashMap<>();
        } else {
            nodesById.clear();
        }

        for (VideoNode node : nodes) {
            // If several nodes are flagged first, the last one wins; if none is, firstId and
            // currentId stay null from the reset above.
            if (node.isFirst) {
                firstId = node.treeId;
                currentId = node.treeId;
            }
            nodesById.put(node.treeId, node);
        }
    }

    @Nullable
    public VideoNode getFirstNode() {
        return nodesById.get(firstId);
    }

    @Nullable
    public VideoNode getCurrentNode() {
        return nodesById.get(currentId);
    }

    @Nullable
    public VideoNode getPreviousNode() {
        VideoNode current = getCurrentNode();
        return current == null ? null : nodesById.get(current.previousId);
    }

    @Nullable
    public VideoNode moveTo(String treeId, boolean record) {
        VideoNode result = null;
        if (!TextUtils.isEmpty(treeId)) {
            result = nodesById.get(treeId);
            // Recording stores the node being left as this node's previousId, which
            // getPreviousNode later follows; an empty id leaves the position unchanged and returns
            // null.
            if (record) {
                result.previousId = currentId;
            }
            currentId = treeId;
        }
        return result;
    }

    @Nullable
    public ArrayList<VideoNode> getChoiceNodes() {
        VideoNode currentNode = nodesById.get(currentId);
        if (currentNode.choiceList == null || currentNode.choiceList.size() == 0) {
            return null;
        }

        ArrayList<VideoNode> result = new ArrayList<>();
        for (VideoNode.ChoiceTreeNode choice : currentNode.choiceList) {
            result.add(nodesById.get(choice.treeId));
        }
        return result;
    }
}
