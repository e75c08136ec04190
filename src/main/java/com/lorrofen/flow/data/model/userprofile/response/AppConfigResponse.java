/*
 * Holds the server's app-configuration reply: a CommonResponse whose data wraps the global
 * AppConfig and the current user's UserSettings. Lombok @Data generates accessors, equals,
 * hashCode and toString for every class here. Many settings arrive as int flags, and hand-written
 * boolean helpers turn each into a yes/no by comparing against one fixed value. Nested classes
 * group related options such as icon styles, video encoding and device filters.
 */
package com.lorrofen.flow.data.model.userprofile.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

@Data
public class AppConfigResponse extends CommonResponse {
    private ConfigData data;


    @Data
    public static class ConfigData {
        private AppConfig appConfig;
        private UserSettings userSettings;
    }

    @Data
    public static class UserSettings {
        protected int forbidDownload;//是否禁止下载，1 禁止，0 不禁止
        protected int forbidInNearby;//是否禁止我的周边，1 禁止，0 不禁止
        protected int privacyHidePhone;//是否限制别人通过手机号找到我，0 不限制 1 限制
        protected int forbidComment;//是否禁止评论，1 禁止 0 不禁止
        protected int foldStrangerChat;//是否折叠陌生人聊天，1 是 0 否
        protected long strangerChatTime;

        /**
         * Only the value 1 means forbidden; 0 or any other value, such as 2, returns false. The
         * other UserSettings helpers read their flags the same way.
         */
        public boolean isForbidComment() {
            return forbidComment == 1;
        }

        public boolean isForbidDownload() {
            return forbidDownload == 1;
        }

        public boolean isForbidInNearby() {
            return forbidInNearby == 1;
        }

        /**
         * Reads privacyHidePhone under a different name; 1 means others cannot find this user by
         * phone number.
         */
        public boolean isLimitFindMeByPhoneNo() {
            return privacyHidePhone == 1;
        }

        public boolean isFoldStrangerChat() {
            return foldStrangerChat == 1;
        }
    }

    @Data
    public static class AppConfig {
        protected String chatUserNotExistMsg;//chat界面左上角用户被删除时的显示
        protected boolean profileFansClick;//粉丝列表只能自己可见
        protected boolean profileFollowClick;//关注列表只能自己可见
        protected int svenOpen;//音乐功能开关，0 关闭，1 开启
        protected String recoImgStyle;//推荐界面图猜底部Button，0 无，或者文字描述
        protected int findFriendDisable;// 是否禁止发现好友操作，1 是 0 否
        protected long pushDeviceReportPeriod;// 上报设备信息时间间隔（秒）
        protected long appKeepAliveReportPeriod;// 推送App心跳同步间隔（秒）
        protected int vodTabDisable;// 是否禁用任务模板，1 是 0 否
        protected int enableCDN;//是否启用外链资源 1开启 0关闭
        protected int toolVodTabDisable;//是否禁用任工具箱功能 1是 0否
        protected int zoomViewEnable; // 调整尺寸模式界面是否开启缩放，0 开启
        protected ResourceLoadingTimeCost resourceLoadingTimeCost;//各项资源加载时限
        protected FeedVodInfo feedVodInfo;//vod外链资源信息
        protected int cityDoubleLine;//城市数据分组，0 双列
        protected int useCDNType;//视频cdn类型，0: 默认无CDN分组 1：用cdn 2：不用cdn
        protected String imgType;//默认图片格式
        protected int imgQuality;//图片质量
        protected boolean goodsConfig;//商品功能开关
        protected long modifySchoolFrequency;//校园选择修改频率，单位天
        protected int commentInputExposure;//输入框曝光时长，单位毫秒
        protected String commentShowStr;//评论展开close和open的文案
        protected IconConfig iconConfig;//功能按钮开关
        protected boolean coreUserAuth;//达人认证
        protected String coreUserAuthUrl;//达人认证的外链
        protected FilterDevice filterDevice;
        protected int firstIntoShow;//进入显示模块，0-推荐 1-附近
        protected int breakpointUploadThreshold;//上传断点功能的视频大小阈值，单位mb，默认为3mb
        private int longVideoLimit;//上传长视频底部字数显示门槛
        private int longVideoDefaultResolution;//上传长视频 默认分辨率设置
        private boolean vipUserFuncEnable;//广场是否开启vip用户功能 默认关闭


        /**
         * 是否禁用任tab
         */
        public boolean isVodTabDisable() {
            // A value of 1 disables the tab; every other value leaves it enabled.
            return vodTabDisable == 1;
        }

        /**
         * 是否禁止发现好友操作
         */
        public boolean isFindFriendDisable() {
            return findFriendDisable == 1;
        }


        /**
         * 是否禁止音乐功能1开启 0 关闭
         */
        public boolean isMusicDisable() {
            // This reads the flag inverted: only 0 turns music off, so 1, or an unexpected value
            // such as 2, counts as enabled.
            return svenOpen == 0;
        }

        public boolean isEnableCdn() {
            return enableCDN == 1;
        }

        public boolean isToolVodTabDisable() {
            return toolVodTabDisable == 1;
        }

        public boolean isZoomViewEnable() {
            // Inverted encoding: 0 turns zoom on, and any nonzero value turns it off.
            return zoomViewEnable == 0;
        }

        /**
         * 是否双列分组
         */
        public boolean cityDoubleLine() {
            // 0 selects double-column grouping; any other value gives single-column.
            return cityDoubleLine == 0;
        }

        public int getBreakpointUploadThreshold() {
            // A missing or invalid threshold falls back to 3 MB: a value of 5 returns 5, while 0
            // or -1 returns 3.
            return breakpointUploadThreshold > 0 ? breakpointUploadThreshold : 3;
        }

    }

    @Data
    public static class IconConfig {
        private int searchStyle;//搜索按钮样式 0默认 1聊天按钮颜色
        private int longVideoBannerStyle;//长视频Banner样式，0：关闭，1：普通样式
    }


    @Data
    public static class FeedVodInfo {
        /**
         * Only two codes are documented, 0 for 720 and 1 for 540; other values are passed through
         * unchecked.
         */
        protected int resolution;// 视频分辨率，0 720，1 540
        protected int frameRatio;// 视频帧率
        protected int codeRatio;// 视频码率
    }

    @Data
    public static class ResourceLoadingTimeCost {
        /**
         * Only positive millisecond values are meaningful; 0 or a negative value means this
         * resource has no time limit to enforce.
         */
        private long imgControl;//图片加载容忍时间，单位 毫秒，数字大于 0 算正常，其他不用管
        private long vodControl;//视频加载容忍时间，单位 毫秒，数字大于 0 算正常，其他不用管
        private long musicControl;//音频加载容忍时间，同上
    }

    @Data
    public static class FilterDevice {
        /**
         * Lists of CPU names and device models on which the features are unavailable.
         */
        private List<String> cpuList;//设置不能用的cpu
        private List<String> modelList;//设置不能用的机型
    }
}
