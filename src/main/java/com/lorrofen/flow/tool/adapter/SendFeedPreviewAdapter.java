/*
 * Builds the rows of a send-feed preview list. Each row's SendFeedPreviewModel type becomes a view
 * type through its enum ordinal, and that view type picks both the row view to inflate and the
 * presenter that binds it. Content, address, long-video watch, long-video info and related-goods
 * presenters are cached in fields when first created, and the public methods reach the screen only
 * through those cached presenters. Share, label and save-to-album presenters are built anew for
 * each holder and are not kept.
 */
package com.lorrofen.flow.tool.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.data.ShareChanelType;
import com.lorrofen.flow.tool.mvp.model.preview.SendFeedPreviewModel;
import com.lorrofen.flow.tool.mvp.presenter.preview.LongVideoSendInfoPresenter;
import com.lorrofen.flow.tool.mvp.presenter.preview.LongVideoSendPreviewWatchPresenter;
import com.lorrofen.flow.tool.mvp.presenter.preview.RelationGoodsPresenter;
import com.lorrofen.flow.tool.mvp.presenter.preview.SaveToAlbumPresenter;
import com.lorrofen.flow.tool.mvp.presenter.preview.SendFeedAppendAddressPresenter;
import com.lorrofen.flow.tool.mvp.presenter.preview.SendFeedAppendLabelPresenter;
import com.lorrofen.flow.tool.mvp.presenter.preview.SendFeedContentPresenter;
import com.lorrofen.flow.tool.mvp.presenter.preview.ShareItemPresenter;
import com.lorrofen.flow.tool.mvp.view.preview.ItemSendFeedAppendAddressView;
import com.lorrofen.flow.tool.mvp.view.preview.ItemSendFeedAppendLabelView;
import com.lorrofen.flow.tool.mvp.view.preview.ItemSendFeedContentView;
import com.lorrofen.flow.tool.mvp.view.preview.ItemSendFeedRelationGoodsView;
import com.lorrofen.flow.tool.mvp.view.preview.ItemSendFeedSaveToAlbumView;
import com.lorrofen.flow.tool.mvp.view.preview.ItemSendFeedShareView;
import com.lorrofen.flow.tool.mvp.view.preview.LongVideoSendPreviewInfoView;
import com.lorrofen.flow.tool.mvp.view.preview.LongVideoSendPreviewWatchView;

public class SendFeedPreviewAdapter extends BaseRecycleAdapter<SendFeedPreviewModel> {

    /**
     * Each of these five is set only once, from the first view holder of its type, and is reused
     * for later holders of that type. Each stays null until that row's binder is created, which is
     * why the forwarding methods below check for null.
     */
    private SendFeedContentPresenter contentPresenter;
    private SendFeedAppendAddressPresenter addressPresenter;
    private LongVideoSendInfoPresenter longVideoInfoPresenter;
    private LongVideoSendPreviewWatchPresenter longVideoWatchPresenter;
    private RelationGoodsPresenter relationGoodsPresenter;

    /**
     * Read only when a share presenter is built, so it must be set before the share row's binder
     * is created. Later calls do not reach presenters that already exist.
     */
    private Callback2<ShareChanelType> shareChannelListener;

    public void setShareChannelListener(Callback2<ShareChanelType> listener) {
        this.shareChannelListener = listener;
    }

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        ViewProvider holder = null;
        // viewType is the ordinal from getViewType, so values()[viewType] returns the same enum
        // constant. A value outside the enum's range throws ArrayIndexOutOfBoundsException, and a
        // constant with no case here leaves holder null.
        switch (SendFeedPreviewModel.SendFeedPreviewType.values()[viewType]) {
            case ITEM_SEND_CONTENT:
                holder = ItemSendFeedContentView.inflate(parent);
                break;
            case ITEM_SEND_SHARE:
                holder = ItemSendFeedShareView.inflate(parent);
                break;
            case ITEM_SEND_ADD_ADDRESS:
                holder = ItemSendFeedAppendAddressView.inflate(parent);
                break;
            case ITEM_SEND_FLAG_LABEL:
                holder = ItemSendFeedAppendLabelView.inflate(parent);
                break;
            case ITEM_SEND_LONG_VIDEO_WATCH:
                holder = LongVideoSendPreviewWatchView.newInstance(parent);
                break;
            case ITEM_SEND_LONG_VIDEO_INFO:
                holder = LongVideoSendPreviewInfoView.newInstance(parent);
                break;
            case ITEM_SEND_RELATION_GOODS:
                holder = ItemSendFeedRelationGoodsView.inflate(parent);
                break;
            case ITEM_SEND_SAVE_TO_ALBUM:
                holder = ItemSendFeedSaveToAlbumView.Companion.inflate(parent);
                break;
        }
        return holder;
    }

    @Override
    protected BasePresenter createItemBinder(View viewHolder, int viewType) {
        BasePresenter presenter = null;
        switch (SendFeedPreviewModel.SendFeedPreviewType.values()[viewType]) {
            case ITEM_SEND_CONTENT:
                // Only the first content holder creates the presenter. A later content holder gets
                // the presenter that is still tied to the first view.
                if (contentPresenter == null) {
                    contentPresenter = new SendFeedContentPresenter((ItemSendFeedContentView) viewHolder);
                }
                presenter = contentPresenter;
                break;
            case ITEM_SEND_SHARE:
                ShareItemPresenter shareItemPresenter = new ShareItemPresenter((ItemSendFeedShareView) viewHolder);
                shareItemPresenter.setChannelListener(shareChannelListener);
                presenter = shareItemPresenter;
                break;
            case ITEM_SEND_ADD_ADDRESS:
                if (addressPresenter == null) {
                    addressPresenter = new SendFeedAppendAddressPresenter((ItemSendFeedAppendAddressView) viewHolder);
                }
                presenter = addressPresenter;
                break;
            case ITEM_SEND_FLAG_LABEL:
                presenter = new SendFeedAppendLabelPresenter((ItemSendFeedAppendLabelView) viewHolder);
                break;
            case ITEM_SEND_LONG_VIDEO_WATCH:
                if (longVideoWatchPresenter == null) {
                    longVideoWatchPresenter = new LongVideoSendPreviewWatchPresenter((LongVideoSendPreviewWatchView) viewHolder);
                }
                presenter = longVideoWatchPresenter;
                break;
            case ITEM_SEND_LONG_VIDEO_INFO:
                if (longVideoInfoPresenter == null) {
                    longVideoInfoPresenter = new LongVideoSendInfoPresenter((LongVideoSendPreviewInfoView) viewHolder);
                }
                presenter = longVideoInfoPresenter;
                break;
            case ITEM_SEND_RELATION_GOODS:
                if (relationGoodsPresenter == null) {
                    relationGoodsPresenter = new RelationGoodsPresenter((ItemSendFeedRelationGoodsView) viewHolder);
                }
                presenter = relationGoodsPresenter;
                break;
            case ITEM_SEND_SAVE_TO_ALBUM:
                presenter = new SaveToAlbumPresenter((ItemSendFeedSaveToAlbumView) viewHolder);
                break;
        }
        return presenter;

    }

    @Override
    protected int getViewType(int position) {
        // Ordinal of the row's type, which createItemHolder and createItemBinder turn back into
        // the constant. Both sides use the same enum, so reordering its constants changes these
        // numbers but keeps them consistent.
        return dataList.get(position).getSendFeedPreviewType().ordinal();
    }

    /**
     * The forwarding methods below do nothing when their presenter has not been created yet, so
     * calls made before the matching row is bound are dropped, not queued. Here the text goes to
     * appendTopic on the content presenter.
     */
    public void setContentText(String text) {
        if (contentPresenter != null) {
            contentPresenter.appendTopic(text);
        }
    }

    public void addAtFriend(ItemPrepareSendFeedData.AtFriendInfo atFriendInfo) {
        if (contentPresenter != null) {
            contentPresenter.appendAtFriend(atFriendInfo);
        }
    }

    public void setAddress(ItemAddressInfoData itemAddressInfoData) {
        if (addressPresenter != null) {
            addressPresenter.showSelectedAddress(itemAddressInfoData);
        }
    }

    public void setGoodsInfo(SendFeedInfoData sendFeedInfoData) {
        if (relationGoodsPresenter != null) {
            relationGoodsPresenter.setGoodsList(sendFeedInfoData.getItemGoodsInfoDataList());
        }
    }

    /**
     * False until the long-video info row has a presenter; after that, the presenter's isDataValid
     * decides.
     */
    public boolean isLongVideoInfoValid() {
        return longVideoInfoPresenter == null ? false : longVideoInfoPresenter.isDataValid();
    }

    /**
     * Forwards to deleteLocalVideo on the watch presenter when one exists.
     */
    public void playLongVideoPreview() {
        if (longVideoWatchPresenter != null) {
            longVideoWatchPresenter.deleteLocalVideo();
        }
    }

    /**
     * Forwards to clearFocus on the info presenter when one exists.
     */
    public void refreshLongVideoInfo() {
        if (longVideoInfoPresenter != null) {
            longVideoInfoPresenter.clearFocus();
        }
    }

    /**
     * Both long-video presenters get the same argument for loadVideoCover. Either one may be
     * missing, in which case only that one is skipped.
     */
    public void updateKeyword(String topicName) {
        if (longVideoInfoPresenter != null) {
            longVideoInfoPresenter.loadVideoCover(topicName);
        }
        if (longVideoWatchPresenter != null) {
            longVideoWatchPresenter.loadVideoCover(topicName);
        }
    }

    /**
     * There is no null check here, so contentPresenter must already exist, meaning the content
     * row's binder was created; otherwise this call throws NullPointerException.
     */
    public void setContentTitle(String title) {
        contentPresenter.updateCover(title);
    }
}
