package com.lorrofen.flow.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.HashUtils;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.event.BibiFeedShareEvent;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.bibi.common.BibiFeedEntity;
import com.lorrofen.flow.data.model.bibi.common.BibiUserInfo;
import com.lorrofen.flow.data.model.bibi.common.ItemBibiPhoto;
import com.lorrofen.flow.data.model.bibi.request.BibiShareRequest;
import com.lorrofen.flow.data.model.bibi.response.BibiFeedShareResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.filterutils.util.FilePathChecker;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.LoadingDialogUtils;
import com.lorrofen.flow.utils.ReportSheetDialog;
import com.lorrofen.flow.utils.UserUtils;

import java.util.List;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Share panel for one campus board (bibi) post. The post's author, text and photos are laid out
 * as a card; the card is captured to an image that is sent to the chosen platform. The author can
 * delete the post from the panel, anyone else can report it.
 */
public class SchoolBibiPicShare extends BaseShareActivity {

    @Bind(R.id.image_user_avatar)
    ImageView imageUserAvatar;
    @Bind(R.id.text_user_name)
    TextView textUserName;
    @Bind(R.id.item_space_view)
    View itemSpaceView;
    @Bind(R.id.image_qr_code)
    ImageView imageQrCode;
    @Bind(R.id.text_bibi_feed_content)
    TextView textBibiFeedContent;
    @Bind(R.id.layout_share_out_side)
    View layoutShareOutside;
    @Bind(R.id.text_delete_button)
    TextView textDeleteButton;
    @Bind(R.id.text_report_button)
    TextView textReportButton;
    @Bind(R.id.layout_view_container)
    LinearLayout layoutPhotoContainer;

    private final BibiFeedEntity feedEntity;

    /**
     * Gets the id of the deleted post.
     */
    private Callback2<String> shareListener;

    /**
     * Share configs of the post, one per channel; null until the request returns.
     */
    private List<FeedShareResponse.ShareUserBean> shareConfigs;

    private String imagePath;//分享图片的路径

    private SchoolBibiPicShare(Activity activity, BibiFeedEntity feedEntity) {
        this.activity = activity;
        this.feedEntity = feedEntity;
    }

    public static SchoolBibiPicShare create(Activity activity, BibiFeedEntity feedEntity) {
        return new SchoolBibiPicShare(activity, feedEntity);
    }

    public SchoolBibiPicShare setShareListener(Callback2<String> shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    public void show() {
        if (activity == null || activity.isFinishing() || feedEntity == null) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_school_bibi_pic_share_action_sheet, null);
        ButterKnife.bind(this, view);
        super.showCustomDialog(activity, feedEntity.getId(), view, R.style.BottomDialog);
        layoutShareOutside.setOnClickListener(v -> dismissDialog());

        BibiUserInfo userInfo = feedEntity.getUserInfo();
        boolean isMine = userInfo != null && userInfo.getUserId() == UserUtils.getCurrentUserId2();
        if (userInfo != null) {
            textUserName.setText(ResourceUtils.toStringSafe(userInfo.getNickName()));
            OssManager.getPrivateUrl(OssFileServerType.AVATAR, userInfo.getAvatarPath(), ShareMessageListener.create(this));
        }
        textBibiFeedContent.setText(ResourceUtils.toStringSafe(feedEntity.getBeepContent()));
        textBibiFeedContent.setVisibility(TextUtils.isEmpty(feedEntity.getBeepContent()) ? View.GONE : View.VISIBLE);
        textDeleteButton.setOnClickListener(v -> showDeleteConfirm());
        textReportButton.setOnClickListener(v -> {
            dismissDialog();
            ReportSheetDialog.configure(feedEntity.getId(), 3, userInfo == null ? 0 : userInfo.getUserId())
                    .showReportSheet(activity, ReportSheetDialog.createReportListForSource("bibi"));
        });
        // The photos are added once the dialog is shown.
        ThreadUtils2.post(ShareBatchRunnable.create(this, isMine, !isMine, feedEntity.getPhotos()));

        FlowApplication.getHttpManager().getSchoolBibiService().getItemBibiFeedShareData(feedEntity.getId()).enqueue(new RepeatLoginResponseListener<BibiFeedShareResponse>() {
            @Override
            public void success(BibiFeedShareResponse response) {
                if (response != null && response.getData() != null) {
                    BibiShareDataListener.create(SchoolBibiPicShare.this).call(response.getData());
                }
            }
        });
    }

    /**
     * Shows the author's avatar once its url is resolved.
     */
    void shareMessage(String url) {
        if (imageUserAvatar != null) {
            ImageLoader2.loadDefault(imageUserAvatar, (Object) url);
        }
    }

    void onBibiShareDataSuccess(BibiFeedShareResponse.BibiFeedShareData data) {
        shareConfigs = data == null ? null : data.getShareConfigs();
    }

    /**
     * Shows delete to the author and report to anyone else, and puts the post's photos on the card.
     */
    void checkItems(boolean showDelete, boolean showReport, List photos) {
        if (layoutPhotoContainer == null) {
            return;
        }
        textDeleteButton.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        textReportButton.setVisibility(showReport ? View.VISIBLE : View.GONE);
        boolean hasPhotos = photos != null && !photos.isEmpty();
        itemSpaceView.setVisibility(hasPhotos ? View.VISIBLE : View.GONE);
        if (!hasPhotos) {
            return;
        }
        for (Object item : photos) {
            ItemBibiPhoto photo = (ItemBibiPhoto) item;
            ImageView imageView = new ImageView(activity);
            imageView.setAdjustViewBounds(true);
            layoutPhotoContainer.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageLoader2.loadDefault(imageView, CdnUrlBuilder.buildUrl(FlowCDNFileType.FEED_IMAGE, ResourceUtils.toStringSafe(photo.getPhoto()), FlowCDNFileStyle.CDN_STYLE_512, false));
        }
    }

    private void showDeleteConfirm() {
        final View contentView = ViewUtils.inflateLayout(activity, R.layout.layout_delete_feed_action_sheet);
        PopupDialog deleteDialog = PopupDialog.showWithStyle(activity, contentView, R.style.FlowDeleteAlertDialog);
        Window dialogWindow = deleteDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        contentView.findViewById(R.id.button_delete).setOnClickListener(ShareItemClickListener.create(this, feedEntity, deleteDialog));
        contentView.findViewById(R.id.button_cancel).setOnClickListener(ShareDialogClickListener2.create(deleteDialog));
    }

    static void closeShare(PopupDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Deletes the post; the listener gets its id once the server accepts.
     */
    void shareClick(BibiFeedEntity entity, PopupDialog dialog, View view) {
        dialog.dismiss();
        dismissDialog();
        final String feedId = entity.getId();
        FlowApplication.getHttpManager().getSchoolBibiService().deleteItemBibiFeedData(feedId).enqueue(new RepeatLoginResponseListener<CommonResponse>() {
            @Override
            public void success(CommonResponse response) {
                ToastUtils.show(R.string.text_delete_success);
                if (shareListener != null) {
                    shareListener.call(feedId);
                }
            }
        });
    }

    final void dismissDialog() {
        if (shareDialog != null) shareDialog.dismiss();
    }

    /**
     * Captures the card into a file named after the url and gives the listener its path on the main
     * thread. The listener is not called if the capture or the save fails.
     */
    void saveUrlImage(String url, Callback2 listener) {
        if (layoutPhotoContainer == null) {
            return;
        }
        Bitmap bitmap = FeedViewUtils.captureViewBitmap(layoutPhotoContainer);
        imagePath = PathUtils.getProfilePath(HashUtils.hash("bibi_share_" + url));
        Observable.fromCallable(BitmapSaveCallable.create(bitmap, imagePath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    LoadingDialogUtils.dismissAll();
                    listener.call(path);
                }, throwable -> onShareFailure());
    }

    /**
     * 保存图片到相册
     */
    static String saveImageToAdblum(Bitmap bitmap, String path) {
        FilePathChecker.saveBitmapAsPng(bitmap, path);
        ContextHolder.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        return path;
    }

    private void shareImage(Callback2<String> share) {
        LoadingDialogUtils.showLoading(activity);
        ThreadUtils2.post(ShareUrlRunnable.create(this, ResourceUtils.toStringSafe(feedEntity.getId()), share));
    }

    @Override
    protected void shareToQZone() {
        shareImage(path -> QQShareUtils.create(activity, this).setCallback(aVoid -> dismissDialog()).share2(QQShareUtils.Share.ZONEImage, "", "", path, ""));
    }

    @Override
    protected void shareToQQ() {
        shareImage(path -> QQShareUtils.create(activity, this).setCallback(aVoid -> dismissDialog()).share2(QQShareUtils.Share.QQImage, "", "", path, ""));
    }

    @Override
    protected void shareToWechatCircle() {
        shareImage(path -> WxShareHelper.create().setCallback(aVoid -> dismissDialog()).shareWxImage(false, path));
    }

    @Override
    protected void shareToWechat() {
        shareImage(path -> WxShareHelper.create().setCallback(aVoid -> dismissDialog()).shareWxImage(true, path));
    }

    @Override
    protected void shareToWeibo() {
        shareImage(path -> WeiboShareHelper.getInstance().setCallback(aVoid -> dismissDialog()).shareWeiboWeb(activity, path, null, null));
    }

    /**
     * Records the share of the chosen channel with the server, as ShareController does for bibi
     * posts; nothing is sent while the post's share configs are not loaded.
     */
    @Override
    public void reportShare(String type, String url) {
        if (shareConfigs == null) {
            return;
        }
        for (FeedShareResponse.ShareUserBean config : shareConfigs) {
            if (String.valueOf(config.getShareChannel()).equals(type)) {
                BibiShareRequest request = new BibiShareRequest(config.getFeedId(), config.getShareChannel(), config.getShareType());
                final String feedId = feedEntity.getId();
                FlowApplication.getHttpManager().getSchoolBibiService().postFeedShare(new CommonPostBody(request)).enqueue(new ResponseCallback(false) {
                    @Override
                    public void success(Object data) {
                        EventBus.getDefault().post(new BibiFeedShareEvent(feedId));
                    }
                });
                return;
            }
        }
    }

    @Override
    protected void releaseResources() {
        activity = null;
        imagePath = "";
    }

    @Override
    protected void onShareSuccess() {
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtils.show(R.string.text_share_success);
    }

    @Override
    public void onComplete(Object o) {
        ToastUtils.show(R.string.text_share_success);
    }
}
