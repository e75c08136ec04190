/*
 * Carries what one share request needs: the target activity, channel and type codes, text, image
 * data in several forms, link variants, a QQ listener and the raw SchemaShareInfoData. Instances
 * come from ShareInfoBuilder, whose build() passes every builder field to the package-private
 * constructor. After that, every field except copyLink can still be changed through setters, most
 * of which return this for chaining. The string constants give code values for scenes, share types
 * and channel names. Getters return stored values with no fallback, unlike the schema beans.
 */
package com.baidu.flow.share.model;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.tauth.IUiListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class ShareInfo {

    public static final String WX_SCENE_SESSION = "1";
    public static final String WX_SCENE_TIMELINE = "2";

    /**
     * 仅展示一个弹窗
     */
    public static final String SHOW_SHARE_DIALOG = "0";
    /**
     * 渠道小程序分享
     */
    public static final String MINI_PROJECT_SHARE = "1";
    /**
     * 非小程序的渠道分享
     */
    public static final String WEB_SHARE = "2";
    /**
     * 微博分享
     */
    public static final String WEI_BO_SHARE = "3";
    /**
     * 音乐分享
     */
    public static final String MUSIC_SHARE = "4";
    /** qq分享*/
    public static final String QQ_SHARE = "4";
    /**
     * 拷贝链接操作
     */
    public static final String COPY_LINK = "cLinkUrl";
    /**
     * generateSharedImages 操作
     */
    public static final String GENERATE_SHARED_IMAGES = "generateSharedImages";
    /**
     * 图片分享
     */
    public static final String IMAGE_SHARE = "3";

    /**
     * 分享渠道
     */
    public static final String WX_FRIEND = "weixinFriend";
    /**
     * These channel strings equal the field names in SchemaShareInfoData.ShareInfoBean. COPY_LINK
     * and GENERATE_SHARED_IMAGES likewise equal cLinkUrl and generateSharedImages.
     */
    public static final String WX_MOMENTS = "weixinMoments";
    public static final String WEI_BO = "weiBo";
    public static final String QQ_FRIEND = "qqFriend";
    public static final String QQ_ZONE = "qqZone";

    /**
     * qq空间分享
     */
    public static final String QZONE_SHARE = "5";

    /**
     * Held weakly so a pending share does not keep the Activity alive. getActivity() returns null
     * once the Activity has been collected.
     */
    private WeakReference<Activity> activity;
    /**
     * channel and shareChannel are set independently. Neither is derived from the other or from
     * the channel inside schemaShareInfoData.
     */
    private String channel;
    /**
     * 渠道分享
     */
    private String shareChannel;
    /**
     * 分享类型
     */
    private String shareType;
    /**
     * The "" initial values for title, content and link never survive. The only constructor
     * assigns every field from the builder, whose unset fields are null, so these read null unless
     * the builder or a setter supplied a value.
     */
    private String title = "";
    /**
     * The image can arrive as this Bitmap, as raw bytes, as a local path or as a network URL. The
     * fields are independent, and nothing here keeps them consistent.
     */
    private Bitmap icon;

    /**
     * Stored by reference. The builder, this object and callers of getImgageByte() share one
     * array, so changes to it after build() show up here.
     */
    private byte[] imgageByte;
    private String content = "";
    private String link = "";
    /**
     * Typed as ArrayList, while ShareInfoBean exposes List<String>. A bean's list must therefore
     * already be an ArrayList, or be copied into one, before it is set here.
     */
    private ArrayList<String> showFirstShareControl;
    private ArrayList<String> showSecondShareControl;
    private String userName;
    private String path;
    private String targetUrl;
    private String imageLocalUrl;
    /**
     * Stored as given. Unlike ShareInfoBean.getGenerateSharedImages(bean), nothing here falls back
     * to link when it is empty.
     */
    private String generateSharedImagesUrl;
    /**
     * copyLink, link and targetUrl are separate fields with no fallback between them.
     * getCopyLink() returns copyLink even when it is null and link is set.
     */
    private String copyLink;
    private String maskImage;
    private String netIconUrl;
    // 判断 是从schema跳入还是js跳入
    private boolean isFromSchema = false;
    private IUiListener iUiListener;

    /**
     * Kept alongside the flattened fields. No getter in this class reads it, so changing it does
     * not alter getTitle(), getLink() or the others.
     */
    private SchemaShareInfoData schemaShareInfoData;

    /**
     * Package-private, so code outside this package creates instances through builder(). The
     * parameter order must match build(), and many adjacent parameters are Strings, so swapping
     * two of them still compiles.
     */
    ShareInfo(WeakReference<Activity> activity, String channel, String shareChannel, String shareType, String title, Bitmap icon, byte[] imgageByte, String content, String link, ArrayList<String> showFirstShareControl, ArrayList<String> showSecondShareControl, String userName, String path, String targetUrl, String imageLocalUrl, String generateSharedImagesUrl, String copyLink, String maskImage, String netIconUrl, boolean isFromSchema, IUiListener iUiListener, SchemaShareInfoData schemaShareInfoData) {
        this.activity = activity;
        this.channel = channel;
        this.shareChannel = shareChannel;
        this.shareType = shareType;
        this.title = title;
        this.icon = icon;
        this.imgageByte = imgageByte;
        this.content = content;
        this.link = link;
        this.showFirstShareControl = showFirstShareControl;
        this.showSecondShareControl = showSecondShareControl;
        this.userName = userName;
        this.path = path;
        this.targetUrl = targetUrl;
        this.imageLocalUrl = imageLocalUrl;
        this.generateSharedImagesUrl = generateSharedImagesUrl;
        this.copyLink = copyLink;
        this.maskImage = maskImage;
        this.netIconUrl = netIconUrl;
        this.isFromSchema = isFromSchema;
        this.iUiListener = iUiListener;
        this.schemaShareInfoData = schemaShareInfoData;
    }

    /**
     * Replaces the weak reference after build() and returns this, so it can start a setter chain.
     */
    public ShareInfo setActivity(WeakReference<Activity> activity) {
        this.activity = activity;
        return  this;
    }

    /**
     * qq 第三方回调 以及异常回调
     */
    public ShareInfo setIUiListener(IUiListener iUiListener) {
        this.iUiListener = iUiListener;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public String getShareChannel() {
        return shareChannel;
    }

    public String getShareType() {
        return shareType;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public ArrayList<String> getShowFirstShareControl() {
        return showFirstShareControl;
    }

    public ArrayList<String> getShowSecondShareControl() {
        return showSecondShareControl;
    }

    /**
     * These two setters return void, unlike the others, so they cannot sit in a setter chain.
     */
    public void setShowFirstShareControl(ArrayList<String> showShareControl) {
        this.showFirstShareControl = showShareControl;
    }

    public void setShowSecondShareControl(ArrayList<String> showSecondShareControl) {
        this.showSecondShareControl = showSecondShareControl;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getContent() {
        return content;
    }

    public String getImageLocalUrl() {
        return imageLocalUrl;
    }

    /**
     * Needs the reference to have been set through the builder or setActivity; otherwise get() is
     * called on null and throws NullPointerException. Returns null once the Activity is collected,
     * so callers must check the result.
     */
    public Activity getActivity() {
        return activity.get();
    }

    public IUiListener getIUiListener() {
        return iUiListener;
    }

    public byte[] getImgageByte() {
        return imgageByte;
    }

    public String getMaskImage() {
        return maskImage;
    }

    public String getGenerateSharedImagesUrl() {
        return generateSharedImagesUrl;
    }

    public SchemaShareInfoData getSchemaShareInfoData() {
        return schemaShareInfoData;
    }


    /**
     * Setters from here on return this, so values can be adjusted in one chain after build(), for
     * example info.setTitle(t).setLink(l).
     */
    public ShareInfo setShareType(String shareType) {
        this.shareType = shareType;
        return this;
    }

    public ShareInfo setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
        return this;
    }

    public ShareInfo setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public ShareInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareInfo setIcon(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    public ShareInfo setImgageByte(byte[] imgageByte) {
        this.imgageByte = imgageByte;
        return this;
    }

    public ShareInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public ShareInfo setLink(String link) {
        this.link = link;
        return this;
    }

    public ShareInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public ShareInfo setPath(String path) {
        this.path = path;
        return this;
    }

    public ShareInfo setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareInfo setImageLocalUrl(String imageLocalUrl) {
        this.imageLocalUrl = imageLocalUrl;
        return this;
    }

    public ShareInfo setGenerateSharedImagesUrl(String generateSharedImagesUrl) {
        this.generateSharedImagesUrl = generateSharedImagesUrl;
        return this;
    }


    public ShareInfo setMaskImage(String maskImage) {
        this.maskImage = maskImage;
        return this;
    }

    /**
     * Replaces only the raw schema data. The flattened title, link and other fields keep their
     * values.
     */
    public ShareInfo setSchemaShareInfoData(SchemaShareInfoData schemaShareInfoData) {
        this.schemaShareInfoData = schemaShareInfoData;
        return this;
    }

    /**
     * copyLink has no setter, so it stays at the builder value from build time.
     */
    public String getCopyLink() {
        return copyLink;
    }

    public String getNetIconUrl() {
        return netIconUrl;
    }

    public ShareInfo setNetIconUrl(String netIconUrl) {
        this.netIconUrl = netIconUrl;
        return this;
    }

    /**
     * Returns the primitive field boxed as a Boolean, so the result is never null.
     */
    public Boolean getmFromSchema() {
        return isFromSchema;
    }

    /**
     * Takes a Boolean and unboxes it into the primitive field, so passing null throws
     * NullPointerException.
     */
    public ShareInfo setmFromSchema(Boolean mFromSchema) {
        isFromSchema = mFromSchema;
        return this;
    }

    /**
     * Each call returns a fresh builder with every object field null and isFromSchema false.
     */
    public static ShareInfoBuilder builder() {
        return new ShareInfoBuilder();
    }

    /**
     * Collects values without validation. build() may be called repeatedly, and each ShareInfo it
     * makes shares the same Bitmap, array and list references that the builder holds.
     */
    public static class ShareInfoBuilder {
        private WeakReference<Activity> activity;
        private String channel;
        private String shareChannel;
        private String shareType;
        private String title;
        private Bitmap icon;
        private byte[] imgageByte;
        private String content;
        private String link;
        private ArrayList<String> showFirstShareControl;
        private ArrayList<String> showSecondShareControl;
        private String userName;
        private String path;
        private String targetUrl;
        private String imageLocalUrl;
        private String generateSharedImagesUrl;
        private String copyLink;
        private String maskImage;
        private String netIconUrl;
        private boolean isFromSchema;
        private IUiListener iUiListener;
        private SchemaShareInfoData schemaShareInfoData;

        /**
         * Package-private, so outside code starts from ShareInfo.builder().
         */
        ShareInfoBuilder() {
        }

        public ShareInfo.ShareInfoBuilder activity(WeakReference<Activity> activity){
            this.activity = activity;
            return this;
        }

        public ShareInfo.ShareInfoBuilder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public ShareInfo.ShareInfoBuilder content(String content) {
            this.content = content;
            return this;
        }

        public ShareInfo.ShareInfoBuilder copyLink(String copyLink) {
            this.copyLink = copyLink;
            return this;
        }

        public ShareInfo.ShareInfoBuilder generateSharedImagesUrl(String generateSharedImagesUrl) {
            this.generateSharedImagesUrl = generateSharedImagesUrl;
            return this;
        }
        public ShareInfo.ShareInfoBuilder iUiListener(IUiListener iUiListener){
            this.iUiListener = iUiListener;
            return this;
        }

        public ShareInfo.ShareInfoBuilder icon(Bitmap icon) {
            this.icon = icon;
            return this;
        }

        public ShareInfo.ShareInfoBuilder imageLocalUrl(String imageLocalUrl) {
            this.imageLocalUrl = imageLocalUrl;
            return this;
        }

        public ShareInfo.ShareInfoBuilder imgageByte(byte[] imgageByte) {
            this.imgageByte = imgageByte;
            return this;
        }

        public ShareInfo.ShareInfoBuilder isFromSchema(boolean isFromSchema) {
            this.isFromSchema = isFromSchema;
            return this;
        }

        public ShareInfo.ShareInfoBuilder link(String link) {
            this.link = link;
            return this;
        }

        public ShareInfo.ShareInfoBuilder maskImage(String maskImage) {
            this.maskImage = maskImage;
            return this;
        }

        public ShareInfo.ShareInfoBuilder netIconUrl(String netIconUrl) {
            this.netIconUrl = netIconUrl;
            return this;
        }

        public ShareInfo.ShareInfoBuilder path(String path) {
            this.path = path;
            return this;
        }

        public ShareInfo.ShareInfoBuilder schemaShareInfoData(SchemaShareInfoData schemaShareInfoData) {
            this.schemaShareInfoData = schemaShareInfoData;
            return this;
        }

        public ShareInfo.ShareInfoBuilder shareChannel(String shareChannel) {
            this.shareChannel = shareChannel;
            return this;
        }

        public ShareInfo.ShareInfoBuilder shareType(String shareType) {
            this.shareType = shareType;
            return this;
        }

        public ShareInfo.ShareInfoBuilder showFirstShareControl(ArrayList<String> showShareControl) {
            this.showFirstShareControl = showShareControl;
            return this;
        }

        public ShareInfo.ShareInfoBuilder showSecondShareControl(ArrayList<String> showSecondShareControl) {
            this.showSecondShareControl = showSecondShareControl;
            return this;
        }

        public ShareInfo.ShareInfoBuilder targetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
            return this;
        }

        public ShareInfo.ShareInfoBuilder title(String title) {
            this.title = title;
            return this;
        }

        @Override
        public String toString() {
            // Arrays.toString prints every byte of imgageByte, so with image data attached this
            // string grows with the image size. The activity entry prints the WeakReference
            // object, not the Activity.
            return "ShareInfo.ShareInfoBuilder(activity=" + this.activity +
                    ", channel=" + this.channel
                    + ", shareChannel=" + this.shareChannel
                    + ", shareType=" + this.shareType
                    + ", title=" + this.title
                    + ", icon=" + this.icon
                    + ", imgageByte=" + Arrays.toString(this.imgageByte)
                    + ", content=" + this.content
                    + ", link=" + this.link
                    + ", showFirstShareControl=" + this.showFirstShareControl
                    + ", showSecondShareControl=" + this.showSecondShareControl
                    + ", userName=" + this.userName
                    + ", path=" + this.path
                    + ", targetUrl=" + this.targetUrl
                    + ", imageLocalUrl=" + this.imageLocalUrl
                    + ", generateSharedImagesUrl=" + this.generateSharedImagesUrl
                    + ", copyLink=" + this.copyLink
                    + ", maskImage=" + this.maskImage
                    + ", netIconUrl=" + this.netIconUrl
                    + ", isFromSchema=" + this.isFromSchema
                    + ", iUiListener=" + this.iUiListener
                    + ", schemaShareInfoData=" + this.schemaShareInfoData
                    +")";
        }

        public ShareInfo.ShareInfoBuilder userName(String userName) {
            this.userName = userName;
            return this;
        }

        /**
         * Argument order mirrors the constructor's parameters one for one. A new field must be
         * added to the builder, to this call and to the constructor, in the same position.
         */
        public ShareInfo build() {
            return new ShareInfo(activity, channel, shareChannel,
                    shareType, title, icon, imgageByte, content, link,
                    showFirstShareControl, showSecondShareControl,
                    userName, path, targetUrl, imageLocalUrl,
                    generateSharedImagesUrl, copyLink, maskImage, netIconUrl, isFromSchema,
                    iUiListener, schemaShareInfoData);
        }
    }
}
