/*
 * Binds one incoming IM message to its row: the avatar URL is resolved asynchronously and loaded
 * by a callback, and the text or image views are shown by message type. Image messages get a box
 * sized from the stored media dimensions, a CDN URL, and listeners that open a full-screen viewer
 * or an action sheet. The package's listener classes call back into this presenter's
 * package-private menus, dialog and fields, so initImageWatcher must run before bindData for image
 * taps to be wired.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.imagewatcher.ImageWatcher;
import com.lorrofen.flow.commonui.imagewatcher.ImageWatcherHelper;
import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.im.data.ChatMediaData;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.action.UnreadCountManager;
import com.lorrofen.flow.userprofile.mvp.model.ChatPageMessageModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatTargetUserMessageModel;
import com.lorrofen.flow.userprofile.mvp.view.ChatTargetUserMessageView;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/**
 * IM对方的聊天消息展示Presenter
 *
 */

public class ChatTargetUserMessagePresenter extends BasePresenter<ChatTargetUserMessageView, ChatTargetUserMessageModel> {


    @Override
    public void bindData(final ChatTargetUserMessageModel model) {
        IMMessage imMessage = model.getMessage();
        final Map<String, Object> remoteExtension = imMessage.getRemoteExtension();
        //加载头像
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, UnreadCountManager.getAvatar(remoteExtension), AvatarLoadCallback2.create(this));
        //根据消息类型设置显示哪个View
        view.getTextMessage().setVisibility((imMessage.getMsgType() == MsgTypeEnum.text) ? View.VISIBLE : View.GONE);
        // Only a text message shows the text view, and only an image message shows the image view
        // and both shape views; any other type hides all four.
        view.getFlowWithLoadingImageView().setVisibility((imMessage.getMsgType() == MsgTypeEnum.image) ? View.VISIBLE : View.GONE);
        view.getShapeInside().setVisibility((imMessage.getMsgType() == MsgTypeEnum.image) ? View.VISIBLE : View.GONE);
        view.getShapeOutside().setVisibility((imMessage.getMsgType() == MsgTypeEnum.image) ? View.VISIBLE : View.GONE);

        if (imMessage.getMsgType() == MsgTypeEnum.text) {
            view.getTextMessage().setText(TextUtils.isEmpty(imMessage.getContent()) ? "" : imMessage.getContent());
        }

        if (imMessage.getMsgType() == MsgTypeEnum.image) {
            bindImageMessage(remoteExtension, model);
        }

        //点击头像进入用户详情页
        view.getImageUserAvatar().setOnClickListener(ProfileClickListener2.create(remoteExtension));

        // Both this listener and the avatar click listener are replaced on every bind, so a reused
        // row acts on the latest message.
        view.setOnLongClickListener(MessageLongClickListener2.create(this, model));
    }


    //加载图片消息
    private void bindImageMessage(Map<String, Object> remoteExtension, final ChatTargetUserMessageModel model) {
        // If the media data or its body cannot be parsed, the image views are neither resized,
        // loaded nor wired.
        ChatMediaData chatMediaData = UnreadCountManager.parseChatMediaData(remoteExtension);
        if (chatMediaData != null && chatMediaData.getBody() != null) {
            ChatMediaData.MediaData mediaData = chatMediaData.getBody();
            // Box width is the app screen width less 102dp, e.g. 1080px at density 3 gives 1080 -
            // 306 = 774px.
            int screenWidth = ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(102.0f);
            // A zero stored dimension falls back to the box width; with both dimensions zero the
            // box is square.
            int height = mediaData.getHeight() == 0 ? screenWidth : mediaData.getHeight();
            int width = mediaData.getWidth() == 0 ? screenWidth : mediaData.getWidth();

            float ratio;
            if (height > width) {
                ratio = (height * 1.0f) / (width * 1.0f);
                // The portrait ratio is capped at 16:9 tall, e.g. a 1000x3000 image gives 3.0,
                // clamped to 1.7777778.
                if (ratio > 1.7777778f) {
                    ratio = 1.7777778f;
                }
            } else {
                // When width is at least the height, the ratio is height over width, with a floor of
                // 0.5625 (9:16), so very wide images get a 9:16 box.
                ratio = (height * 1.0f) / (width * 1.0f);
                if (ratio < 0.5625f) {
                    ratio = 0.5625f;
                }
            }

            // Continuing the example, 774 * 1.7777778 gives a 1376px tall box; a 2000x1000 image
            // floors to 0.5625, giving 435px.
            int viewHeight = (int) (screenWidth * ratio);

            // All five views get the same box, so the image, the overlays and the placeholder
            // share bounds.
            setViewSize(view.getFlowWithLoadingImageView(), screenWidth, viewHeight);
            setViewSize(view.getFlowWithLoadingImageView().getImageView(), screenWidth, viewHeight);
            setViewSize(view.getShapeInside(), screenWidth, viewHeight);
            setViewSize(view.getShapeOutside(), screenWidth, viewHeight);
            setViewSize(view.getFlowWithLoadingImageView().getViewPlaceHolder(), screenWidth, viewHeight);

            ImageView.ScaleType scaleType;
            // Exactly the images whose ratio was clamped use MATRIX; all others fill the box with
            // CENTER_CROP.
            if ((height * 1.0f) / width > 1.7777778f) {
                scaleType = ImageView.ScaleType.MATRIX;
            } else {
                scaleType = ImageView.ScaleType.CENTER_CROP;
            }

            view.getFlowWithLoadingImageView().getImageView().setScaleType(scaleType);
            if (scaleType == ImageView.ScaleType.MATRIX) {
                Matrix matrix = new Matrix();
                // Both axes are scaled by box width over the stored media width, anchored at the
                // top-left, e.g. 774/1000 = 0.774 for the 1000x3000 image.
                matrix.setScale((screenWidth * 1.0f) / (width * 1.0f), (screenWidth * 1.0f) / (width * 1.0f));
                view.getFlowWithLoadingImageView().getImageView().setImageMatrix(matrix);
            }

            // This CDN URL, with the 1080 style, is both the one loaded here and the one the
            // viewer opens on tap.
            String imageUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.IM_MEDIA, mediaData.getUrl(),
                    FlowCDNFileStyle.CDN_STYLE_1080, true);
            view.getFlowWithLoadingImageView().loadImage(imageUrl);

            setImageClickListeners(imageUrl, model);
        }
    }

    //设置view的尺寸
    private void setViewSize(View view, int width, int height) {
        // The view's existing layout params are edited in place, so the view must already have
        // params; setting them back requests a new layout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }


    //设置图片点击事件
    ImageWatcherHelper imageWatcherHelper;

    private void setImageClickListeners(String imageUrl, final ChatTargetUserMessageModel model) {
        // Listeners are attached only for a non-empty URL, and only after initImageWatcher has
        // stored a helper.
        if (!TextUtils.isEmpty(imageUrl) && imageWatcherHelper != null) {
            view.getFlowWithLoadingImageView().getImageView().setOnClickListener(ImageClickListener.create(this, imageUrl));

            view.getFlowWithLoadingImageView().getImageView().setOnLongClickListener(ImageLongClickListener.create(this, model));
        }
    }

    /**
     * @param model 长按哪条消息，弹起对应的操作条
     */
    void showMessageActionMenu(final ChatTargetUserMessageModel model) {
        // A missing or finishing activity shows no sheet, since a dialog cannot be attached to a
        // window that is going away.
        Activity activity = ContextHolder.getActivityFromView(view);
        if (activity != null && !activity.isFinishing()) {
            View contentView = ViewUtils.inflateLayout(activity, R.layout.layout_copy_and_delete);
            TextView textViewCopy = (TextView) contentView.findViewById(R.id.text_copy_button);
            TextView textViewDelete = (TextView) contentView.findViewById(R.id.text_delete_button);
            TextView textViewCancel = (TextView) contentView.findViewById(R.id.text_cancel_button);
            final PopupDialog dialog = PopupDialog.show(activity, contentView);

            //删除
            textViewDelete.setOnClickListener(DeleteClickListener.create(this, model, dialog));

            //复制
            textViewCopy.setOnClickListener(CopyClickListener.create(dialog, model));

            //取消
            textViewCancel.setOnClickListener(DismissClickListener.create(dialog));
        }
    }

    /**
     * Opened from the viewer's picture action; the activity is handed on so the loading dialog can
     * later be shown over it.
     */
    void showSavePictureMenu(final String imageUrl) {
        final Activity activity = ContextHolder.getActivityFromView(view);
        if (activity != null && !activity.isFinishing()) {
            final View contentView = ViewUtils.inflateLayout(activity, R.layout.layout_save_pic_action_sheet);
            TextView textViewSave = (TextView) contentView.findViewById(R.id.text_save_button);
            TextView textViewCancel = (TextView) contentView.findViewById(R.id.text_cancel_button);

            final PopupDialog dialog = PopupDialog.show(activity, contentView);
            //保存
            textViewSave.setOnClickListener(SaveImageClickListener.create(this, dialog, imageUrl, activity));

            //取消
            textViewCancel.setOnClickListener(CancelClickListener.create(dialog));
        }
    }


    //删除事件回调
    Callback2<ChatPageMessageModel> onDeleteListener;

    /**
     * DeleteClickListener calls this callback with the model, so it must be set before Delete is
     * tapped.
     */
    public void setOnDeleteListener(Callback2<ChatPageMessageModel> onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * At most one loading dialog exists; dismissLoadingDialog clears it to null so a later save
     * can build a new one.
     */
    private LoadingDialog loadingDialog;

    final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    void showLoadingDialog(Activity activity) {
        // Nothing happens while a dialog is already up or without a live activity; the dialog is
        // non-cancelable, so back presses do not close it.
        if (loadingDialog == null && activity != null && !activity.isFinishing()) {
            loadingDialog = new LoadingDialog
                    .LoadingDialogBuilder(activity)
                    .setMessage(ResourceUtils.getString(R.string.text_save_picture_ing))
                    .setCancelable(false)
                    .build();
            loadingDialog.show();
        }
    }

    /**
     * 大图查看组建参数设置
     */
    public void initImageWatcher(ImageWatcherHelper imageWatcherHelper) {
        // The helper returned by the chained setters is what gets stored; picture actions in the
        // viewer route to showSavePictureMenu.
        this.imageWatcherHelper = imageWatcherHelper.setLoadingViewProvider(new DefaultImageWatcherAdapter())
                .setOnPictureActionListener(ImageWatcherListener.create(this));
    }

    public ChatTargetUserMessagePresenter(ChatTargetUserMessageView view) {
        super(view);
    }

    /**
     * Gives the viewer a blank loading view built from the app-wide context, not the one passed
     * in, and ignores loading start and stop.
     */
    private static class DefaultImageWatcherAdapter implements ImageWatcher.LoadingViewProvider {

        @Override
        public View createLoadingView(Context context) {
            return new View(ContextHolder.getContext());
        }

        @Override
        public void onLoadingStart(View view) {
        }

        @Override
        public void onLoadingStop(View view) {
        }
    }
}
