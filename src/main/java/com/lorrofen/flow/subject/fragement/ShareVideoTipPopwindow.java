/*
 * Shows a popup that guides the user through sharing to a chosen third-party app and, on tap,
 * opens that app. The constructor inflates the tip layout, binds its views and stores the share
 * parameters. setupPopup then picks the title and images from shareType, and bindListeners wires
 * the two buttons. Tapping the share image dismisses the popup, records the share with the type
 * number as a string, and launches the matching app only if it appears installed and has a launch
 * intent. Share types other than 1, 2, 3, 4, 9 and 10 keep the layout's defaults and do nothing on
 * tap beyond dismissing.
 */
package com.lorrofen.flow.subject.fragement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.filterutils.AppContext;
import com.lorrofen.flow.share.QQShareUtils;
import com.lorrofen.flow.share.ShareStatistics;
import com.lorrofen.flow.share.WxShareHelper;

import java.util.List;

/**
 * @description 分享具体内容引导弹窗
 */

public class ShareVideoTipPopwindow extends PopupWindow {

    /**
     * Supplies the window service in setupPopup, and the package manager and startActivity for the
     * launch in onShareBtnClick.
     */
    Activity activity;
    @Bind(R.id.img_share_guide)
    ImageView imgGuide;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.tv_title)
    TextView tvGuideTitle;
    @Bind(R.id.img_share)
    ImageView imgShareBtn;
    @Bind(R.id.root_view)
    LinearLayout rootView;
    /**
     * Selects both the guide content in setupPopup and the app launched in onShareBtnClick; the
     * handled values are 1, 2, 3, 4, 9 and 10.
     */
    int shareType;  //分享的第三方类型
    String shareId; //视频或者图片id
    /**
     * Compared against 16 only in the two cases 9 and 10 to choose the title; it is also passed to
     * the share record on tap.
     */
    int mediaType;  //分享的是视频还是图片
    private int sourceType;

    private WindowManager windowManager;


    private View contentView;


    /**
     * shareId is used only in the share record on tap, and mediaType changes the layout only for
     * types 9 and 10.
     */
    public ShareVideoTipPopwindow(Activity activity, int shareType, int sourceType, String shareId, int mediaType) {
        super(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with a null parent, so the root's layout params are not applied; the popup size
        // comes from setupPopup instead.
        contentView = inflater.inflate(R.layout.dialog_share_video_tip, null);
        setContentView(contentView);
        // Binding must come before setupPopup and bindListeners, which write straight to the bound
        // views and would meet null fields otherwise.
        ButterKnife.bind(this, contentView);
        this.activity = activity;
        this.shareType = shareType;
        this.sourceType = sourceType;
        this.shareId = shareId;
        this.mediaType = mediaType;
        setupPopup();
        bindListeners();
    }

    private void setupPopup() {

        // Full screen width, with the height taken from the content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A background, outside touch and focus are set together so that a tap outside the popup
        // or the back key dismisses it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        windowManager = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE));
        // Each case sets the title, guide image and button image as one set. For example,
        // shareType 9 with mediaType 16 shows the video title and any other mediaType the picture
        // title, while both show the same two images.
        switch (shareType) {
            case 1:
                tvGuideTitle.setText(ResourceUtils.getString(R.string.text_share_video_wx));
                imgGuide.setImageResource(R.drawable.ic_share_video_wx);
                imgShareBtn.setImageResource(R.drawable.ic_share_go_wx);
                break;
            case 2:
                tvGuideTitle.setText(ResourceUtils.getString(R.string.text_share_video_wx_content));
                imgGuide.setImageResource(R.drawable.ic_share_video_wx_content);
                imgShareBtn.setImageResource(R.drawable.ic_share_go_wx_content);
                break;
            case 3:
                tvGuideTitle.setText(ResourceUtils.getString(R.string.text_share_video_qq));
                imgGuide.setImageResource(R.drawable.ic_share_video_qq);
                imgShareBtn.setImageResource(R.drawable.ic_share_go_qq);
                break;
            case 4:
                tvGuideTitle.setText(ResourceUtils.getString(R.string.text_share_video_qzone));
                imgGuide.setImageResource(R.drawable.ic_share_video_qzone);
                imgShareBtn.setImageResource(R.drawable.ic_share_go_qzone);
                break;
            //分享到抖音
            case 9:
                // 16 表示视频
                if (mediaType == 16) {
                    tvGuideTitle.setText(ResourceUtils.getString(R.string.text_share_video_douyin));
                } else {
                    tvGuideTitle.setText(ResourceUtils.getString(R.string.text_share_pic_douyin));
                }
                imgGuide.setImageResource(R.drawable.ic_share_video_douyin);
                imgShareBtn.setImageResource(R.drawable.ic_share_go_douyin);
                break;
            //分享到快手
            case 10:
                if (mediaType == 16) {
                    tvGuideTitle.setText(ResourceUtils.getString(R.string.text_share_video_kuaishou));
                } else {
                    tvGuideTitle.setText(ResourceUtils.getString(R.string.text_share_pic_kuaishou));
                }
                imgGuide.setImageResource(R.drawable.ic_share_video_kuaishou);
                imgShareBtn.setImageResource(R.drawable.ic_share_go_kuaishou);
                break;
            default:
                break;
        }
    }


    /**
     * 绑定监听
     */
    private void bindListeners() {
        // Closing only dismisses; no share is recorded.
        imgClose.setOnClickListener(v -> dismiss());
        imgShareBtn.setOnClickListener(v -> onShareBtnClick());
    }

    /**
     * 关闭弹窗并打开对应的第三方应用
     */
    void onShareBtnClick() {
        // The popup is dismissed first, so it closes even when no app gets launched.
        dismiss();
        switch (shareType) {
            case 1:
                // The share is recorded before the install check, so a tap counts even when the
                // app is missing or has no launch intent.
                ShareStatistics.getInstance().recordShareSent("1", shareId, mediaType);
                if (WxShareHelper.create().isWxInstalled()) {
                    Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    // getLaunchIntentForPackage returns null when the package has no launcher
                    // activity, and then nothing is started.
                    if (launchIntent != null) {
                        activity.startActivity(launchIntent);
                    }
                }
                break;
            // Types 1 and 2 differ only in the recorded type string; both check the same helper
            // and open the same package.
            case 2:
                ShareStatistics.getInstance().recordShareSent("2", shareId, mediaType);
                if (WxShareHelper.create().isWxInstalled()) {
                    Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    if (launchIntent != null) {
                        activity.startActivity(launchIntent);
                    }
                }
                break;
            // Types 3 and 4 likewise share their install check and package, differing only in the
            // recorded type.
            case 3:
                ShareStatistics.getInstance().recordShareSent("3", shareId, mediaType);
                if (QQShareUtils.create(activity).isQQInstalled2()) {
                    Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                    if (launchIntent != null) {
                        activity.startActivity(launchIntent);
                    }
                }
                break;
            case 4:
                ShareStatistics.getInstance().recordShareSent("4", shareId, mediaType);
                if (QQShareUtils.create(activity).isQQInstalled2()) {
                    Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                    if (launchIntent != null) {
                        activity.startActivity(launchIntent);
                    }
                }
                break;
            // Types 9 and 10 test installation by whether some activity handles the app's URI
            // scheme, instead of through a share helper.
            case 9:
                ShareStatistics.getInstance().recordShareSent("9", shareId, mediaType);
                if (isAppInstalled("snssdk1128://")) {
                    Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.ss.android.ugc.aweme");
                    if (launchIntent != null) {
                        activity.startActivity(launchIntent);
                    }
                }
                break;
            case 10:
                ShareStatistics.getInstance().recordShareSent("10", shareId, mediaType);
                if (isAppInstalled("kwai://home")) {
                    Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.smile.gifmaker");
                    if (launchIntent != null) {
                        activity.startActivity(launchIntent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判断手机上是否安装应用
     */
    final boolean isAppInstalled(String uri) {
        PackageManager pm = AppContext.getContext().getPackageManager();
        Intent uriIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        List<ResolveInfo> list = pm.queryIntentActivities(uriIntent, 0);
        return !list.isEmpty();
    }

}
