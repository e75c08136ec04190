/*
 * Holds only compile-time constants that name events in a video shoot, edit and publish flow. They
 * include page tab names, log keys and values, String error codes for upload, token and publish
 * failures, and int report types and error codes. The class declares no methods and no instance
 * state. Each field is a static final String or int set from a literal, so javac copies the value
 * into every class that reads it. A changed value therefore only reaches those classes once they
 * are recompiled. Several constants share a string with another, and codes are split between
 * String and int, as noted at each field.
 */
package com.baidu.ugc.publish;

/**
 * No constructor is declared, so the implicit public one exists, but every member is static and
 * reading them needs no instance.
 */
public class KPIConfig {

    /**
     * TAB_ values name pages, while the TAG_LOCAL_ values further down name the kind of media
     * picked. The two sets use distinct strings, so a tab value never equals a tag value.
     */
    public static final String TAB_VIDEO_PHOTO_CHOOSE = "video_photo_choose";//视频、照片、拍摄视频页面
    public static final String TAB_LOCALVIDEO = "video_album";//移动端相册选择器页面

    //打点
    /**
     * 主要针对接口，用户操作行为打点，如新增粉丝
     */
    public static final String LOG_LEY_PERF_PUBLISH = "perf_publish";

    /**
     * 主要针对异步上传，上传进度中失败打点
     */
    public static final String LOG_LEY_PERF_UPLOADER = "perf_uploader";

    /**
     * The three music download keys share the music_download_ prefix and differ only by outcome
     * suffix. The int error code whose name matches the failure case is
     * REPORT_ERROR_CODE_MUSIC_DOWNLOAD_FAILED (1250), declared much further down.
     */
    public static final String LOG_LEY_MUSIC_DOWNLOAD_FAILED = "music_download_failed";

    public static final String LOG_LEY_MUSIC_DOWNLOAD_SUCCESS = "music_download_success";

    public static final String LOG_LEY_MUSIC_DOWNLOAD_CACHED = "music_download_cached";

    //日志标榜
    public static final String TAB_PUBLISH = "video_publish";//发布 业务有可能是再次发布


    /**
     * 发布视频预览页
     */
    public static final String TAB_PUBLISH_VIDEO_PREVIEW = "video_publish_preview";//发布 业务有可能是再次发布

    /**更换封面页*/
    public static final String TAB_UPDATECOVER = "video_updatecover";

    /**视频  CAM图标*/
    public static final String LOG_CREATOR_CENTER = "author_center_icon";
    /**视频预览页麦克风提示*/
    public static final String LOG_VALUE_START_CLIP = "video_album_edit";

    /**
     * 拍摄或进入预览页面
     */
    public static final String LOG_SHOOT = "shoot";
    /**
     * 拍摄
     */
    public static final String LOG_VALUE_RECORD = "record";
    /**
     * 拍摄或缩时开始
     */
    public static final String LOG_VALUE_START_RECORD = "start_record";
    /**
     * 发布
     */
    public static final String LOG_VALUE_PUBLISH = "publish";
    /**
     * 开始发布
     */
    public static final String LOG_VALUE_START_PUBLISH = "start_publish";
    /**
     * 请求发布
     */
    public static final String LOG_VALUE_REQ_PUBLISH = "req_publish";

    /**
     * 发布失败，再次重试
     */
    public static final String LOG_VALUE_PUBLIC_RETRY = "republish";
    /**
     * 同步发布取消回调
     */
    public static final String LOG_VALUE_SYNC_POST_CANCEL_PUBLISH = "cancel_publish";

    /**
     * String equality is case-sensitive, so code matching this event must use v_Effect exactly as
     * spelled, with the capital E.
     */
    public static final String LOG_VALUE_EFFECT_ERROR = "v_Effect";//特效播放错误

    /**
     * Most upload steps here come in pairs. A plain v_ value covers the first attempt, and a
     * v_res_ value covers the result after the user taps retry, as the trailing comments describe.
     */
    public static final String LOG_VALUE_V_UPLOADER = "v_uploader";//视频上传
    public static final String LOG_VALUE_V_RES_UPLOADER = "v_res_uploader";//点击重试，视频上传结果

    /**
     * v_mediaId and LOG_VALUE_V_RES_MEDIAID_START share the same description, the time taken to
     * get the mediaId at upload start. They are still distinct strings, so each reports under its
     * own key; the same holds for the mediaTag pair.
     */
    public static final String LOG_VALUE_V_MEDIAID = "v_mediaId";//上传开始，获取 v_mediaId 耗时
    public static final String LOG_VALUE_V_RES_MEDIAID = "v_res_mediaId";//点击重试，视频上传获取 mediaId 结果
    public static final String LOG_VALUE_V_MEDIATAG = "v_mediaTag";//上传开始，获取 mediaTag 耗时
    public static final String LOG_VALUE_V_RES_MEDIATAG = "v_res_mediaTag";//点击重试，视频上传获取 mediaTag 结果

    /**
     * Shares the vodToken suffix with LOG_VALUE_V_RES_VODTOKEN and with the M pair
     * LOG_VALUE_M_VODTOKEN and LOG_VALUE_M_RES_VODTOKEN, which differ only in prefix.
     */
    public static final String LOG_VALUE_V_VODTOKEN = "v_vodToken";
    public static final String LOG_VALUE_V_RES_VODTOKEN = "v_res_vodToken";//点击重试获取 VODToken 结果

    /**
     * Unlike the LOG_VALUE_ keys above, these names state the outcome. The _SUC constant holds the
     * v_res_ string and the _FAIL constant holds the plain v_ string.
     */
    public static final String LOG_V_PART_UPLOADID_SUC = "v_res_uploadID";//点击重试获取 uploadID 成功
    public static final String LOG_V_PART_UPLOADID_FAIL = "v_uploadID";//第一次获取 uploadID 失败
    /**
     * This has no plain v_ partner; a failed part upload uses LOG_V_PART_UPLOAD_FAIL instead.
     */
    public static final String LOG_V_PART_UPLOAD_SUC = "v_res_uploadParts";//分片上传成功，获取失败次数
    public static final String LOG_V_PART_UPLOAD_FINISH_SUC = "v_res_uploadComplite";//分片上传成功后，调用 FinishUpload 结果成功
    /**
     * 分片上传成功后，调用 FinishUpload 结果失败的 debug 打点
     */
    public static final String LOG_V_PART_UPLOAD_FINISH_FAIL_DEBUG = "v_debug_uploadComplite";
    /**
     * A FinishUpload failure has two keys: this plain one, and
     * LOG_V_PART_UPLOAD_FINISH_FAIL_DEBUG, whose value inserts debug_ after the v_ prefix.
     */
    public static final String LOG_V_PART_UPLOAD_FINISH_FAIL = "v_uploadComplite";//分片上传成功后，调用 FinishUpload 结果失败
    /**
     * This holds the same string, v_uploader, as LOG_VALUE_V_UPLOADER. A part-upload failure and a
     * general video upload event therefore carry one identical value and cannot be told apart by
     * it.
     */
    public static final String LOG_V_PART_UPLOAD_FAIL = "v_uploader";//分片上传失败

    public static final String LOG_VALUE_V_RES_MEDIAID_START = "v_res_mediaId_start";//上传开始，获取 v_mediaId 耗时
    public static final String LOG_VALUE_V_RES_MEDIATAG_START = "v_res_mediaTag_start";//上传开始，获取 mediaTag 耗时

    public static final String LOG_VALUE_V_UPLOAD_SAVE_COVER_ERROR = "v_upload_save_cover_error";// save cover fail in publising process


    //云服务上传视频打点
    /**
     * VOD     Token获取接口 返回异常（v开头）
     */
    public static final String ERROR_CODE_V_TOKEN_RESPONSE_NULL = "1503";

    /**
     * Part of the VOD token block 1503 through 1511. Its neighbours cover a null reply (1503) and
     * a bad status (1505).
     */
    public static final String ERROR_CODE_V_TOKEN_RESPONSE_STR_NULL = "1504";

    /**
     * VOD     解析token数据错误 {"errno":0,"error_msg":"success"}
     */
    public static final String ERROR_CODE_V_TOKEN_PARSE_STATUS = "1505";
    /**
     * VOD     解析token数据错误 detail的数据为空
     * */
    public static final String ERROR_CODE_V_TOKEN_PARSE_DATA_NULL = "1506";
    /**
     * VOD     解析token数据错误 code出现异常
     * */
    public static final String ERROR_CODE_V_TOKEN_PARSE_CATCH = "1507";
    /**VOD     解析token数据错误 StsInfo状态非Available*/
    public static final String ERROR_CODE_V_TOKEN_STS_NOT_AVAILABLE = "1508";
    /**
     * VOD     解析token数据错误 StsInfo为空
     * */
    public static final String ERROR_CODE_V_TOKEN_STS_INFO_NULL = "1509";
    /**VOD     获取Token出现异常*/
    public static final String ERROR_CODE_V_TOKEN_EXCEPTION = "1510";
    /**VOD     获取异常Token*/
    public static final String ERROR_CODE_V_TOKEN_ERROR = "1511";

    /**
     * Starts the VOD upload-step codes 1512 to 1515, which follow the token codes 1503 to 1511.
     * The M upload path mirrors this layout with 1526 to 1528.
     */
    public static final String ERROR_CODE_V_UPLOAD_PATH_NULL = "1512";
    /**VOD     上传视频过程出现异常*/
    public static final String ERROR_CODE_V_UPLOAD_TIME = "1513";
    /**VOD     上传视频出现未知异常*/
    public static final String ERROR_CODE_V_UPLOAD_UN_KNOW = "1514";
    /**VOD     上传视频出现未知Catch异常*/
    public static final String ERROR_CODE_V_UPLOAD_UN_KNOW_CATCH = "1515";
    //压缩出错
    public static final String ERROR_CODE_PUBLISH_IMG_COMPRESS = "1517";
    //发布时无网络
    public static final String ERROR_CODE_START_PUBLISH_NO_NET = "1516";
    /**
     * String error codes in this class run from 1500 to 1549, each used exactly once. They are not
     * declared in numeric order: 1500 to 1502 sit here, after 1503 to 1517. Check any new code
     * against the whole class; the next unused String code is 1550.
     */
    public static final String ERROR_CODE_START_UPLOAD_NO_NET = "1500";
    /**
     * By name, ERROR_CODE_TRANS_CATCH goes with the int report type
     * REPORT_TYPE_PUBLISH_TRANS_CATCH_ERROR (19), which is a report type, not an error code.
     */
    public static final String ERROR_CODE_TRANS_CATCH = "1501";
    /**VOD     上传返回结果不正确*/
    public static final String ERROR_CODE_TRANS_CALLBACK = "1502";

    /**上传视频时添加监听返回catch*/
    public static final String ERROR_CODE_V_UPLOAD_TAG = "1542";
    /**上传视频时监听出错*/
    public static final String ERROR_CODE_V_PART_UPLOAD = "1543";
    /**拍摄空间已满 或 设置最小磁盘容限 抛出来的异常*/
    public static final String ERROR_CODE_V_NOT_ENOUGH_SDCARD = "1544";




    /**
     * 移动上传打点
     */
    //M上传打点
    public static final String LOG_VALUE_M_UPLOADER = "m_uploader";
    //M上传打点
    public static final String LOG_VALUE_M_VODTOKEN = "m_vodToken";

    //M上传打点
    public static final String LOG_VALUE_M_RES_VODTOKEN = "m_res_vodToken";
    /**
     * The value m_res_uploader matches LOG_VALUE_V_RES_UPLOADER apart from the m_ prefix, just as
     * m_uploader matches v_uploader.
     */
    public static final String LOG_VALUE_M_RES_UPLOSDER = "m_res_uploader";



    //视频上传失败之后进行重试的状态值
    public static final String UPLOAD_VIDOE_STATUS_ZERO = "1" ;//上传失败，信息中。。。
    /**
     * Together with UPLOAD_VIDOE_STATUS_ZERO above and UPLOAD_VIDOE_STATUS_ERROR_TRY below, this
     * forms a three-state String status of "1", "2" and "3". A failed upload waiting for a retry
     * tap, for example, reports "3", and a reader wanting a number must parse it.
     */
    public static final String UPLOAD_VIDOE_STATUS_HUNDRED  = "2" ;//上传成功

    public static final String UPLOAD_VIDOE_STATUS_ERROR_TRY  = "3" ;//上传失败，点击重试

    /**
     * The key under which one of the three status strings above is reported. The int
     * REPORT_TYPE_UPLOAD_PROGRESS_STATUS (28) shares its name.
     */
    public static final String LOG_VALUE_UPLOAD_PROGRESS_STATUS ="v_upload_progress_status";//上传失败的状态值

    public static final String LOG_VALUE_START_VIDEO_COMPRESS ="v_video_compress_start";//视频压缩总开关开始
    public static final String LOG_VALUE_START_VIDEO_COMPRESS_END ="v_video_compress_end";//视频压缩总开关结束

    /**拍摄预处理启动耗时*/
    public static final String LOG_KEY_PRE_PROCESS_TIME = "k_pre_process_time";
    /**预处理耗时*/
    public static final String LOG_VALUE_PRE_PROCESS_COST_TIME = "v_pre_process_cost_time";


    /**发布处理耗时*/
    public static final String LOG_KEY_SYNC_PUBLISH_VIDEO_TIME = "k_sync_publish_video_time";
    /**发布处理耗时*/
    public static final String LOG_VALUE_SYNC_POST_VIDEO_COST_TIME = "v_sync_post_video_cost_time";

    /**类型*/
    public static final String LOG_TYPE = "type";
    /**预加载视频预览时长*/
    public static final String LOG_VALUE_PREVIEW_SUCCESS = "preview_success";
    /**点击预览进行的一系列处理时长*/
    public static final String LOG_VALUE_START_PREVIEW = "start_preview";
    /**预览结束重试*/
    public static final String LOG_VALUE_PREVIEW_ERROR = "preview_error";

    /**视频预加载处理统计*/
    //步骤：混音、去冗余、计算图片资源稀释因子、图片压缩、裁剪拼接、资源稀释、添加水印
    /**start*/
    public static final String LOG_VALUE_START_MIXTURE = "start_mixtrue";
    /**end*/
    public static final String LOG_VALUE_END_MIXTURE = "end_mixtrue";
    /**混音错误*/
    public static final String LOG_VALUE_ERROR_MIXTRUE = "error_mixtrue";
    /**点发布预处理错误*/
    public static final String LOG_VALUE_ERROR_CHECK = "dev_check_error";
    /**上传M补丁文件阶段报错或失败*/
    public static final String LOG_VALUE_ERROR_M_COMPRESS = "m_compress";
    /**开始资源上传*/
    public static final String LOG_VALUE_PRE_UPLOAD = "pre_upload";
    /**上传文件出错*/
    public static final String LOG_VALUE_ERROR_UPLOAD = "error_uploadfile";
    /**定位错误*/
    public static final String LOG_VALUE_ERROR_LOCALIZATION = "localization";
    /**定位开始*/
    public static final String LOG_VALUE_START_LOCALIZATION = "start_localization";
    /**定位结束*/
    public static final String LOG_VALUE_END_LOCALIZATION = "end_localization";


    /**
     * By name, this key groups with start_mixtrue, end_mixtrue and error_mixtrue above. Those
     * values are spelled mixtrue while this key is spelled mixture, so match each one exactly as
     * written.
     */
    public static final String LOG_KEY_PERF_MIXTURE = "perf_mixture"; //视频预加载
    public static final String LOG_KEY_PERF_LOCALIZATION = "perf_localization"; //定位

    /**
     * The success, error and debug keys share the perf_publish_ prefix with LOG_LEY_PERF_PUBLISH
     * (perf_publish), so a prefix match on perf_publish picks up all four.
     */
    public static final String LOG_KEY_PUBLISH_SUCC = "perf_publish_succ";  //上传发布流程，统计成功率
    public static final String LOG_KEY_PUBLISH_ERROR = "perf_publish_error";  //上传发布流程，统计错误率
    public static final String LOG_KEY_PUBLISH_DEBUG = "perf_publish_debug";  //debug


    /**无网络*/
    public static final String LOG_VALUE_ERROR_NO_NET = "v_no_net";
    /**转码错误*/
    public static final String LOG_VALUE_ERROR_TRANSCODER = "transcoder";
    /**混音错误*/
    public static final String LOG_VALUE_V_AUDIO_MIXER = "v_log_audio_mixer_error";
    /**录制渲染异常*/
    public static final String LOG_VALUE_V_RECORD_RENDER = "v_log_record_render_error";
    /**编辑渲染异常*/
    public static final String LOG_VALUE_V_PREVIEW_RENDER = "v_log_preview_render_error";
    /**录制视频源异常*/
    public static final String LOG_VALUE_V_RECORD_VIDEO_SOURCE_ERROR = "v_log_record_video_source_error";
    /**触发硬编重启*/
    public static final String LOG_VALUE_V_RETRY_INNER_MULTIMEDIA_PROCESSOR = "v_log_retry_inner_multimedia_processor";
    /**h265检测结果*/
    public static final String LOG_VALUE_V_CODEC_H265_SUPPORT = "v_log_codec_h265_support";

    //日志标榜
    public static final String LOG_LOC = "loc"; //是否展示地点 参数：是（1）或否（0）

    public static final String LOG_NAME="name";

    /**
     * The pre* keys describe where on the previous page the user acted: position, tab and tag.
     * TAB_COMMENT_LIST and TAB_COMMENT_DETAIL below are documented as values for that earlier tab.
     */
    public static final String LOG_PRELOC="preloc"; //前页中进行操作所在展位的位置

    public static final String LOG_PRETAB="pretab"; //前页中进行操作所在展位的tab

    public static final String LOG_PRETAG="pretag"; //前页中进行操作所在展位的tag

    public static final String LOG_OTHER_ID="otherid";


    public static final String LOG_CLOSE = "close"; //关闭上传
    public static final String LOG_PAUSE = "pause"; //暂停
    public static final String LOG_DISPLAY = "display"; //展现

    public static final String LOG_NOTICE = "notice"; //提示
    public static final String LOG_FILTER= "filter";  //打开滤镜
    public static final String LOG_FILTER_CATG= "filter_catg";
    public static final String LOG_FILTER_CHOOSE= "filter_choose";
    public static final String LOG_MUSIC= "music";  //打开音乐
    public static final String LOG_MUSIC_COLLECT= "music_collect"; //点击音乐收藏
    public static final String LOG_MUSIC_EDIT= "music_edit"; //点击音乐编辑
    public static final String LOG_STICKER= "sticker";  //打开粘贴
    /**
     * LOG_STICKER_CHOOSE and LOG_VALUE_STICKER_CHOOSE near the end both hold sticker_choose, so
     * they are one value under two names.
     */
    public static final String LOG_STICKER_CHOOSE = "sticker_choose";
    public static final String LOG_K_AR_TYPE_FU = "camera_type"; //arType

    public static final String LOG_V_AR_TYPE_AR = "ar";

    public static final String LOG_V_CARTOON_TYPE = "act_video";

    public static final String LOG_BEAUTY =  "beauty";
    public static final String LOG_SLIM =  "slim";  //瘦脸
    /**
     * beauty_complex and beauty_complex_catg pair the same way filter and filter_catg do: the
     * _catg value adds that suffix to the base string.
     */
    public static final String LOG_BEAUTY_COMPLEX = "beauty_complex"; //美颜项
    public static final String LOG_BEAUTY_COMPLEX_CATG = "beauty_complex_catg";
    public static final String LOG_MAKEUP = "makeup";  //美妆
    /**
     * LOG_MAKEUP_INFO and LOG_K_MAKEUP_IDS further down both hold makeup_info, so they are one key
     * under two names.
     */
    public static final String LOG_MAKEUP_INFO = "makeup_info";  //美妆信息

    public static final String LOG_HFPS =  "hfps";  //摄像头帧率
    public static final String LOG_HEVC =  "hevc";  //是否支持硬编码

    public static final String LOG_VIDEO_INFO =  "video_info";  //视频时间
    public static final String LOG_PRE_LOGIN =  "pre_login";   //未登录时拍摄，登录完成跳进来的日志


    /** kpi使用，ar 美颜 滤镜*/
    public static final String LOG_K_STICKER_ID =  "sticker_id"; //k使用，选中的贴纸  resId用逗号分割
    /**
     * The K-use id keys carry several selections in one comma-separated string, per their
     * comments. Two stickers with ids 12 and 34, for example, give the single value "12,34".
     */
    public static final String LOG_K_STICKER_TAB =  "sticker_catg_name";   //k使用，选中的贴纸来源tab名

    public static final String LOG_K_STICKER_IDS =  "sticker_ids"; //ar 拍摄-选中的贴纸  resId用逗号分割  k使用的
    public static final String LOG_K_FILTER_IDS =  "filter_ids";   //滤镜能力 拍摄-滤镜id列表 filterId用逗号分割  k使用的

    /**
     * This shares the fu_so_error wording with DEBUG_CODE_FU_SO_ERROR (100007) by name only. This
     * String is a log key, while that int is a debug code.
     */
    public static final String LOG_K_FU_SO_ERROR = "fu_so_error"; //ar相关so文件加载情况，没有加载=missing_both,missing_cpp,missing_js 用逗号分割
    public static final String LOG_K_FILTER_ID = "filter_id";    //选中的滤镜id 没有-1，没有选中的滤镜的概念，使用第一个；k使用的
    public static final String LOG_K_MAKEUP_IDS = "makeup_info"; //k拍摄美妆资源id列表

    public static final String LOG_K_PREVIEW_FILTER_IDS = "preview_filter_ids";   //预览 滤镜列表 filterId用逗号分割  k使用的
    public static final String LOG_K_BEAUTY_IDS = "beauty_ids";   //美颜项 滤镜列表 filterId用逗号分割  k使用的
    public static final String LOG_K_BEAUTY_NUM = "beauty_num";   //美颜项
    public static final String LOG_K_SLIM_NUM = "slim_num";   //瘦脸项


    public static final String LOG_MUSIC_NAME="music_name"; //音乐名称

    public static final String LOG_MUSIC_IS_FOLLOW="is_follow"; //是否关注

    /**进音乐编辑页之前的tab，对应log_prelog*/
    public static final String TAB_COMMENT_LIST="comment_list";
    /**进音乐编辑页之前的tab，对应log_prelog*/
    public static final String TAB_COMMENT_DETAIL="comment_detail";

    /**音乐弹窗*/
    public static final String LOG_MUSIC_PANEL="music_panel";

    /**音乐面板点击当前音乐增加 编辑按钮*/
    public static final String LOG_MUSIC_PANNEL_EDIT = "panel_music_edit";

    /**音乐面板小按钮"更换音乐" 面板退出*/
    public static final String LOG_MUSIC_QUIT = "panel_music_quit";

    /**音乐面板小按钮"更换音乐" 面板替换音乐*/
    public static final String LOG_MUSIC_CHANGE = "panel_music_change";

    /**视频播放页面的小图标 "音乐" 按钮 说明：进编辑页面*/
    public static final String LOG_PAGE_MUSIC = "video_music";

    /**音乐分类页面*/
    public static final String LOG_PAGE_MUSIC_CLASS = "video_music_class";

    /**
     * 音乐编辑页面的tab
     */
    public static final String VIDEO_EFFECT_EDIT = "video_effect_edit";

    //地点检索
    public static final String LOG_LOC_SEARCH_RESULT = "search_result";  //search_result
    public static final String LOG_LOC_SEARCH_NULL = "search_null";   //弹出无搜索内容toast

    //地点选择
    public static final String SELECTION_LOCATION_PAGE_TAB= "video_location";

    //地点选择默认展示
    public static final String LOG_LOC_DEFAULT = "default";

    //音乐编辑引导
    public static final String LOG_VALUE_MUSIC_EDIT_GUIDE = "music_edit_guide";

    //相册引导
    public static final String LOG_VALUE_ALBUM_GUIDE = "album_guide";

    public static final String LOG_VALUE_CAMERA_OPEN = "camera_open";//说明:1.	拍摄页面打开 2.	拍摄面板打开


    public static final String LOG_VALUE_CAMERA_START = "camera_start";//进行拍摄操作时间
    /**
     * Permission grant, permission denial and cancel all share the camera_start_ prefix with
     * LOG_VALUE_CAMERA_START, so a prefix match on camera_start covers all four.
     */
    public static final String LOG_VALUE_CAMERA_REQPERMISSION = "camera_start_reqpermission";//允许
    public static final String LOG_VALUE_CAMERA_NOPERMISSION = "camera_start_nopermission";//拒绝
    /**
     * By name, each camera_record_ value here has an int report type: start 13, pause 14, complete
     * 15, and record error 12.
     */
    public static final String LOG_VALUE_CAMERA_RECORD_START = "camera_record_start";//开始拍摄
    public static final String LOG_VALUE_CAMERA_RECORD_PAUSE = "camera_record_pause";//拍摄暂停
    public static final String LOG_VALUE_CAMERA_CANCEL = "camera_start_cancel";//拍摄取消
    public static final String LOG_VALUE_CAMERA_RECORD_ERROR= "camera_record_error"; //拍摄错误
    public static final String LOG_VALUE_CAMERA_RECORD_COMPLETE= "camera_record_complete";//拍摄完成
    public static final String LOG_VALUE_VIDEO_SHOOT_OPEN_SUCC = "video_shoot_open_succ";//拍摄页打开成功

    //权限相关打点
    public static final String LOG_VALUE_AUTORITY_SHOW = "auth_layer";
    /**
     * Every permission value starts with auth_. Camera and microphone each have a click, an allow
     * and a deny value. The album has allow and deny plus a second reallow or redeny round.
     */
    public static final String LOG_VALUE_AUTORITY_DEFICIENCY = "auth_record_unopened";
    public static final String LOG_VALUE_AUTORITY_VIEW_SHOWED_SHOT = "auth_allowed_from_layer";
    public static final String LOG_VALUE_AUTORITY_ALLOW_FROM_SETTING = "auth_allowed_from_setting";
    public static final String LOG_VALUE_AUTORITY_USER_DIALOG_GO = "auth_customized_go";
    public static final String LOG_VALUE_AUTORITY_USER_DIALOG_LATER = "auth_customized_later";
    public static final String LOG_VALUE_AUTORITY_CAMERA_CLICK = "auth_camera";
    public static final String LOG_VALUE_AUTORITY_CAMERA_CLICK_GRANTED = "auth_camera_allow";
    public static final String LOG_VALUE_AUTORITY_CAMERA_CLICK_DENIED = "auth_camera_deny";
    public static final String LOG_VALUE_AUTORITY_AUDIO_CLICK = "auth_microphone";
    public static final String LOG_VALUE_AUTORITY_AUDIO_CLICK_GRANTED = "auth_microphone_allow";
    public static final String LOG_VALUE_AUTORITY_AUDIO_CLICK_DENIED = "auth_microphone_deny";
    public static final String LOG_VALUE_AUTORITY_ALBUM_BAN = "auth_album_unopened";
    public static final String LOG_VALUE_AUTORITY_ALBUM_VIEW_ALLOW = "auth_album_allow";
    public static final String LOG_VALUE_AUTORITY_ALBUM_VIEW_DENY = "auth_album_deny";
    public static final String LOG_VALUE_AUTORITY_ALBUM_VIEW_REALLOW = "auth_album_reallow";
    public static final String LOG_VALUE_AUTORITY_ALBUM_VIEW_REDENY = "auth_album_redeny";

    /**
     * Unlike the String codes above, these error codes are ints. Camera open at 1214 fills the gap
     * between album load at 1213 and mixer failure at 1215 in the list further down, making 1201
     * to 1217 contiguous.
     */
    public static final int REPORT_ERROR_CODE_MUSIC_DOWNLOAD_FAILED = 1250;
    public static final int REPORT_ERROR_CAMERA_OPEN_FAILED = 1214;
    /**
     * Some tags extend others. video_multi_add is video_multi plus _add, so a prefix match on
     * video_multi also matches it, and video_photo likewise begins with video.
     */
    public static final String TAG_LOCAL_VIDEO = "video";
    public static final String TAG_LOCAL_VIDEO_PHOTO = "video_photo";
    public static final String TAG_LOCAL_PHOTO = "photo";
    public static final String TAG_LOCAL_VIDEO_MULTI = "video_multi";
    public static final String TAG_LOCAL_PHOTO_MULTI = "photo_multi";
    public static final String TAG_LOCAL_TIMELINE = "timeline";
    public static final String TAG_LOCAL_VIDEO_ADD = "video_multi_add";

    /**
     * 视频异常处理
     */
    public static final int REPORT_TYPE_VIDEO_CLIP_ERROR = 18;

    /**
     * Clip success and clip error are int report types 52 and 18, far apart in value. Entering the
     * clip step is 51.
     */
    public final static int REPORT_TYPE_VIDEO_CLIP_SUCCESS = 52;



    //1201无拼接文件
    public static final int REPORT_ERROR_CODE_RECORD_MIXER_FILE_UNEXIST = 1201;
     //1202视频多段拼接
    public static final int REPORT_ERROR_CODE_RECORD_LOCAL_VIDEO_MIXER = 1202;
    //1203 视频多段拼接mp4parser方式
    public static final int REPORT_ERROR_CODE_RECORD_MP4PARSER_VIDEO_MIXER = 1203;
     //1204 系统方式本地音频混音错误
    public static final int REPORT_ERROR_CODE_RECORD_LOCAL_AUDIO_MIXER = 1204;
    //1205 mp4parser音频混音错误
    public static final int REPORT_ERROR_CODE_RECORD_MP4PARSER_AUDIO_MIXER = 1205;
    //1206 音频混音结果文件不存在
    public static final int REPORT_ERROR_CODE_RECORD_AUDIO_MIXER_FILE_UNEXIST = 1206;
    //1207 预览播放错误
    public static final int REPORT_ERROR_CODE_PREVIEW_PLAY_ERROR = 1207;
    //1208 视频缩时超时
    public static final int REPORT_ERROR_CODE_VIDEO_CLIP_TIMEOUT = 1208;
    //1209 视频录制结束失败
    public static final int REPORT_ERROR_CODE_VIDEO_CLIP_V_END = 1209;
    //1210 视频录制失败
    public static final int REPORT_ERROR_CODE_VIDEO_CLIP_V = 1210;
    //1211 音频录制失败
    public static final int REPORT_ERROR_CODE_VIDEO_CLIP_A = 1211;
    //1212 视频录制成功
    public static final int REPORT_ERROR_CODE_VIDEO_SUCCESS = 1212;
    //1213 相册入口
    public static final int REPORT_TYPR_CODE_ALBUM_LOAD = 1213;
    //1215 拼接失败
    public static final int REPORT_ERROR_CODE_RECORD_MIXER_FAILED = 1215;
    //1216 特效合成失败
    public static final int REPORT_ERROR_CODE_SYNC_EFFECT_MIXER_FAILED = 1216;
    //1217 音乐合成失败
    public static final int REPORT_ERROR_CODE_SYNC_MUSIC_MIXER_FAILED = 1217;

    //拍摄错误
    //权限
    public static final int ERROR_CODE_RECORD_PREVIEW_FAIL_AUTHORITY = 1252;
    /**
     * The two permission codes 1252 and 1253 follow 1250 (music download) and 1251 (GL render),
     * which makes 1250 to 1253 one contiguous int block.
     */
    public static final int ERROR_CODE_RECORD_AUDIO_FAIL_AUTHORITY = 1253;


    /**
     * Debug codes use six-digit values from 100001 to 100007, which keeps them clear of every
     * four-digit error code in this class.
     */
    public static final int DEBUG_CODE_FU_SO_ERROR = 100007;


    /**
     * This code is a String while the report type on the next line is an int. That follows the
     * split used here: the 1500 to 1549 publish and upload codes are Strings, and report types are
     * ints.
     */
    public static final String ERROR_CODE_PUBLISH_TRANSCODER_START_ERROR =  "1532";
    public static final int REPORT_TYPR_PUBLISH_TRANSCODER_START_ERROR = 30;

    /**
     * The debug codes are declared out of numeric order: 100004, 100003, 100001, 100005 and 100006
     * here, with 100007 above.
     */
    public static final int DEBUG_CODE_TOKEN_RETRY_TIMES = 100004;
    public static final int DEBUG_CODE_CAMERA_FIRST_START_FAILED = 100003;
    public static final int DEBUG_CODE_MIXTURE_CHECK = 100001;
    public static final int DEBUG_CODE_FILE_UPLOAD_RETRY_SUCCESS = 100005;
    public static final int DEBUG_CODE_DELAY_INTERRUPTED = 100006;

    // 渲染失败
    public static final int ERROR_CODE_GLRENDER_RENDER_ERROR = 1251;
    /**
     * The AR face codes 1570 to 1574 are ints that sit above the 1549 top of the String range, so
     * read as numbers the two sets never overlap.
     */
    public static final int ERROR_CODE_ARFACE = 1570;
    public static final int ERROR_CODE_ARFACE_SETUP = 1571;
    public static final int ERROR_CODE_ARFACE_STATE_CHANGE = 1572;
    public static final int ERROR_CODE_ARFACE_STATE_ERROR = 1573;
    public static final int ERROR_CODE_ARFACE_DRAW_FRAME = 1574;
    // 上传失败

    /** 获取Token的过程中（含文件校验），采用统一ErrorCode*/
    /** 获取v_token时，获取文件大小失败*/
    public static final String ERROR_CODE_V_TOKEN_FILE_MD5 = "1535";
    /** 获取m_token时，获取文件大小失败*/
    public static final String ERROR_CODE_M_TOKEN_FILE_MD5 = "1538";

    /** 获取v_token时，获取UID为空*/
    public static final String ERROR_CODE_V_TOKEN_UID_NULL = "1534";
    /** 获取m_token时，获取UID为空*/
    public static final String ERROR_CODE_M_TOKEN_UID_NULL = "1537";

    /** 获取v_token时，加密出现异常*/
    public static final String ERROR_CODE_V_TOKEN_ENCRYPT = "1536";
    /** 获取m_token时，加密出现异常*/
    public static final String ERROR_CODE_M_TOKEN_ENCRYPT = "1539";
    /** 传获取v_token时，向云端请求MediaId接口失败*/
    public static final String ERROR_CODE_V_TOKEN_VOD_TOKEN_NULL = "1533";


    /** 获取M_Token接口返回数据为null*/
    public static final String ERROR_CODE_M_TOKEN_RESPONSE_NULL = "1518";
    /** 获取M_Token接口返回数据中data字段为 null*/
    public static final String ERROR_CODE_M_TOKEN_RESPONSE_STR_NULL= "1519";
    /** 获取M_Token接口返回数据中 status非0*/
    public static final String ERROR_CODE_M_TOKEN_PARSE_STATUS = "1520";
    /** 获取M_Token接口返回数据中 detail字段为空*/
    public static final String ERROR_CODE_M_TOKEN_PARSE_DATA_NULL = "1521";
    /** 解析M_Token数据出现异常*/
    public static final String ERROR_CODE_M_TOKEN_PARSE_CATCH = "1522";
    /** 获取M_Token返回的数据中 StsInfo状态非Available*/
    public static final String ERROR_CODE_M_TOKEN_STS_NOT_AVAILABLE = "1523";
    /** 解析Token数据失败*/
    public static final String ERROR_CODE_M_TOKEN_STS_INFO_NULL = "1524";
    /** 上传M patch 补丁文件异常*/
    public static final String ERROR_CODE_M_TOKEN_EXCEPTION = "1525";


    /**
     * By name, the M upload-step codes 1526 to 1528 mirror the V codes 1512 to 1514. For the token
     * codes the gap is 15; PARSE_STATUS, for example, is 1505 for V and 1520 for M. Here the gap
     * is 14, so one code cannot be derived from the other by a fixed offset.
     */
    public static final String ERROR_CODE_M_UPLOAD_PATH_NULL = "1526";
    public static final String ERROR_CODE_M_UPLOAD_TIME= "1527";
    public static final String ERROR_CODE_M_UPLOAD_UN_KNOW = "1528";
    /**
     * By name, 1530 and 1531 go with the int report types REPORT_TYPE_PUBLISH_FAILED_ERROR (22)
     * and REPORT_TYPE_PUBLISH_UNKNOWN_ERROR (23).
     */
    public static final String ERROR_CODE_FILE_UPLOAD_ERROR = "1529";
    public static final String ERROR_CODE_PUBLISH_FAILED_ERROR = "1530";
    public static final String ERROR_CODE_PUBLISH_UNKNOWN_ERROR = "1531";

    //发布打点
    public static final int REPORT_TYPE_PERF_PUBLISH_DEBUG = 54;
    /**
     * With REPORT_TYPE_VIDEO_CLIP_SUCCESS (52), REPORT_TYPE_SUCCESS (53),
     * REPORT_TYPE_PERF_PUBLISH_DEBUG (54) and REPORT_TYPE_PRE_UPLOAD (55), this 56 completes a run
     * from 52 to 56.
     */
    public static final int REPORT_TYPE_PUBLISH_SUCCESS = 56;
    public static final int REPORT_TYPE_SUCCESS = 53;

    /**
     * By name, this is the code for the V mediaId step, whose log values are v_mediaId and
     * v_res_mediaId.
     */
    public static final String ERROR_CODE_V_MEDIA_ID = "1540";

    /** debug日志打点 */
    public static final int REPORT_TYPE_ERROR_CHECK = -1;
    /**
     * The small-int report types, from -1 up to 56, are each used once in this class.
     * REPORT_TYPE_ERROR_CHECK holds the only negative value.
     */
    public static final int REPORT_TYPE_ENTER_CAPTURE = 1;
    public static final int REPORT_TYPE_ENTER_PREVIEW = 2;
    public static final int REPORT_TYPE_START_MIXTURE = 3;
    /**
     * START_ and END_ types come in adjacent pairs: 3 and 4 for mixture, and 5 and 6 for
     * redundancy removal. The mixture error follows at 7.
     */
    public static final int REPORT_TYPE_END_MIXTURE = 4;
    public static final int REPORT_TYPE_START_DELET_REDUNDANCE = 5;
    public static final int REPORT_TYPE_END_DELET_REDUNDANCE = 6;
    public static final int REPORT_TYPE_ERROR_MIXTURE = 7;
    public static final int REPORT_TYPE_ONRESUME = 8;
    public static final int REPORT_TYPE_ONPAUSE = 9;
    public static final int REPORT_TYPE_OPEN_CAMERA_SUCC= 10;
    public static final int REPORT_TYPE_OPEN_CAMERA_ERROR= 11;
    public static final int REPORT_TYPE_RECORD_ERROR= 12;
    public static final int REPORT_TYPE_CAMERA_RECORD_START = 13;
    public static final int REPORT_TYPE_CAMERA_RECORD_PAUSE = 14;
    public static final int REPORT_TYPE_CAMERA_RECORD_COMPLETE = 15;
    /**
     * Review playback success and error take 16 and 17. The next value, 18, belongs to
     * REPORT_TYPE_VIDEO_CLIP_ERROR above.
     */
    public static final int REPORT_TYPE_TYPRREVIEW_PLAY_SUCC = 16;
    public static final int REPORT_TYPE_REVIEW_PLAY_ERROR = 17;


    /**
     * These are declared as 21, 23, then 22. By name, each goes with a String code: 1541, 1531 and
     * 1530.
     */
    public static final int REPORT_TYPE_PUBLISH_INFO_ERROR= 21;
    public static final int REPORT_TYPE_PUBLISH_UNKNOWN_ERROR= 23;
    public static final int REPORT_TYPE_PUBLISH_FAILED_ERROR= 22;

    public static final int REPORT_TYPE_PRE_UPLOAD = 55;

    /**设备校验错误*/
    public static final int REPORT_TYPE_ERROR = 24;

    /** perf uploading video event*/
    public final static int REPORT_TYPE_PUBLISH_TRANS_CATCH_ERROR = 19;
    /**
     * By name, 19 goes with ERROR_CODE_TRANS_CATCH (1501), and 20 goes with
     * LOG_VALUE_ERROR_TRANSCODER.
     */
    public final static int REPORT_TYPE_TRANSCODER_ERROR = 20;


    /** K 视频 api access log*/
    public static final int REPORT_TYPE_ACCESSLOG = 27;

    /**K 上传视频状态上报*/
    public static final int REPORT_TYPE_UPLOAD_PROGRESS_STATUS = 28;
    /** K RES_VODTOKEN*/
    public final static int REPORT_TYPE_RES_VODTOKEN = 29;

    /** 从草稿登录*/
    public final static int REPORT_TYPE_LOGIN_FROM_DRAFT = 40;


    //崩溃原因打点
    public final static int REPORT_TYPE_ALBUM_ERROR = 50;

    /** perf album video*/
    public final static int REPORT_TYPE_ENTER_CLIP= 51;
    /** 视频click之后的处理耗时*/
    public static final String LOG_VALUE_VIDEO_CLIP = "video_clip";

    //发布页,点击分享后 情形一、本地相册选取   情形二、预览1秒年视频 情形三、拍摄的视频
    public static final int REPORT_TYPE_PUBLISH_SHARE_CLICK = 26;


    //暂用来标识混音是否成功，成功string.ok
    public static final String LOG_VALUE_RES_PUBLISH = "res_publish"; //value:是否混音成功，成功string.ok,否则string_na


    /**上传视频日志加分类*/
    public static final String LOG_UPLOAD_TYPE_SHOOT = "shoot";
    /**
     * The three upload kinds are shoot, upload and unknown. shoot is the same string as LOG_SHOOT,
     * so the two are interchangeable as values.
     */
    public static final String LOG_UPLOAD_TYPE_UPLOAD = "upload";
    public static final String LOG_UPLOAD_TYPE_UN_KNOW= "unknown";

    /**
     * ab加入日志
     */
    public static final String ERROR_CODE_PUBLISH_INFO_ERROR = "1541";

    public static final String LOG_POS = "pos";

    /**  比如iphone6 拍摄清晰度只有540*960和720*1280，不支持1080p */
    public static final int ERROR_CODE_RECORD_OUTPUt_FILE_FAIL = 1101;

    /**  算法异常，可能是渲染之前获取输入源错误 */
    public static final int ERROR_CODE_RECORD_FU_CERTIFICATE_FAIL = 1102;
    /**  算法校验其他类型异常会报此错误码 */
    public static final int ERROR_CODE_RECORD_FU_CERTIFICATE_OTHER_ERROR = 1103;

    /**  照片和拼接视频数据的解码速度不匹配
     * 照片：下一帧的时候，照片需要重新进行decode工作
     * 拼接视频：下一帧的时候，需要对解码队列进行读取Frame操作
     * drawFrame主要是对数据进行解析
     * */
    public static final int ERROR_CODE_RECORD_FU_DRAWFRAME_1 = 1104;

    /**  视频拼接过程中，从拍摄页到预览页，会返回null引起的解析失败 */
    public static final int ERROR_CODE_RECORD_FU_DRAWFRAME_2 = 1105;

    /** 添加一个纹理ID或者其他错误 */
    public static final int ERROR_CODE_RECORD_FU_DRAWFRAME_3 = 1106;

    /**  CameraSource切换到预览源的拍摄开始时，第一帧能够渲染两次，单帧渲染一次 */
    public static final int ERROR_CODE_RECORD_FU_CAMERA_PREVIEW_FAIL1 = 1107;
    /**
     * This is the second of the two camera preview failure codes, 1107 and 1108.
     */
    public static final int ERROR_CODE_RECORD_FU_CAMERA_PREVIEW_FAIL2 = 1108;
    /**  cameraPreview 播放时出现缺帧，渲染的时候为-1 */
    public static final int ERROR_CODE_RECORD_FU_CAMERA_PREVIEW_LESS0 = 1109;

    /**  纹理id为-1 */
    public static final int ERROR_CODE_RECORD_FU_ENCODE = 1110;

    /**  编码过程中设置展开区域的存储失败次数大于4 */
    public static final int ERROR_CODE_RECORD_FU_ENCODE_START = 1111;

    /**
     * The 11xx record codes fill 1101 to 1115 once each, though 1113 is declared before 1112. A
     * new record code would take 1116.
     */
    public static final int ERROR_CODE_RECORD_FU_ENCODE_STARTING = 1113;

    public static final int ERROR_CODE_RECORD_FU_SET_TEXTUREID = 1112;

    /**  原因：AudioRecord 无法触发
     * 结果：增加最大的失败次数
     * */
    public static final int ERROR_CODE_RECORD_FU_START_AUDIO_ENCODE = 1114;

    /**
     * By name, this pairs with 1114, covering the end of audio encoding after the
     * start-of-audio-encode failure.
     */
    public static final int ERROR_CODE_RECORD_FU_END_AUDIO_ENCODE = 1115;

    /**K EG ICON入口（相册）*/
    public static final String LOG_VALUE_STICKER_EG_MV = "sticker_eg_mv";
    /**K EG ICON入口（拍摄页）*/
    public static final String LOG_VALUE_STICKER_EG_SHOOT = "sticker_eg_shoot";
    /**EG 视频页面的tab*/
    public static final String LOG_TAB_VIDEO_STICKER_EGVIDEO = "video_sticker_egvideo";

    /**点击贴纸收起面板*/
    public static final String LOG_VALUE_STICKER_CANCLE = "sticker_cancle";

    //点贴纸样式的icon
    public static final String LOG_VALUE_STICKER_CHOOSE = "sticker_choose";
    //点页面tab的icon
    public static final String LOG_VALUE_STICKER_CASE = "sticker_case";
    //滑动切换tab的icon
    public static final String LOG_VALUE_STICKER_CASE_SCROLL = "sticker_case_scroll";

    /**拍摄时录制 按钮点击埋点*/
    public static final String LOG_VALUE_STICKER_REC_SWITCH = "sticker_rec_switch";

    /**拍摄相关错误打点*/
    public static final String LOG_CODE_EFFECT_ERROR = "1545";

    /**发布页缩时没成功*/
    public static final String LOG_CODE_TIME_REVERSE_UNFINISHED = "1546";
    /**
     * Each time-reverse failure has a String code and a v_ value: 1546 with
     * v_time_reverse_unfinished, and 1547 with v_time_reverse_error. Duration errors and preview
     * player failures follow the same code-plus-value form with 1549 and 1548.
     */
    public static final String LOG_VALUE_TIME_REVERSE_UNFINISHED = "v_time_reverse_unfinished";

    public static final String LOG_CODE_TIME_REVERSE_ERROR = "1547";
    public static final String LOG_VALUE_TIME_REVERSE_ERROR = "v_time_reverse_error";
    /**视频时间长度异常*/
    public static final String LOG_VALUE_VIDEO_DURATION_ERROR = "video_duration_error";
    /**视频时长校验错误*/
    public static final String LOG_CODE_VIDEO_DURATION_ERROR = "1549";
    /**视频预览播放失败*/
    public static final String LOG_CODE_PREVIEW_PLAYER_ERROR = "1548";
    /**视频预览播放失败*/
    public static final String LOG_VALUE_PREVIEW_PLAYER_ERROR = "v_preview_player";
}
