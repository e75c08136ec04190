/*
 * Runs the share sheet for a subject detail page as a single shared instance built on
 * BaseShareActivity. showShareDialog opens the base sheet, stores the per-channel topic configs
 * keyed "1" to "6", picks the link to share and turns the first sheet row into a copy-link action.
 * Each channel override looks up its own config entry, shows a loading dialog, builds a CDN icon
 * URL when needed and hands off to the WeChat, QQ or Weibo helper, whose callback closes the sheet
 * and loading dialogs. reportShare stores the chosen channel in sourceType so later success
 * callbacks report against it, and releaseResources drops the shared instance.
 */
package com.lorrofen.flow.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCShare;
import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.BitmapSaveUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.image.exception.FlowImageException;
import com.lorrofen.flow.commonui.image.listener.SimpleImageListener;
import com.lorrofen.flow.commonui.image.loader.ImageLoader2;
import com.lorrofen.flow.commonui.image.type.DataSource;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.commonui.widget.StateTextView;
import com.lorrofen.flow.data.model.subject.response.SubjectDetailResponse;
import com.lorrofen.flow.data.model.subject.response.SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.filterutils.util.FilePathChecker;
import com.lorrofen.flow.utils.LoadingDialogUtils;
import com.lorrofen.flow.utils.UserUtils;

import java.io.File;
import java.util.Map;

public class SubjectDetailShare extends BaseShareActivity{


    /**
     * Cleared in releaseResources, so the next getInstance call builds a fresh object.
     */
    private static SubjectDetailShare instance;
    /**
     * Link used by the copy row and by every channel except mini-program sharing; chosen in
     * setupTopicConfig.
     */
    String shareUrl2;
    /**
     * Share settings per channel: "1" WeChat, "2" WeChat Circle, "3" QQ, "4" QZone, "5" Weibo, "6"
     * copy link, matching the lookups below.
     */
    Map<String, SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean> topicConfigs;
    private int sharePosition;
    private String shareSource;
    /**
     * Last channel passed to reportShare; onShareSuccess and onComplete report their result under
     * this value.
     */
    private String sourceType;

    private SubjectDetailShare() {
    }

    public static SubjectDetailShare getInstance() {
        if (instance == null) {
            synchronized (SubjectDetailShare.class){
                // Second null check inside the class lock stops a thread that waited on the lock
                // from replacing an instance another thread just created.
                if (instance == null) {
                    instance = new SubjectDetailShare();
                }
            }
        }

        return instance;
    }


    public void showShareDialog(Activity activity, Map<String, SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean> topicConfigs, String shareUrl, int sharePosition) {
        // An empty config map leaves the sheet closed; a non-empty map is expected to hold entry
        // "1", whose topic name titles the sheet.
        if (ObjectUtils.isEmpty2(topicConfigs)) {
            return;
        }
        super.showShareSheet(activity, topicConfigs.get("1").getTopicName());
        // Runs after showShareSheet because it reads the base class's shareUrl field and the copy
        // row needs shareView and shareDialog to exist.
        setupTopicConfig(topicConfigs, shareUrl, sharePosition);
        setupCopyLinkRow(this.shareView, this.shareDialog);
        // Records type "8" as soon as the sheet is shown, before any channel is picked.
        reportShareResult("8");
        /****************** UBC ************************/
        FlowUBCShare.eventShow("extend","","","",UserUtils.getCurrentUserId2(), FeedPageType.SUBJECT.ordinal());
        /****************** UBC END********************/
    }

    private void setupTopicConfig(Map<String, SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean> topicConfigs, String shareUrl, int sharePosition) {
        // shareSource and sharePosition are passed to every shareManager record call, both for
        // sent and for done.
        this.shareSource = super.shareUrl;
        this.topicConfigs = topicConfigs;
        this.sharePosition = sharePosition;
        // Example: a map with keys "1" to "6" has size 6, so the link comes from entry "3"; a map
        // with only "1" and "2" has size 2, so the shareUrl argument is used.
        if (topicConfigs.size() > 2) {
            shareUrl2 = topicConfigs.get("3").getShareUrl();
        } else {
            shareUrl2 = shareUrl;
        }
    }

    private void setupCopyLinkRow(View shareView, PopupDialog shareDialog) {
        StateTextView rowCopyLink = shareView.findViewById(R.id.share_row_1);
        StateTextView rowPlaceHolder2 = shareView.findViewById(R.id.share_row_2);
        StateTextView rowPlaceHolder3 = shareView.findViewById(R.id.share_row_3);
        // Rows 2 and 3 are hidden so only the copy-link row stays in this row group.
        rowPlaceHolder2.setVisibility(View.GONE);
        rowPlaceHolder3.setVisibility(View.GONE);
        rowCopyLink.setText(R.string.text_copy_link);
        rowCopyLink.setBackgroundSelect(R.drawable.icon_share_link);
        rowCopyLink.setOnClickListener(v -> {
            SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean configInfoBean = topicConfigs.get("6");
            // Copied text is title, a full-width comma, message, a space, then shareUrl2; for
            // example title "T", message "M" and link "L" give "T，M L".
            boolean result = UserUtils.copyToClipboard(configInfoBean.getShareTitle() + "，" + configInfoBean.getShareMsg() + " " + shareUrl2);
            shareDialog.dismiss();
            // A success result is reported as type "6" only when the clipboard copy succeeded,
            // while the click event below is sent either way.
            if (result) {
                ToastUtils.show(R.string.text_copy_success);
                reportShareResult("6");
            }

            TopicConfigInfoBean shareContent = topicConfigs.get(sourceType);
            /****************** UBC ************************/
            FlowUBCShare.eventClick("extend","link","","","","0",UserUtils.getCurrentUserId2(), FeedPageType.SUBJECT.ordinal());
            /****************** UBC END********************/

        });
    }

    @Override
    protected void shareToWechat() {
        TopicConfigInfoBean configInfoBean = topicConfigs.get("1");
        LoadingDialogUtils.showLoading(activity);
        // The loading dialog shown above stays up until a share helper callback calls
        // dismissShareDialog.
        ImageLoader2.getInstance().downloadFile(buildCdnUrl(configInfoBean.getShareIcon(), configInfoBean.getType()), null, new SimpleImageListener<File>() {
            @Override
            public void onSuccess(Object o, File result, View view, DataSource dataSource) {
                // Share type 10 sends a mini-program card with a rendered template image; any
                // other type sends a web link with the icon file.
                if (configInfoBean.getShareType() == 10) {
                    Bitmap bitmap = ShareImageUtils.renderTemplateWithPath(R.drawable.icon_share_from_subject,
                            configInfoBean.getTopicName(),
                            configInfoBean.getContentNum() > 0 ? ResourceUtils.getFormattedString(R.string.text_content_count, configInfoBean.getContentNum()) : "", result.getAbsolutePath(),
                            FeedListType.FEED_VIDEO_TYPE.getValue() == configInfoBean.getFeedType());
                    // The rendered bitmap is compressed with a size limit argument of 1024 * 128 =
                    // 131072 before it is handed to the mini-program share.
                    byte[] buffer = WxShareHelper.create().compressBitmapToSize(bitmap, 1024 * 128);
                    WxShareHelper.create().setCallback(v -> dismissShareDialog()).shareWxMiniProgramBytes(configInfoBean.getShareUrl(), configInfoBean.getShareMiniPath(), buffer, configInfoBean.getShareTitle(), configInfoBean.getDescription());
                } else {
                    WxShareHelper.create().setCallback(v -> dismissShareDialog()).shareWxWeb(true, shareUrl2, result.getAbsolutePath(), configInfoBean.getShareTitle(), configInfoBean.getShareMsg());
                }
            }

            @Override
            public void onFailure(Object o, View view, @Nullable FlowImageException e) {
                // On a failed icon download the same two branches run with an empty image argument
                // instead of a file path.
                if (configInfoBean.getShareType() == 10) {
                    WxShareHelper.create().setCallback(v -> dismissShareDialog()).shareWxMiniProgram(configInfoBean.getShareUrl(), configInfoBean.getShareMiniPath(), "", configInfoBean.getShareTitle(), configInfoBean.getDescription());
                } else {
                    WxShareHelper.create().setCallback(v -> dismissShareDialog()).shareWxWeb(true, shareUrl2, "", configInfoBean.getShareTitle(), configInfoBean.getShareMsg());
                }
            }
        });
    }

    @Override
    protected void shareToWechatCircle() {
        // Same flow as shareToWechat without the mini-program branch, and the first shareWxWeb
        // argument is false instead of true.
        TopicConfigInfoBean configInfoBean = topicConfigs.get("2");
        LoadingDialogUtils.showLoading(activity);
        ImageLoader2.getInstance().downloadFile(buildCdnUrl(configInfoBean.getShareIcon(), configInfoBean.getType()), null, new SimpleImageListener<File>() {
            @Override
            public void onSuccess(Object o, File result, View view, DataSource dataSource) {
                // Circle shares use title and message joined by buildShareText as the title.
                String mShareTitle = buildShareText(configInfoBean);
                WxShareHelper.create().setCallback(v -> dismissShareDialog()).shareWxWeb(false,
                        shareUrl2, result.getAbsolutePath(), mShareTitle, configInfoBean.getShareMsg());
            }

            @Override
            public void onFailure(Object o, View view, @Nullable FlowImageException e) {
                String mShareTitle = buildShareText(configInfoBean);
                WxShareHelper.create().setCallback(v -> dismissShareDialog()).shareWxWeb(false, shareUrl2, "",
                        mShareTitle, configInfoBean.getShareMsg());
            }
        });
    }

    private String buildShareText(TopicConfigInfoBean configInfoBean) {
        String mShareTitle = configInfoBean.getShareTitle();
        String desc = configInfoBean.getShareMsg();
        // Example: title "T" and message "M" give "T", a line separator, then "M"; an empty
        // message returns just "T".
        String text = mShareTitle + System.getProperty("line.separator") + desc;
        return ResourceUtils.isEmpty(desc) ? mShareTitle : text;
    }

    @Override
    protected void shareToQQ() {
        TopicConfigInfoBean configInfoBean = topicConfigs.get("3");
        LoadingDialogUtils.showLoading(activity);
        ImageLoader2.getInstance().downloadFile(buildCdnUrl(configInfoBean.getShareIcon(), configInfoBean.getType()), null, new SimpleImageListener<File>() {
            @Override
            public void onSuccess(Object o, File result, View view, DataSource dataSource) {
                // QQ is handed a local image file made by createShareImage rather than the
                // downloaded file itself.
                QQShareUtils.create(activity, SubjectDetailShare.this).setCallback(v -> dismissShareDialog()).share2(QQShareUtils.Share.QQMusic, configInfoBean.getShareTitle(), configInfoBean.getShareMsg(), createShareImage(result.getAbsolutePath()), shareUrl2);
            }

            @Override
            public void onFailure(Object o, View view, @Nullable FlowImageException e) {
                // Passing "" makes createShareImage fall back to the launcher icon.
                QQShareUtils.create(activity, SubjectDetailShare.this).setCallback(v -> dismissShareDialog()).share2(QQShareUtils.Share.QQMusic, configInfoBean.getShareTitle(), configInfoBean.getShareMsg(), createShareImage(""), shareUrl2);
            }
        });
    }

    @Override
    protected void shareToQZone() {
        // Identical to shareToQQ except that it uses entry "4" and the ZONEMusic target.
        TopicConfigInfoBean configInfoBean = topicConfigs.get("4");
        LoadingDialogUtils.showLoading(activity);
        ImageLoader2.getInstance().downloadFile(buildCdnUrl(configInfoBean.getShareIcon(), configInfoBean.getType()), null, new SimpleImageListener<File>() {
            @Override
            public void onSuccess(Object o, File result, View view, DataSource dataSource) {
                QQShareUtils.create(activity, SubjectDetailShare.this).setCallback(v -> dismissShareDialog()).share2(QQShareUtils.Share.ZONEMusic, configInfoBean.getShareTitle(), configInfoBean.getShareMsg(), createShareImage(result.getAbsolutePath()), shareUrl2);
            }

            @Override
            public void onFailure(Object o, View view, @Nullable FlowImageException e) {
                QQShareUtils.create(activity, SubjectDetailShare.this).setCallback(v -> dismissShareDialog()).share2(QQShareUtils.Share.ZONEMusic, configInfoBean.getShareTitle(), configInfoBean.getShareMsg(), createShareImage(""), shareUrl2);
            }
        });
    }

    @Override
    protected void shareToWeibo() {
        TopicConfigInfoBean configInfoBean = topicConfigs.get("5");
        LoadingDialogUtils.showLoading(activity);
        // Weibo is the only channel that downloads no icon; it shares just the link, title and
        // message from entry "5".
        WeiboShareHelper.getInstance().setCallback(v -> dismissShareDialog()).shareWeiboLab(activity, shareUrl2, configInfoBean.getShareTitle(), configInfoBean.getShareMsg());
    }

    @Override
    public void reportShare(String type, String path) {
        // Records the send and stores the channel first, so onShareSuccess and onComplete can
        // later report the same channel.
        recordShareChannel(type);
        FlowUBCShare.eventClick("extend", ShareStatistics.getInstance().platformName(type), "", "", "", "0", UserUtils.getCurrentUserId2(), FeedPageType.SUBJECT.ordinal());
    }

    final String createShareImage(String path) {
        // A non-empty path is decoded and passed through overlayScaled; an empty path uses the
        // launcher drawable instead.
        Bitmap shareBitmap = ResourceUtils.isNotEmpty(path) ? BitmapSaveUtils.overlayScaled(BitmapFactory.decodeFile(path), null) : ResourceUtils.getBitmap(R.drawable.ic_launcher);
        // Each call writes a new file named after the current time in milliseconds under
        // subjectSharePath.
        String outputPath = PathConfig.subjectSharePath + System.currentTimeMillis() + ".jpg";
        FilePathChecker.saveBitmapAsPng(shareBitmap, outputPath);
        return outputPath;
    }


    @Override
    protected void releaseResources() {
        Log.d("SubjectDetailShare", "onDestroy: ");
        // Clearing the shared instance here means config and channel state do not carry over to
        // the next page that asks for one.
        instance = null;
        LoadingDialogUtils.dismissLoadingDialog();
    }


    @Override
    protected void onShareSuccess() {
        ToastUtils.show(R.string.text_share_success);
        reportShareResult(sourceType);
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtils.show(R.string.text_share_success);
        // Weibo success is reported as "5" directly instead of through sourceType.
        reportShareResult("5");
    }

    @Override
    public void onComplete(Object arg0) {
        ToastUtils.show(R.string.text_share_success);
        Log.d("SubjectDetailShare", "onComplete: 分享成功 " + this.getClass().hashCode());
        reportShareResult(sourceType);
    }

    private void recordShareChannel(String shareType) {
        sourceType = shareType;
        // Marks the share as sent; reportShareResult marks it done with the same source and
        // position.
        shareManager.recordShareSent(sourceType, shareSource, sharePosition);
    }

    final void reportShareResult(String type) {
        shareManager.recordShareDone(type, shareSource, sharePosition);
    }

    /**
     * 关闭分享弹窗和加载框
     */
    final void dismissShareDialog() {
        shareDialog.dismiss();
        LoadingDialogUtils.dismissAll();
    }


    private String buildCdnUrl(String url, int cdnType) {
        String cdnUrl = "";
        // Any URL starting with "http" (which includes "https") is used unchanged; other values
        // are treated as CDN file names.
        if (url.startsWith("https") || url.startsWith("http")) {
            cdnUrl = url;
        } else {
            // Example: name "a.jpg" with type 6 is built as a YUNYING_IMAGE with no style; types
            // 1, 4 and 7 use the 1080 style; any other type leaves the result "".
            switch (cdnType) {
                case 1:
                    cdnUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.FEED_IMG_1080), ResourceUtils.toStringSafe(url), FlowCDNFileStyle.CDN_STYLE_1080, false);
                    break;
                case 6:
                    cdnUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.YUNYING_IMAGE, ResourceUtils.toStringSafe(url), FlowCDNFileStyle.CDN_STYLE_NONE, false);
                    break;
                case 7:
                    cdnUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.AVATAR, ResourceUtils.toStringSafe(url), FlowCDNFileStyle.CDN_STYLE_1080, false);
                    break;
                case 4:
                    cdnUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), ResourceUtils.toStringSafe(url), FlowCDNFileStyle.CDN_STYLE_1080, false);
                    break;
            }
        }
        return cdnUrl;
    }
}
