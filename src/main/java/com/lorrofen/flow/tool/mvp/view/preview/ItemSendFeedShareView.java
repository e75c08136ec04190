/*
 * A LinearLayout holding five share targets, each made of an icon ImageView, a LinearLayout row
 * and a title TextView, with all fifteen handed out through getters. ButterKnife fills the fields
 * in onFinishInflate after inflate has built the view from item_send_feed_share_view, so the
 * getters return null on an instance that was only constructed. getView exposes the view itself
 * through ViewProvider.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ItemSendFeedShareView extends LinearLayout implements ViewProvider {

    /**
     * The fields are package-private so the binder can assign them. Their declared order differs
     * from the binder's (qq before qZone here), which has no effect because each field is matched
     * by its id.
     */
    @Bind(R.id.image_share_weibo)
    ImageView imageShareWeibo;
    @Bind(R.id.image_share_wechat)
    ImageView imageShareWechat;
    @Bind(R.id.image_share_friend)
    ImageView imageShareFriend;
    @Bind(R.id.image_share_qq)
    ImageView imageShareQq;
    @Bind(R.id.image_share_qZone)
    ImageView imageShareQZone;
    /**
     * The rows are typed LinearLayout, so the matching layout elements must be LinearLayout or a
     * subclass for binding to succeed.
     */
    @Bind(R.id.share_weibo_layout)
    LinearLayout shareWeiboLayout;
    @Bind(R.id.share_wechat_layout)
    LinearLayout shareWechatLayout;
    @Bind(R.id.share_friend_layout)
    LinearLayout shareFriendLayout;
    @Bind(R.id.share_qzone_layout)
    LinearLayout shareQzoneLayout;
    @Bind(R.id.share_qq_layout)
    LinearLayout shareQqLayout;
    @Bind(R.id.text_title_weibo)
    TextView textTitleWeibo;
    @Bind(R.id.text_title_wechat)
    TextView textTitleWechat;
    @Bind(R.id.text_title_friend)
    TextView textTitleFriend;
    @Bind(R.id.text_title_qZone)
    TextView textTitleQZone;
    @Bind(R.id.text_title_qq)
    TextView textTitleQq;

    /**
     * This getter and the rest return the bound field unchanged, with no check, so any of them
     * gives null before binding or after unbind.
     */
    public ImageView getImageShareWeibo() {
        return imageShareWeibo;
    }

    public ImageView getImageShareWechat() {
        return imageShareWechat;
    }

    public ImageView getImageShareFriend() {
        return imageShareFriend;
    }

    public ImageView getImageShareQZone() {
        return imageShareQZone;
    }

    public ImageView getImageShareQq() {
        return imageShareQq;
    }

    public LinearLayout getShareWeiboLayout() {
        return shareWeiboLayout;
    }

    public LinearLayout getShareWechatLayout() {
        return shareWechatLayout;
    }

    public LinearLayout getShareFriendLayout() {
        return shareFriendLayout;
    }

    public LinearLayout getShareQzoneLayout() {
        return shareQzoneLayout;
    }

    public LinearLayout getShareQqLayout() {
        return shareQqLayout;
    }

    public TextView getTextTitleWeibo() {
        return textTitleWeibo;
    }

    public TextView getTextTitleWechat() {
        return textTitleWechat;
    }

    public TextView getTextTitleFriend() {
        return textTitleFriend;
    }

    public TextView getTextTitleQZone() {
        return textTitleQZone;
    }

    public TextView getTextTitleQq() {
        return textTitleQq;
    }

    /**
     * The constructors chain with null attrs and defStyleAttr 0 as defaults down to the
     * three-argument LinearLayout constructor, and none of them binds fields.
     */
    public ItemSendFeedShareView(Context context) {
        this(context, null);
    }

    public ItemSendFeedShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSendFeedShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast requires the root of item_send_feed_share_view to be this class; any other root
     * type throws ClassCastException.
     */
    public static ItemSendFeedShareView inflate(ViewGroup parent) {
        return (ItemSendFeedShareView) ViewUtils.inflateFromParent(parent, R.layout.item_send_feed_share_view);
    }

    /**
     * super runs first and then binding, because children declared in XML exist only once
     * inflation has finished; ButterKnife.bind searches this view's own hierarchy as both target
     * and source.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    /**
     * Returns this same instance, so the ViewProvider view and the share item are one object.
     */
    @Override
    public View getView() {
        return this;
    }
}
