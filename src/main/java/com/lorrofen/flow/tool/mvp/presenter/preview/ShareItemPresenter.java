/*
 * Drives a row of share-channel icons for a feed being sent. It hides channels whose app is not
 * installed, keeps at most one icon highlighted, and reports the chosen channel through a
 * listener. The constructor fixes the icon list and sets visibility; bindModel then wires the
 * click handlers and restores the channel stored in the model's SendFeedInfoData. Clicks go
 * through toggleChannel and restores go through selectChannel, and both walk the icon list in step
 * with ShareChanelType.values().
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.share.QQShareUtils;
import com.lorrofen.flow.share.WxShareHelper;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.data.ShareChanelType;
import com.lorrofen.flow.tool.mvp.model.preview.ItemSendFeedShareModel;
import com.lorrofen.flow.tool.mvp.view.preview.ItemSendFeedShareView;
import com.sina.weibo.sdk.WbSdk;

import java.util.Arrays;
import java.util.List;

public class ShareItemPresenter extends BasePresenter<ItemSendFeedShareView, ItemSendFeedShareModel> {

    /**
     * Receives the channel picked by a click, or null when the click cleared the current choice.
     * It is called on every handled click and is never null-checked, so it must be set before the
     * user can tap an icon.
     */
    private Callback2<ShareChanelType> channelListener;
    /**
     * The icon at index i stands for ShareChanelType.values()[i] in the loops below, so this list
     * must follow the enum's declaration order.
     */
    private List<ImageView> shareIcons;

    public void setChannelListener(Callback2<ShareChanelType> channelListener) {
        this.channelListener = channelListener;
    }

    public ShareItemPresenter(ItemSendFeedShareView view) {
        super(view);

        //从上往下的排序很重要
        shareIcons = Arrays.asList(view.getImageShareWeibo(), view.getImageShareWechat(), view.getImageShareFriend(),
                view.getImageShareQZone(), view.getImageShareQq());

        // Runs once at construction, so visibility reflects which apps were installed when the
        // presenter was built.
        initShareVisibility();
    }

    @Override
    public void bindModel(ItemSendFeedShareModel model) {

        // Every handler below captures this one instance, and each click compares against whatever
        // channel it holds at that moment.
        final SendFeedInfoData sendFeedInfoData = model.getSendFeedInfoData();

        view.getImageShareWeibo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleChannel(sendFeedInfoData, view.getImageShareWeibo(), ShareChanelType.WEIBO);
            }
        });

        view.getImageShareWechat().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleChannel(sendFeedInfoData, view.getImageShareWechat(), ShareChanelType.WECHAT);
            }
        });

        view.getImageShareFriend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleChannel(sendFeedInfoData, view.getImageShareFriend(), ShareChanelType.FRIEND);
            }
        });

        view.getImageShareQZone().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleChannel(sendFeedInfoData, view.getImageShareQZone(), ShareChanelType.Q_ZONE);
            }
        });

        view.getImageShareQq().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleChannel(sendFeedInfoData, view.getImageShareQq(), ShareChanelType.QQ);
            }
        });


        // 上次选过的分享渠道选中
        ShareChanelType shareChanelType = sendFeedInfoData.getShareChanelType();
        // A null stored channel leaves the icons as they are. A stored value selects its icon
        // without calling the channel listener.
        if (shareChanelType != null) {
            if (shareChanelType == ShareChanelType.WEIBO) {
                selectChannel(view.getImageShareWeibo(), ShareChanelType.WEIBO);
            } else if (shareChanelType == ShareChanelType.WECHAT) {
                selectChannel(view.getImageShareWechat(), ShareChanelType.WECHAT);
            } else if (shareChanelType == ShareChanelType.FRIEND) {
                selectChannel(view.getImageShareFriend(), ShareChanelType.FRIEND);
            } else if (shareChanelType == ShareChanelType.Q_ZONE) {
                selectChannel(view.getImageShareQZone(), ShareChanelType.Q_ZONE);
            } else if (shareChanelType == ShareChanelType.QQ) {
                selectChannel(view.getImageShareQq(), ShareChanelType.QQ);
            }
        }
    }

    // 确定显示哪几个分享渠道
    private void initShareVisibility() {
        // 是否安装微博
        boolean isWbInstall = WbSdk.isWbInstall(view.getContext());
        view.getShareWeiboLayout().setVisibility(isWbInstall ? View.VISIBLE : View.GONE);
        // 是否安装微信
        boolean isWxInstall = WxShareHelper.create().isWxInstalled();
        // WeChat and its friend-feed entry share one install check, as do QQ and QZone below.
        // Hidden layouts still get click handlers in bindModel.
        view.getShareWechatLayout().setVisibility(isWxInstall ? View.VISIBLE : View.GONE);
        view.getShareFriendLayout().setVisibility(isWxInstall ? View.VISIBLE : View.GONE);
        // 是否安装QQ
        boolean isQQInstall = QQShareUtils.create(ContextHolder.getActivityFromView(view)).isQQInstalled2();
        view.getShareQqLayout().setVisibility(isQQInstall ? View.VISIBLE : View.GONE);
        view.getShareQzoneLayout().setVisibility(isQQInstall ? View.VISIBLE : View.GONE);
    }

    //选中某个分享渠道
    private void selectChannel(ImageView imageView, ShareChanelType shareChanelType) {
        // If the enum has more constants than there are icons, the whole update is skipped. With
        // fewer constants, only the first values().length icons are touched.
        if (ShareChanelType.values().length <= shareIcons.size()) {
            for (int i = 0; i < ShareChanelType.values().length; i++) {
                ImageView imageTick = shareIcons.get(i);
                // Icons are matched by identity, so the passed view must be the same instance held
                // in shareIcons. Every other icon reverts to its own unselected image and a grey,
                // normal title.
                if (imageTick == imageView) {
                    imageTick.setImageResource(shareChanelType.getSelectedRes());
                    updateTitleStyle(ShareChanelType.values()[i], R.color.dark, Typeface.BOLD);
                } else {
                    imageTick.setImageResource(ShareChanelType.values()[i].getUnselectedRes());
                    updateTitleStyle(ShareChanelType.values()[i], R.color.cool_grey, Typeface.NORMAL);
                }
            }
        }
    }

    /**
     * Restyles the title under one channel's icon. A channel not listed in the switch is left
     * unchanged.
     */
    private void updateTitleStyle(ShareChanelType shareChanelType, int colorId, int fontType) {
        switch (shareChanelType) {
            case WECHAT:
                view.getTextTitleWechat().setTextColor(ResourceUtils.getColor(colorId));
                view.getTextTitleWechat().setTypeface(Typeface.defaultFromStyle(fontType));
                break;
            case Q_ZONE:
                view.getTextTitleQZone().setTextColor(ResourceUtils.getColor(colorId));
                view.getTextTitleQZone().setTypeface(Typeface.defaultFromStyle(fontType));
                break;
            case WEIBO:
                view.getTextTitleWeibo().setTextColor(ResourceUtils.getColor(colorId));
                view.getTextTitleWeibo().setTypeface(Typeface.defaultFromStyle(fontType));
                break;
            case QQ:
                view.getTextTitleQq().setTextColor(ResourceUtils.getColor(colorId));
                view.getTextTitleQq().setTypeface(Typeface.defaultFromStyle(fontType));
                break;
            case FRIEND:
                view.getTextTitleFriend().setTextColor(ResourceUtils.getColor(colorId));
                view.getTextTitleFriend().setTypeface(Typeface.defaultFromStyle(fontType));
                break;
        }
    }

    //点击事件,改变选中状态
    private void toggleChannel(SendFeedInfoData sendFeedInfoData, ImageView imageView, ShareChanelType shareChanelType) {
        // Same guard as selectChannel: when it fails, no icon changes and the listener is not
        // called.
        if (ShareChanelType.values().length <= shareIcons.size()) {

            for (int i = 0; i < ShareChanelType.values().length; i++) {
                ImageView imageTick = shareIcons.get(i);
                // The clicked icon is highlighted only if its channel differs from the stored one.
                // For example, with WECHAT stored, clicking WECHAT turns every icon unselected,
                // while clicking QQ selects QQ and clears the rest.
                if (imageTick == imageView && sendFeedInfoData.getShareChanelType() != shareChanelType) {
                    imageTick.setImageResource(shareChanelType.getSelectedRes());
                    updateTitleStyle(ShareChanelType.values()[i], R.color.dark, Typeface.BOLD);
                } else {
                    imageTick.setImageResource(ShareChanelType.values()[i].getUnselectedRes());
                    updateTitleStyle(ShareChanelType.values()[i], R.color.cool_grey, Typeface.NORMAL);
                }
            }

            // 点击选中状态会被置空
            ShareChanelType selectedShareChanelType = sendFeedInfoData.getShareChanelType() == shareChanelType ? null : shareChanelType;

            // Continuing the example, the listener receives null for the repeated WECHAT click and
            // QQ for the other. This method never writes the result back into sendFeedInfoData.
            channelListener.call(selectedShareChanelType);
        }
    }
}
