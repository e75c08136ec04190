/*
 * Models share settings as a channel string plus one ShareInfoBean, which carries shared defaults
 * and optional per-platform override beans. The per-platform getters return either the override
 * bean or the ShareInfoBean itself, so callers always receive a BaseSchemaShareInfoData to read
 * text fields from. The link and image helpers choose between an action-specific value and the
 * shared link. getImageUrl searches the shared icon and then each platform bean for a non-empty
 * icon.
 */
package com.baidu.flow.share.model;

import android.text.TextUtils;

import java.util.List;

public class SchemaShareInfoData {

    private String channel;
    private ShareInfoBean shareInfo;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Its own inherited fields act as the defaults shared by all platforms. The platform beans
     * below are separate instances of the same base class.
     */
    public static class ShareInfoBean extends BaseSchemaShareInfoData {

        private WeixinFriendBean weixinFriend;
        private WeixinMomentsBean weixinMoments;
        private WeiBoBean weiBo;
        private QqFriendBean qqFriend;
        private QqZoneBean qqZone;
        private CLinkUrlBean cLinkUrl;
        private GenerateSharedImagesBean generateSharedImages;
        private List<String> showFirstShareControl;
        private List<String> showSecondShareControl;

        /**
         * Returns the weixinFriend override when one was set, else this bean. A returned override
         * falls back to shared values only through its own setBaseSchemaShareInfoData link, not
         * automatically to this bean. The other platform getters follow the same rule.
         */
        public BaseSchemaShareInfoData getWeixinFriend() {
            if (this.weixinFriend != null) {
                return weixinFriend;
            }
            return this;
        }

        public void setWeixinFriend(WeixinFriendBean weixinFriend) {
            this.weixinFriend = weixinFriend;
        }

        public BaseSchemaShareInfoData getWeixinMoments() {
            if (this.weixinMoments != null) {
                return weixinMoments;
            }
            return this;
        }

        public void setWeixinMoments(WeixinMomentsBean weixinMoments) {
            this.weixinMoments = weixinMoments;
        }

        /**
         * Checks the argument, not the cLinkUrl field, so callers pass in the bean to check. A
         * null bean or an empty link falls back to getLink(), which may itself fall back through
         * the base-class link.
         */
        public String getRealLink(CLinkUrlBean cLinkUrl) {
            if (cLinkUrl != null && !TextUtils.isEmpty(cLinkUrl.link)) {
                return cLinkUrl.link;
            }
            return getLink();
        }

        /**
         * Overloads the no-argument getter. It returns the bean's url when that is non-empty, else
         * the shared link, so a missing image url yields a link instead.
         */
        public String getGenerateSharedImages(GenerateSharedImagesBean generateSharedImages) {
            if (generateSharedImages != null && !TextUtils.isEmpty(generateSharedImages.url)) {
                return generateSharedImages.url;
            }
            return getLink();
        }

        public GenerateSharedImagesBean getGenerateSharedImages() {
            return generateSharedImages;
        }


        public BaseSchemaShareInfoData getWeiBo() {
            if (this.weiBo != null) {
                return weiBo;
            }
            return this;
        }

        public void setWeiBo(WeiBoBean weiBo) {
            this.weiBo = weiBo;
        }

        public BaseSchemaShareInfoData getQqFriend() {
            if (this.qqFriend != null) {
                return qqFriend;
            }
            return this;
        }

        public void setQqFriend(QqFriendBean qqFriend) {
            this.qqFriend = qqFriend;
        }

        public BaseSchemaShareInfoData getQqZone() {
            if (this.qqZone != null) {
                return qqZone;
            }
            return this;
        }

        public void setQqZone(QqZoneBean qqZone) {
            this.qqZone = qqZone;
        }

        public CLinkUrlBean getCLinkUrl() {
            return cLinkUrl;
        }

        public void setCLinkUrl(CLinkUrlBean cLinkUrl) {
            this.cLinkUrl = cLinkUrl;
        }


        public void setGenerateSharedImages(GenerateSharedImagesBean generateSharedImages) {
            this.generateSharedImages = generateSharedImages;
        }

        public List<String> getShowFirstShareControl() {
            return showFirstShareControl;
        }

        public void setShowFirstShareControl(List<String> showFirstShareControl) {
            this.showFirstShareControl = showFirstShareControl;
        }

        public List<String> getShowSecondShareControl() {
            return showSecondShareControl;
        }

        public void setShowSecondShareControl(List<String> showSecondShareControl) {
            this.showSecondShareControl = showSecondShareControl;
        }

        /**
         * Picks the first non-empty icon in a fixed order: shared icon, then weiBo, weixinFriend,
         * weixinMoments, qqFriend, qqZone. For example, with no shared icon, weiBo unset and
         * weixinFriend icon "a.png", the result is "a.png".
         */
        public String getImageUrl() {
            String face;
            if (!TextUtils.isEmpty(getIcon())) {
                face = getIcon();
            } else if (weiBo != null && !TextUtils.isEmpty(weiBo.getIcon())) {
                face = weiBo.getIcon();
            } else if (weixinFriend != null && !TextUtils.isEmpty(weixinFriend.getIcon())) {
                face = weixinFriend.getIcon();
            } else if (weixinMoments != null && !TextUtils.isEmpty(weixinMoments.getIcon())) {
                face = weixinMoments.getIcon();
            } else if (qqFriend != null && !TextUtils.isEmpty(qqFriend.getIcon())) {
                face = qqFriend.getIcon();
            } else if (qqZone != null && !TextUtils.isEmpty(qqZone.getIcon())) {
                face = qqZone.getIcon();
            } else {
                face = getIcon();
            }
            return face;
        }

        /**
         * The platform beans add nothing to the base class; the separate types only give each
         * override its own field type.
         */
        public static class WeixinFriendBean extends BaseSchemaShareInfoData {


        }

        public static class WeixinMomentsBean extends BaseSchemaShareInfoData {


        }

        public static class WeiBoBean extends BaseSchemaShareInfoData {


        }

        public static class QqFriendBean extends BaseSchemaShareInfoData {


        }

        public static class QqZoneBean extends BaseSchemaShareInfoData {


        }

        /**
         * Has no getter. getRealLink reads the private link field directly, which Java allows
         * within the same top-level class.
         */
        public static class CLinkUrlBean {

            private String link;

            public void setLink(String link) {
                this.link = link;
            }
        }

        public static class GenerateSharedImagesBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
