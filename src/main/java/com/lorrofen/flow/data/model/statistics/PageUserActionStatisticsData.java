/*
 * Defines a record of one user action on a page: an int type, an int pageId, an optional channelId
 * and a free-form extra string, filled through constructors or setters. Two nested enums map named
 * pages and named actions to fixed int codes, which getPageValue and getActionValue read back.
 * ActionType also maps an int back to its constant through get. The record holds plain ints, not
 * enum constants, and nothing here checks that a stored code belongs to either enum.
 */
package com.lorrofen.flow.data.model.statistics;

/**
 * Fields keep Java defaults until set: type and pageId start at 0, channelId and extra at null.
 */
public class PageUserActionStatisticsData {
    //用户活动页面
    private int type;
    //进入的第一层Page
    private int pageId;
    //进入的第二层Page
    private Integer channelId;
    //扩展字段
    private String extra;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    /**
     * Returns an Integer that stays null unless the three-argument constructor or setChannelId
     * supplied a value, so unboxing it to int without a null check throws NullPointerException.
     */
    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Leaves every field at its default; set them afterwards through the setters.
     */
    public PageUserActionStatisticsData() {
    }

    /**
     * Sets only type and pageId and leaves channelId null, so a record with no second-level
     * channel differs from one whose channel is 0.
     */
    public PageUserActionStatisticsData(int type, int pageId) {
        this.type = type;
        this.pageId = pageId;
    }

    /**
     * Takes the channel as a primitive int and autoboxes it into channelId, so records built here
     * never carry a null channel.
     */
    public PageUserActionStatisticsData(int type, int pageId, int channel) {
        this.type = type;
        this.pageId = pageId;
        this.channelId = channel;
    }

    /**
     * Maps each page to an int code; ordinary pages run contiguously from -1 to 17, then the codes
     * jump to 1001 through 1005 for the enrollment pages, and no code is used twice. Unlike
     * ActionType, there is no lookup from a code back to its constant.
     */
    public enum PageType {
        PAGE_NON(-1),//无效
        PAGE_OTHER(0),//其他
        RECOMMEND(1),//推荐页
        CITY(2),//城市页
        LOOK_FRIEND(3),//找朋友页
        USER_PROFILE(4),//个人profile页
        NOTIFICATION(5),//消息列表
        CHAT(6),//私聊对话内容列表页
        SETTING(7),//个人profile页/设置页
        STAR_PAGE(8),//星运榜
        EMPTY_FOLLOW(9),//空的关注流
        FOLLOW(10),//有关注流
        VIDEO(11),
        PROFILE_FIND_FRIEND(12),//找朋友页
        PROFILE_CHAT(13),

        //新增页面
        PAGE_RECOMMEND_SCHOOL(14),//推荐MaiTalk
        PAGE_SCHOOL_FEED(15),//MaiTalk
        PAGE_SCHOOL_STUDENT(16),//今日推荐学生
        PAGE_FIND_STUDENT(17),//找学生

        //校园入学定制的页面
        OLD_VERIFY_CODE_PAGE(1001),//老用户验证码
        NEW_VERIFY_CODE_PAGE(1002),//新用户验证码
        LEAVE_OLD_VERIFY_CODE_PAGE(1003),//老用户离开验证码
        LEAVE_NEW_VERIFY_CODE_PAGE(1004),//新用户离开验证码
        WELCOME_PAGE(1005);//邀请者欢迎页

        /**
         * Set once per constant in the constructor and only read through getPageValue.
         */
        private int pageValue;

        PageType(int pageValue) {
            this.pageValue = pageValue;
        }

        public int getPageValue() {
            return pageValue;
        }
    }

    /**
     * Maps each action to an int code. The codes are unique but neither contiguous nor in
     * declaration order: 42 is followed by 47, and CLICK_STAR_RANK_HELP_PRAISE(86) is declared
     * before CLICK_ACCOUNT_SAFE(85). Code arithmetic or ordinal() therefore cannot stand in for
     * getActionValue.
     */
    public enum ActionType {
        INVALID_ACTION(-1),//无效的action
        ENTER_PAGE(1),//进入页面，并有页面的曝光参数
        FOLLOW_ACTION(2),//加关注
        LIKE_ACTION(3),//点赞
        COMMENT_ACTION(4),//评论
        ENTER_OTHER_PROFILE(5),//进入别人的Profile页或者关注列表
        SHARE(6),//分享
        SHORTCUT_COMMENT(7),//快捷发送评论

        //校园入学注册登录流程流程
        CLICK_LOGIN_BUTTON(8),//点击登录按钮,即点了注册页面的使用手机号+密码登录按钮，或者点击了欢迎页面的登录按钮
        ENTER_MAIN_FROM_WX_LOGIN(9),//跳过完善信息页面直接点击进入，学生完善信息的入口
        ENTER_MAIN_FROM_REGISTER(10),//注册成功，要进入主界面
        ENTER_MAIN_FROM_LOGIN(11),//登录成功，要进入主界面

        //找校友和找好友相关的统计
        CLICK_SCHOOL_ENTER_FROM_FIND_FRIEND(12),//从找朋友列表点击搜索校友点击一个cell，进入同校页面
        CLICK_SAVE_BUTTON_ON_ADD_SCHOOL(13),//老用户加入到学校<学校完善信息中保存成功并返回>
        CLICK_CONTACT_FRIEND_FROM_FIND_FRIEND(14),//从找好友列表点击联系人加好友一个cell
        CLICK_CONTACT_FRIEND_INVITE(15),//点击邀请联系人加好友页面的邀请好友

        //城市相关统计
        CLICK_CITY_FEED_NEAR_STUDENT_ENTER(16),//点击城市页附近学生模块入口
        CLICK_NEAR_STUDENT_SAY_HI(17),//点击附近学生页，打招呼按钮

        //个人主页相关统计
        CLICK_USER_ACHIEVEMENT_ENTER(18), //点击个人主页没有MaiTalk的状态下，点击了个人成就入口
        CLICK_PROFILE_SEARCH_USER(19),//点击个人主页进入找好友
        CLICK_PROFILE_TITLE_BAR_CHAT_BUTTON(20),//点击个人主页标题栏的和TA聊的按钮
        CLICK_PROFILE_AVATAR_BOTTOM_CHAT_BUTTON(21),//点击个人主页头像底部和TA聊的按钮

        //MaiTalk发表MaiTalk
        SCHOOL_FEED_PUBLISH(22),//作为校友，在我校板块发帖子成功
        SCHOOL_FEED_TYPE_US(23),//进入我校板块
        SCHOOL_FEED_TYPE_NEAR(24),//附近学生流
        SCHOOL_FEED_TYPE_ALL(25),//全部流

        //附近相关
        ENTER_NEAR_ACTIVE_PAGE(26),//进入附近活跃页面
        CHAT_FROM_NEAR_ACTIVE_PAGE_FAST_ENTER(27),//从附近活跃页面的快捷进入发起一次单聊
        CHAT_FROM_SAY_HI_NEAR_ACTIVE(28),//从附近活跃页面的打招呼发起一次单聊
        CHAT_FROM_PROFILE_TITLE_BAR_CHAT_BUTTON_NEAR_ACTIVE(29),//从附近活跃页面的Profile页的标题栏发起一次单聊
        CHAT_FROM_PROFILE_AVATAR_BOTTOM_CHAT_BUTTON_NEAR_ACTIVE(30),//从附近活跃页面的Profile页的头像底部和亲切发起一次单聊
        CHAT_FROM_SAY_HI_NEAR_ONLINE(31),//从附近在线页面的打招呼发起一次单聊
        CHAT_FROM_PROFILE_TITLE_BAR_CHAT_BUTTON_NEAR_ONLINE(32),//从附近在线页面的Profile页的标题栏发起一次单聊
        CHAT_FROM_PROFILE_AVATAR_BOTTOM_CHAT_BUTTON_NEAR_ONLINE(33),//从附近在线页面的Profile页的头像底部和亲切发起一次单聊
        ENTER_LOCATION_DETAIL_PAGE(34),//进入地点详情页面
        ENTER_LOCATION_ACTIVE_PEOPLE_PAGE(35),//进入地点详情页面的活跃用户
        ACTIVE_PEOPLE_SAY_HELLO(36),//进入活跃用户打招呼按钮
        ACTIVE_PEOPLE_WITH_PROFILE_PAGE(37),//活跃用户Profile页面
        ACTIVE_PEOPLE_WITH_PROFILE_PAGE_SEND_BUTTON(38),//活跃用户Profile页面点击发送消息
        LIKE_USER_AVATAR(39),//点赞用户头像
        RECOMMEND_ENTER_CHANNEL(40),//进入频道页
        ENTER_CUSTOM_TOPIC(41),//进入自定义摄影和插画
        SCHEMA_FROM_OUTSIDE(42),//外部schema协议
        /**
         * Codes 43 through 46 have no constant, so get returns null for them.
         */
        ENTER_SUBJECT_DRAW_PAGE(47),//进入插画大赛页面
        CLICK_SUBJECT_DRAW_JOIN_TAB(48), //点击插画类主题tab里的参与活动
        /**
         * Codes 49 and 51 through 53 also have no constant.
         */
        CLICK_SUBJECT_DRAW_UPLOAD(50), //点击插画大赛投稿

        //插画类
        CLICK_FIND_FRIEND_SEARCH(54),//点击找好友页面的搜一搜
        CLICK_FOLLOW_FEED_DRAWING(55),//点击关注流页面的我也画一个
        CLICK_RECOMMEND_TOPIC(56),//点击大部分频道页里的某个话题
        CLICK_MESSAGE_DRAWING(57),//点击消息页的插画
        CLICK_CHAT_LAUNCH(58),//点击聊天界面最底部启动条直接启动摄影
        CLICK_CHAT_LAUNCH_SEND_FEED(59),//点击聊天界面发送了摄影类的Feed

        CLICK_FEED_SCHOOL_NAME(60),//点击Feed里的学校名称直接进入到了findFriendsMainFragment

        //注册引导页
        CLICK_REGISTER_GUIDE_SKIP(61),//注册引导页“跳过”按钮按钮时(点击MaiTalk按钮自动按钮引导页面不会添加)
        CLICK_REGISTER_GUIDE_SEND_FEED(62),//注册引导页“我也来发一个”按钮时(点击MaiTalk按钮自动按钮引导页面不会添加)
        CLICK_REGISTER_GUIDE_SEND_FEED_SUCCESS(63),//注册引导页发送MaiTalk成功

        //刚进入找朋友界面
        CLICK_LOOK_FOR_FRIEND_SEND_FEED(64),//点击找朋友界面“快发一个”
        CLICK_LOOK_FOR_FRIEND_SEND_FEED_SUCCESS(65),//从找好友界面发送摄影插画MaiTalk成功

        //开屏广告页
        CLICK_SPLASH_AD(66),//点击开屏广告

        //开始找好友和搜一搜
        CLICK_RECOMMEND_SEARCH(69),//点击搜一搜

        //相机
        CLICK_CAMERA_ICON(70),//点击相机按钮，进入拍照等

        /**
         * Codes 67, 68 and 71 through 76 are unassigned as well.
         */
        CLICK_ENTER_PERFECT_INFO(77),//进入完善信息

        CLICK_ACTIVE_PUBLISH(78), //点击活动详情页参与内容按钮
        ENTER_TOPIC_DETAIL_PAGE(79), //进入话题详情页
        CLICK_CREATE_NEW_FAVORITES(82),//点击新建分组
        CLICK_FOLLOW_GUIDE_RECOMMEND(84),//点击关注引导页点击加关注按钮
        CLICK_STAR_RANK_HELP_PRAISE(86),//在星运榜页面点击帮忙拉票按钮

        CLICK_ACCOUNT_SAFE(85),//账号安全

        CLICK_TOPIC_INTO_BUTTON(87), //点击活动话题进入按钮
        CLICK_TOPIC_INTO_BUTTON_SEND_SUCCESS(88), //通过活动话题进入发表成功
        CLICK_ENTER_HOT_VIDEO_LIST_PAGE(89),//点击进入热门视频排行榜页面入口
        CLICK_VIDEO_AFTER_LOOK(90),//点击视频上观看更多按钮时

        CLICK_HALLOWEEN_ACTIVE_SHARE(91),//点击万圣节活动页分享按钮
        CLICK_GET_AVATAR_BORDER(92),//点击参与活动


        //成为VIP
        CLICK_TOBE_VIP_USER(93),
        //成为超级会员统计
        CLICK_TOBE_SUPER_VIP_USER(94),
        //设置页点击VIP中心入口
        CLICK_SETTING_VIP_CENTER(95),
        //查看与粉丝关系，关注关系挡弹窗
        SHOW_VIP_DIALOG_FOR_FOLLOW_RELATION(96),
        //设置中点击“我的访客”
        CLICK_MY_VISITOR(97),
        //访客拦截弹窗
        SHOW_VIP_DIALOG_FOR_VISITOR(98),
        //查看访客拦截弹窗中点击“开通小七卡”
        CLICK_UNLOCK_MY_VISITOR(99),
        //查看标签拦截弹窗
        SHOW_VIP_DIALOG_FOR_TAG(100),
        //点击城市筛选
        CLICK_CITY_FILTER(101),
        //城市筛选弹窗
        SHOW_VIP_DIALOG_FOR_CITY_FILTER(102),
        //城市筛选弹窗里点击“开通小七卡”
        CLICK_DIALOG_CITY_FILTER_CONFIRM(103),
        //地点搜索弹窗
        SHOW_VIP_DIALOG_FOR_LOCATION_ROAM(104),
        //找好友点击筛选按钮
        CLICK_LOOK_FRIEND_FILTER(105),
        //找好友筛选条件拦截弹窗
        SHOW_VIP_DIALOG_FOR_FRIEND_FILTER(106),
        //筛选条件拦截弹窗里点击“开通小七卡”
        CLICK_DIALOG_FRIEND_FILTER_CONFIRM(107),
        //找好友点击“有形象照”
        CLICK_JUST_LOOK_VIP_USER(108),
        //点击“收集的星星”筛选按钮
        CLICK_FILTER_DIALOG_STAR_TAG(109),
        //找好友拉倒底部弹窗
        SHOW_VIP_DIALOG_FOR_FRIEND_MORE(110),
        //找好友拉倒底部，弹窗中点击“开通小七卡”
        CLICK_NONE_REC_FRIEND_TOBE_VIP(111),
        //看谁喜欢过我拦截弹窗
        SHOW_VIP_DIALOG_FOR_WHO_LIKE_ME(112),
        //看谁喜欢过我拦截弹窗中点击“开通小七卡”
        CLICK_UNLOCK_FOR_WHO_LIKE_ME(113),
        //点击挽留弹窗
        CLICK_PULLBACK_FOR_LOOK_FRIEND(114),
        //挽留弹窗
        SHOW_VIP_DIALOG_FOR_PULLBACK(115),
        //聊天挽留弹窗
        SHOW_VIP_DIALOG_FOR_CHAT(116),
        //点击VIP图标
        CLICK_VIP_TAG_ICON(117),
        //打开漫游地点后，点击添加地点按钮
        CLICK_ADD_ROAM_LOCATION_BUTTON(118),
        //点击筛选标签
        CLICK_SELECT_VIP_TAG(119),

        //app内跳转小程序
        CLICK_OPEN_MALL_MINI_PROGRAM(142);

        private int actionValue;

        ActionType(int actionValue) {
            this.actionValue = actionValue;
        }

        public int getActionValue() {
            return actionValue;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose code equals
         * value. It returns null when nothing matches: get(43) and get(0) both give null.
         * INVALID_ACTION comes back only for an input of -1, so callers must check for null. Each
         * call builds a fresh values() array and may walk every constant.
         */
        public static ActionType get(int value) {
            for (ActionType e : ActionType.values()) {
                // Codes are unique, so the first match is the only match.
                if (e.getActionValue() == value) {
                    return e;
                }
            }
            // Unknown codes yield null rather than INVALID_ACTION.
            return null;
        }
    }
}
