/*
 * Drives one chat cell that shows a shared image with its sender's avatar and an optional caption
 * under the image. bind reads the sender data from the message's remote extension and requests the
 * avatar URL. It sizes every image layer from the attachment's stored dimensions, loads the CDN
 * image and wires the clicks; the caption is set once the image load reports back. A tap on the
 * image opens the bound ImageWatcherHelper, and a long press on the cell or the image opens a
 * copy/delete/cancel dialog whose delete goes to the message listener. bindImageWatcher has to run
 * before bind for image taps to be wired.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.imagewatcher.ImageWatcher;
import com.lorrofen.flow.commonui.imagewatcher.ImageWatcherHelper;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.action.UnreadCountManager;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.data.ChatCustomAttachment;
import com.lorrofen.flow.userprofile.mvp.model.ChatLookFriendLikeModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatPageMessageModel;
import com.lorrofen.flow.userprofile.mvp.view.ChatLookFriendLikeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatLookFriendLikePresenter extends BasePresenter<ChatLookFriendLikeView, ChatLookFriendLikeModel> {
    /**
     * Null until bindImageWatcher runs; bindImageClicks checks it and wires no image handlers
     * while it is null.
     */
    ImageWatcherHelper imageWatcherHelper;
    /**
     * Receives the model when Delete is chosen in the long-press menu; onDeleteClick calls it
     * without a null check, so it must be set before that menu is used.
     */
    Callback2<ChatPageMessageModel> messageListener;

    public void setMessageListener(Callback2<ChatPageMessageModel> messageListener) {
        this.messageListener = messageListener;
    }

    public ChatLookFriendLikePresenter(ChatLookFriendLikeView view) {
        super(view);
    }

    public void bindImageWatcher(ImageWatcherHelper imageWatcherHelper) {
        // Stores whatever setViewProvider returns after the adapter below is attached.
        this.imageWatcherHelper = imageWatcherHelper.setViewProvider(new ImageWatcherAdapter());
    }

    /**
     * View provider that hands the watcher a bare View built from the app-wide context rather than
     * the context passed in, and does nothing when a preview is shown or hidden.
     */
    private static class ImageWatcherAdapter implements ImageWatcher.ViewProvider {

        @Override
        public View createView(Context context) {
            return new View(ContextHolder.getContext());
        }

        @Override
        public void onPreviewShown(View view) {

        }

        @Override
        public void onPreviewHidden(View view) {

        }
    }


    @Override
    public void bind(ChatLookFriendLikeModel model) {
        // The remote extension carries the sender data: its avatar path feeds the URL lookup here,
        // and its user ID is read when the avatar is tapped.
        Map<String, Object> remoteExtension = model.getMessage().getRemoteExtension();
        // The avatar is not loaded here; the URL lookup reports back through the callback, which
        // ends in loadAvatar.
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, UnreadCountManager.getAvatar(remoteExtension), ChatLookFriendAvatarCallback.create(this));
        bindImage(model);
        view.getImageUserAvatar().setOnClickListener(MapClickListener.create(remoteExtension));
        // A long press anywhere on the cell opens the same copy/delete menu as a long press on the
        // image.
        view.setOnLongClickListener(ChatLookLikeLongClickListener.create(this, model));
    }

    static void loadAvatar(ChatLookFriendLikePresenter presenter, String url) {
        ImageLoader2.loadDefault((ImageView) presenter.view.getImageUserAvatar(), (Object) url);
    }

    static void openUserProfile(Map<String, Object> remoteExtension, View view) {
        // Uses the tapped view's context to start the profile of the user ID stored in the remote
        // extension.
        UserProfileActivity.start(view.getContext(), UnreadCountManager.getUserId(remoteExtension));
    }

    static boolean onItemLongClick(ChatLookFriendLikePresenter presenter, ChatLookFriendLikeModel model, View view) {
        presenter.showCopyDeleteMenu(model);
        // Returning true marks the long press as handled, so Android does not also fire a click
        // for it.
        return true;
    }

    private void bindImage(final ChatLookFriendLikeModel model) {
        ChatCustomAttachment.ChatAttachmentData chatAttachmentData = model.getChatAttachmentData();
        //设置view的大小
        int maxWidthPx = ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(102f);
        // The view width is the app screen width less 102dp, and a stored dimension of 0 falls
        // back to that width. An image with no size data is therefore treated as square and ends
        // up in a view whose height is 9/16 of its width.
        int heightPx = chatAttachmentData.getImageHeight() == 0 ? maxWidthPx : chatAttachmentData.getImageHeight();
        int widthPx = chatAttachmentData.getImageWidth() == 0 ? maxWidthPx : chatAttachmentData.getImageWidth();

        float ratio;
        // For a tall image the ratio is height over width, capped at 16/9: a 1080x1620 image gives
        // 1.5, while a 1080x2400 image gives about 2.22 and is capped to about 1.78.
        if (heightPx > widthPx) {
            ratio = (1.0f * heightPx / widthPx) > 16.0f / 9.0f ? 16.0f / 9.0f : (1.0f * heightPx / widthPx);
        } else {
            //宽不小于高时比例不小于1，因此总是取9/16
            ratio = (1.0f * widthPx / heightPx) > 9.0f / 16.0f ? 9.0f / 16.0f : (1.0f * widthPx / heightPx);
        }

        final int viewWidth = maxWidthPx;
        // The view always spans maxWidthPx and only its height follows the ratio; with maxWidthPx
        // at 800, a capped tall image gets 1422px and a wide image gets 450px.
        final int viewHeight = (int) (ratio * viewWidth);
        // The wrapper, its inner ImageView, both shape overlays and the placeholder all get the
        // same size, so the layers line up.
        setViewSize(view.getFlowWithLoadingImageView(), viewWidth, viewHeight);
        setViewSize(view.getFlowWithLoadingImageView().getImageView(), viewWidth, viewHeight);
        setViewSize(view.getShapeInside(), viewWidth, viewHeight);
        setViewSize(view.getShapeOutside(), viewWidth, viewHeight);
        setViewSize(view.getFlowWithLoadingImageView().getViewPlaceHolder(), viewWidth, viewHeight);

        //设置图片格式
        final ImageView.ScaleType TYPE1 = ImageView.ScaleType.CENTER_CROP;
        final ImageView.ScaleType TYPE2 = ImageView.ScaleType.MATRIX;
        ImageView.ScaleType type = TYPE1;
        // Only a tall image whose ratio was capped switches to MATRIX; every other image uses
        // CENTER_CROP.
        if (heightPx > widthPx && ((1.0f * heightPx / widthPx) > 16.0f / 9.0f)) {
            type = TYPE2;
        }

        view.getFlowWithLoadingImageView().getImageView().setScaleType(type);
        if (type == TYPE2) {
            Matrix matrix = new Matrix();
            // Scales the image uniformly by view width over image width, about the origin, so it
            // fills the width from the top and the part below the view height is cut off. For
            // 1080x2400 in an 800px view the scale is about 0.74, giving about 1778px of image in
            // a 1422px view.
            matrix.setScale(1.0f * viewWidth / widthPx, 1.0f * viewWidth / widthPx);
            view.getFlowWithLoadingImageView().getImageView().setImageMatrix(matrix);
        }


        // The URL is built from the attachment's image key with the 1080 CDN style.
        String imageUrl = CdnUrlBuilder
                .build(FlowCDNFileType.FEED_IMAGE,
                        chatAttachmentData.getImageKey(),
                        FlowCDNFileStyle.CDN_STYLE_1080,
                        true);

        //加载图片
        view.getFlowWithLoadingImageView().loadImage(imageUrl, AttachmentCallback.create(this, chatAttachmentData));

        // The same URL is the one opened in the image watcher when the image is tapped.
        bindImageClicks(imageUrl, model);
    }

    static void onImageLoaded(ChatLookFriendLikePresenter presenter, ChatCustomAttachment.ChatAttachmentData data, Boolean loaded) {
        String content = data.getContent();
        // The caption view is visible only after a successful load and only when the caption is
        // non-empty; a null caption is written as an empty string.
        presenter.view.getTextInImageBottom().setVisibility(loaded.booleanValue() && !TextUtils.isEmpty(content) ? View.VISIBLE : View.GONE);
        presenter.view.getTextInImageBottom().setText(content == null ? "" : content);
    }

    private void setViewSize(View view, int viewWidth, int viewHeight) {
        // Changes the view's existing layout params in place and sets them back, which makes the
        // view request a new layout; the view must already have layout params.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        view.setLayoutParams(layoutParams);
    }

    private void bindImageClicks(String attachUrl, ChatLookFriendLikeModel model) {
        // With an empty URL or no watcher helper, the image gets neither a click nor a long-click
        // handler.
        if (TextUtils.isEmpty(attachUrl) || imageWatcherHelper == null) {
            return;
        }
        view.getFlowWithLoadingImageView().getImageView().setOnClickListener(ChatLookFriendImageClickListener.create(this, attachUrl));
        view.getFlowWithLoadingImageView().getImageView().setOnLongClickListener(ChatLookFriendLongClickListener.create(this, model));
    }

    static void onImageClick(ChatLookFriendLikePresenter presenter, String attachUrl, View view) {
        // Builds a one-image set for the watcher: a single URI, and a SparseArray that maps index
        // 0 to the tapped ImageView.
        List<Uri> uriList = new ArrayList<>();
        uriList.add(Uri.parse(attachUrl));
        SparseArray<ImageView> imageViews = new SparseArray<>();
        imageViews.put(0, (ImageView) view);
        presenter.imageWatcherHelper.show((ImageView) view, imageViews, uriList);
    }

    static boolean onImageLongClick(ChatLookFriendLikePresenter presenter, ChatLookFriendLikeModel model, View view) {
        presenter.showCopyDeleteMenu(model);
        return true;
    }


    final void showCopyDeleteMenu(final ChatLookFriendLikeModel model) {
        // Stops when no activity can be found for the view or it is finishing, so no dialog is
        // shown over a closing screen.
        Activity activity = ContextHolder.getActivityFromView(view);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View inflate = ViewUtils.inflateLayout(activity, R.layout.layout_copy_and_delete);
        TextView textCopy = (TextView) inflate.findViewById(R.id.text_copy_button);
        TextView textDelete = (TextView) inflate.findViewById(R.id.text_delete_button);
        TextView textCancel = (TextView) inflate.findViewById(R.id.text_cancel_button);
        // Each button's listener holds this dialog so it can dismiss it.
        final PopupDialog dialog = PopupDialog.show(activity, inflate);
        textDelete.setOnClickListener(ChatLookFriendClickListener.create(this, model, dialog));
        textCopy.setOnClickListener(DialogPresenterClickListener.create(this, dialog));
        textCancel.setOnClickListener(DialogClickListener.create(dialog));
    }

    static void onDeleteClick(ChatLookFriendLikePresenter presenter, ChatLookFriendLikeModel model, PopupDialog dialog, View view) {
        // The listener runs before the dialog is dismissed.
        presenter.messageListener.call(model);
        dialog.dismiss();
    }

    static void onCopyClick(ChatLookFriendLikePresenter presenter, PopupDialog dialog, View view) {
        dialog.dismiss();
        ToastUtils.show(R.string.text_copy_success_tip);
        // Copies the caption shown under the image, not the image URL, under the clip label
        // "item_chat"; the success toast is shown before the copy call.
        ClipboardUtils.copy(ContextHolder.getContext(), "item_chat",
                presenter.view.getTextInImageBottom().getText().toString());
    }

    static void onCancelClick(PopupDialog dialog, View view) {
        dialog.dismiss();
    }
}
