/*
 * Handles a chosen share channel. It stores the channel type on the fragment's send feed data,
 * then finds the first share item in the preview adapter's list. It gives that item the data,
 * turns off its draft use and refreshes only that row.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.tool.data.ShareChanelType;
import com.lorrofen.flow.tool.mvp.model.preview.ItemSendFeedShareModel;
import java.util.List;
import com.lorrofen.flow.tool.mvp.model.preview.SendFeedPreviewModel;

final class NewSendFeedPreviewShareChannelListener implements Callback2 {
    private final NewSendFeedPreviewFragment fragment;

    private NewSendFeedPreviewShareChannelListener(NewSendFeedPreviewFragment newSendFeedPreviewFragment) {
        this.fragment = newSendFeedPreviewFragment;
    }

    public static Callback2 create(NewSendFeedPreviewFragment newSendFeedPreviewFragment) {
        return new NewSendFeedPreviewShareChannelListener(newSendFeedPreviewFragment);
    }

    @Override
    public void call(Object channelType) {
        // The cast throws ClassCastException if the callback gets anything other than a
        // ShareChanelType.
        this.fragment.sendFeedInfoData.setShareChanelType((ShareChanelType) channelType);
        List<SendFeedPreviewModel> models = this.fragment.previewAdapter.getData();
        // The loop breaks at the first share item, so any later share items keep their old data.
        for (int i = 0; i < models.size(); i++) {
            SendFeedPreviewModel model = models.get(i);
            if (model instanceof ItemSendFeedShareModel) {
                ItemSendFeedShareModel shareModel = (ItemSendFeedShareModel) model;
                shareModel.setSendFeedInfoData(this.fragment.sendFeedInfoData);
                shareModel.setUseDraft(false);
                // notifyItemChanged with the item's index rebinds just that row, not the whole
                // list.
                this.fragment.previewAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
