package com.lorrofen.flow.data.model.statistics;

/**
 * 推荐信息流
 * 1 表示信息流页面
 * 2 表示三端外接推荐位
 * 3 表示信息流个人页图片推荐盒子
 * 4 表示信息流个人页视频推荐盒子
 * <p/>
 * 城市接口
 * 100 表示城市页面正常流
 * 101 表示城市页面第三方视图
 * 102 表示城市页面正常流第三方视图
 * 103 表示城市页面校园视图
 * <p/>
 * 200 表示关注页面
 * <p/>
 * 300 专题
 */
public enum FromPage {

    /**
     * 无
     */
    NONE(0),

    /**
     * 信息流页面
     */
    RECOMMEND_IN(1),

    /**
     * 三端外接JSON
     */
    RECOMMEND_OUT(2),

    /**
     * 信息流个人页图片
     */
    RECOMMEND_IN_PIC(3),

    /**
     * 信息流个人页视频
     */
    RECOMMEND_IN_VIDEO(4),

    /**
     * 城市页正常流
     */
    CITY_NORMAL(100),

    /**
     * 城市页正常流第三方视图
     */
    CITY_IN(102),

    /**
     * 城市页第三方视图
     */
    CITY_OUT(101),

    /**
     * 城市页校园视图
     */
    CITY_SCHOOL_FEED(103),

    /**
     * 应用停留时长
     */
    APP_STAY_DURATION(999),

    /**
     * 关注页
     */
    FOLLOW(200),

    /**
     * 品牌详情
     */
    BRAND_DETAIL(702),

    /**
     * 专题
     */
    SUBJECT_DETAIL(300),

    /**
     * 位置详情
     */
    LOCATION_DETAIL(700),

    /**
     * 音乐详情
     */
    MUSIC_DETAIL(701),

    /**
     * 话题详情双列
     */
    PAGE_TOPIC_DETAIL_BISERIAL(703),
    /**
     * 标签详情双列
     */
    PAGE_LABEL_DETAIL_BISERIAL(704),
    /**
     * 地点聚集页
     */
    PAGE_PLACE_DETAIL_THREE(705),
    /**
     * 达人聚集页
     */
    PAGE_OTHERS_PROFILE_THREE(706),
    /**
     * 双列双视频信息流
     */
    MAIN_TAB_DOUBLE_VIDEO(707),

    /**
     * 长视频推荐banner
     */
    LONG_VIDEO_REC_BANNER(1),

    /**
     * 长视频页面热播
     */
    LONG_VIDEO_HOT_LIST(2),

    /**
     * 长视频直接下一个视频
     */
    LONG_VIDEO_PLAYER_NEXT(3),

    /**
     * 播放看完换下一个视频
     */
    LONG_VIDEO_PLAYER_COMPLETE_REC(4),

    /**
     * 长视频看了又看点击进入二级播放器
     */
    LONG_VIDEO_AFTER_LOOK(5),

    /**
     * 关注页进入长视频
     */
    LONG_VIDEO_IN_FOLLOW(7),

    /**
     * 长视频播放器看了又看列表
     */
    LONG_VIDEO_PLAYER_AFTER_LOOK_LIST(6),

    /**
     * 城市页面进入长视频
     */
    LONG_VIDEO_IN_CITY(8);

    /**
     * The value is the code that is reported. Codes are not unique: LONG_VIDEO_* constants reuse 1
     * to 8, which RECOMMEND_IN through RECOMMEND_IN_VIDEO also use, so a code cannot be turned
     * back into a single constant.
     */
    private int value;

    private FromPage(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

}
