/*
 * Reads camera-folder photos, and videos when the config allows, from MediaStore on a background
 * thread. It filters them by extension, aspect ratio, duration and resolution, then groups them
 * into albums. Albums are keyed by the configured main and sub-theme date ranges and by capture
 * day, and some days are renamed to holiday titles. doInBackground fills albumEntityList, then
 * mDateList (counts) and mAlbumTypeList (items) side by side, and publishes the titles that reach
 * minNum through the result listener. It then starts the AI search and scores and preselects
 * photos for each album through chooseSelectedEntity. The AI search runs on a shared single-thread
 * executor and writes smart albums into the synchronized mSmartList, mThumbnailList and
 * mAlbumDectectedTypeList while the date-based pass is still running.
 */
package com.baidu.ugc.aiphoto;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.FaceDetector;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.feedcv.aiphoto.api.AiAlbumBean;
import com.baidu.feedcv.aiphoto.api.AiAlbumCallback;
import com.baidu.feedcv.aiphoto.api.AiPhoto;
import com.baidu.feedcv.aiphoto.api.AiPhotoException;
import com.baidu.feedcv.aiphoto.api.AiPhotoSdkManager;
import com.baidu.feedcv.aiphoto.api.AlbumResource;
import com.baidu.ugc.MediaProcessorSdk;
import com.baidu.ugc.bean.AlbumConfigEntity;
import com.baidu.ugc.bean.AlbumEntity;
import com.baidu.ugc.bean.LocalAlbumInfo;
import com.baidu.ugc.editvideo.data.MediaInfo;
import com.baidu.ugc.utils.MediaInfoUtil;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * The Boolean result tells whether the media queries and grouping finished without an exception or
 * a null cursor; params[0] is passed to the AI search as its md5 argument.
 */
public class AlbumLoadTask extends AlbumAsyncTask<String, Void, Boolean> {



    private static final String AI_MODEL_REQUEST = "getaimodels";
    private static final String MIME_TYPE_JPG = "image/jpeg";
    private static final String ALBUMTYPE_SCREENSHOT = "Screenshots";
    private static final String ALBUMTYPE_CAMERA = "Camera";
    /**
     * Volatile because setSelectedTitle can be called from another thread while doInBackground's
     * selection loop reads and clears it.
     */
    private volatile String mSelectedTitle = "";
    //支持视频时长下限，单位毫秒
    private static final int SHORT_VIDEO_MIN_TIME_LONG = 3 * 1000;
    //支持视频时长上限，单位毫秒
    private static final int SHORT_VIDEO_MAX_TIME_LONG = 10 * 60 * 1000;
    /**
     * Not final: when a config is given, the constructor appends a randomly chosen suffix from the
     * config to each holiday title.
     */
    private String YUANDAN_TITLE = "元旦";
    private String WUYI_TITLE = "五一";
    private String GUOQINGJIE_TITLE = "国庆节";
    private String VALENTINE_TITLE = "情人节";
    private String SPRING_TITLE = "春节";
    private String FARTHER_DAY_TITLE = "父亲节";
    private String MOTHER_DAY_TITLE = "母亲节";
    private String CHILDREN_DAY_TITLE = "儿童节";
    //元旦
    private static final String YUANDAN = "1.01";
    //五一
    private static final String WUYI = "5.01";
    //国庆节
    private static final String GUOQINGJIE = "10.01, 10.02, 10.03, 10.04, 10.05, 10.06, 10.07";
    //情人节
    private static final String VALENTINE = "2.14";
    //春节
    private static final String SPRING = "2019.2.03";
    //父亲节
    private static final String FARTHER_DAY = "2018.6.17,2019.6.16, 2020.6.21";
    //母亲节
    private static final String MOTHER_DAY = "2018.6.17,2019.6.16, 2020.5.10";
    //儿童节
    private static final String CHILDREN_DAY = "2018.6.01,2019.6.01, 2020.6.01";

    /**
     * SMART_ALBUM is the type argument sent with AI results in onResult; the date-based pass sends
     * null as that argument.
     */
    public static final String NORMAL_ALBUM = "normal_album";
    public static final String SMART_ALBUM = "smart_album";

    //downconfiguration
    public static final String REPORT_TYPE_DOWNLOAD_CONFIG_ERROR = "1001";
    public static final String REPORT_TYPE_MERGE_UPDATE_ERROR = "1002";
    public static final String REPORT_TYPE_DOWNLOAD_MODEL_ERROR = "1003";
    public static final String REPORT_TYPE_DOWNLOAD_MD5_ERROR = "1004";
    public static final String REPORT_TYPE_DOWNLOAD_ERROR = "1005";
    //aiphoto
    public static final String REPORT_TYPE_AIPHOTO_EXCEPTION = "2001";
    /**
     * Report types sent together with KEY_REPORT_PHOTO_MOMENT; every AI search failure path in
     * this class reports REPORT_TYPE_AIRESULT_ERROR.
     */
    public static final String REPORT_TYPE_AIRESULT_ERROR = "2002";

    public static final String KEY_REPORT_PHOTO_MOMENT = "perf_photomoment_error";


    /**
     * Application context set in the constructor, used for content resolver queries and thumbnail
     * lookups.
     */
    private Context mContext = null;
    // cursor 获得的cursor列表
    private List<LocalAlbumInfo> albumEntityList = new ArrayList<>();
    // 本地相册, 按标题分组
    private HashMap<String, ArrayList<LocalAlbumInfo>> mAlbumTypeList = new HashMap<>();
    // 按日期排序的天数list
    private LinkedHashMap<String, Integer> mDateList = new LinkedHashMap<>();
    //返回的相册标题列表
    private List<String> mAlbumList = Collections.synchronizedList(new LinkedList<String>());
    //for smart ai
    private List<String> mSmartList = Collections.synchronizedList(new LinkedList<String>());
    // mymoment 按照天数返回的缩略图
    private Map<String, LocalAlbumInfo> mThumbnailList = Collections.synchronizedMap(new HashMap<String, LocalAlbumInfo>());
    //mymoment 记录详情列表
    private Map<String, ArrayList<LocalAlbumInfo>> mAlbumDectectedTypeList = Collections.synchronizedMap(new HashMap<String, ArrayList<LocalAlbumInfo>>());

    /**
     * Maps each smart album key to the "index" read from its type JSON (default 1). It is rebuilt
     * as a LinkedHashMap in ascending index order each time a new key arrives, and that order
     * becomes mSmartList.
     */
    private HashMap<String, Integer> mAITypeIndex = new HashMap<>();
    /**
     * AI types that have already produced an album; startAIModule with one of these types returns
     * without searching again.
     */
    private ArrayList<String> mSmartTypeList = new ArrayList<>();

    /**
     * Compact trace of skipped rows: 'E' for an empty path, '.' for no extension, the rejected
     * extension itself, the aspect-ratio tag, and 'N' for a missing video file. '<' is added after
     * each cursor and 'Y' on success.
     */
    private StringBuilder mLogInfo = null;
    /**
     * Counts every row with an accepted extension, including rows later dropped by the size, ratio
     * or duration checks.
     */
    private int mAlbumEntityNum = 0;
    private int mAlbumNumWithLoc = 0;
    /**
     * Static and single-threaded, so AI searches from all instances run one at a time in
     * submission order.
     */
    private static ExecutorService mDetectorService = Executors.newFixedThreadPool(1);

    /**
     * result is set to the same list object as mAlbumList in the constructor.
     */
    protected String resultCode = "";
    protected boolean interrupt = false;
    protected Object result = null;
    protected BaseTask.OnTaskResultListener resultListener = null;

    private int mYear;
    private int mMonth;
    private int mDay;
    private String mLastYearDay;
    private static long ONE_MONTH = -1702967296L;
    private AlbumDataManager.OnLoadResultListener mFaceDetectListner;
    AlbumConfigEntity mMemoryEntity;
    /**
     * Static; reset before each search and after each onGenerateAlbum, so the logged cost is the
     * time since the previous callback or since the search started.
     */
    public static long beginTime = 0;
    long mFirstFiveLoadTime, mTotalTime;
    /**
     * minNum is the minimum item count for an album to be listed or for an AI result to be kept.
     * maxNum caps how many items chooseSelectedEntity stores. selectNum is how many items are
     * preselected, and 0 means fall back to minNum.
     */
    private int minNum, maxNum;
    private String mainStart, mainEnd, mainTitle;
    private int selectNum;
    private ArrayList<AlbumEntity> subMainAlbumList;

    /**
     * Captures today's date for checkIfSameDay and copies the config values. mTitleSuffix must be
     * non-empty, because Random.nextInt throws IllegalArgumentException for a bound of 0.
     */
    public AlbumLoadTask(Context context, AlbumConfigEntity memoryEntity, BaseTask.OnTaskResultListener listener) {
        mContext = context.getApplicationContext();
        result = mAlbumList;
        setOnResultListener(listener);
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mLastYearDay = mYear + "." + mMonth + "." + mDay;

        mMemoryEntity = memoryEntity;
        if (mMemoryEntity != null) {
            // Each holiday draws its own suffix, so two holidays can end up with different
            // suffixes.
            Random randTitle = new Random();
            ArrayList<String> titleNameList = mMemoryEntity.mTitleSuffix;
            int titleNamesize = titleNameList.size();
            YUANDAN_TITLE = YUANDAN_TITLE + titleNameList.get(randTitle.nextInt(titleNamesize));
            WUYI_TITLE = WUYI_TITLE + titleNameList.get(randTitle.nextInt(titleNamesize));
            GUOQINGJIE_TITLE = GUOQINGJIE_TITLE + titleNameList.get(randTitle.nextInt(titleNamesize));
            VALENTINE_TITLE = VALENTINE_TITLE + titleNameList.get(randTitle.nextInt(titleNamesize));
            SPRING_TITLE = SPRING_TITLE + titleNameList.get(randTitle.nextInt(titleNamesize));
            FARTHER_DAY_TITLE = FARTHER_DAY_TITLE + titleNameList.get(randTitle.nextInt(titleNamesize));
            MOTHER_DAY_TITLE = MOTHER_DAY_TITLE + titleNameList.get(randTitle.nextInt(titleNamesize));
            CHILDREN_DAY_TITLE = CHILDREN_DAY_TITLE + titleNameList.get(randTitle.nextInt(titleNamesize));

            minNum = mMemoryEntity.minPhotoNum;
            maxNum = mMemoryEntity.maxPhontoNum;
            mainStart = mMemoryEntity.mainStart;
            mainEnd = mMemoryEntity.mainEnd;
            mainTitle = mMemoryEntity.mainTitle;
            selectNum = mMemoryEntity.selectPhotoNum;
            subMainAlbumList =mMemoryEntity.subAlbumList;
        }
    }

    /**
     * Cancels through the base task with interruption allowed, then sets the interrupt flag.
     */
    public void cancel() {
        super.cancel(true);
        this.interrupt = true;
    }

    public void setOnResultListener(BaseTask.OnTaskResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * True only while the calendar day equals the one captured at construction; the day-keyed
     * groups are built relative to that date.
     */
    public boolean checkIfSameDay() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (mYear == year && mMonth == month && mDay == day) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The given title is scored and selected ahead of the others in doInBackground's selection
     * loop, if that loop has not yet passed it.
     */
    public void setSelectedTitle(String title) {
        mSelectedTitle = title;
    }

    public void setDetectedListener(AlbumDataManager.OnLoadResultListener mListener) {
        mFaceDetectListner = mListener;
    }

    /**
     * Returns the count of rows with accepted extensions, not the number of items kept after
     * filtering.
     */
    public int getAllPhotoNum() {
        return mAlbumEntityNum;
    }

    /**
     * Steps run in order: read the photo cursor, read the video cursor, sort, group into theme and
     * day albums, publish qualifying titles, start the AI search, then score each album. Any
     * exception before publishing returns false.
     */
    @Override
    protected Boolean doInBackground(String... params) {

        // stime is the start of the mainStart day and etime the last second of the mainEnd day,
        // both in epoch milliseconds so they compare with item.date.
        long stime = AlbumDataManager.getStringToDate(mainStart, "yyyy-MM-dd");
        long etime = AlbumDataManager.getStringToDate(mainEnd + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        mLogInfo = new StringBuilder();
        // Counters are reset at the start of each run, and mLogInfo gets a fresh builder.
        mAlbumEntityNum = 0;
        mAlbumNumWithLoc = 0;

        long begin = System.currentTimeMillis();
        // Defaults are 3 s to 10 min. The config gives seconds, which are multiplied by 1000. If
        // maxTimePhotoLimit parses but minTimePhotoLimit does not, the new maximum stays and the
        // default minimum remains.
        int defMaxTime = SHORT_VIDEO_MAX_TIME_LONG;
        int defMinTime = SHORT_VIDEO_MIN_TIME_LONG;
        mLogInfo.append("defRange[").append(defMinTime).append(',').append(defMaxTime).append("], ");
        try {
            defMaxTime = Integer.parseInt(mMemoryEntity.maxTimePhotoLimit) * 1000;
            defMinTime = Integer.parseInt(mMemoryEntity.minTimePhotoLimit) * 1000;
            mLogInfo.append("Range[").append(defMinTime).append(',').append(defMaxTime).append("], ");
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }

        try {
            //获取相机拍的图片
            final String[] imageSqlSelectionArgs = {
                    ALBUMTYPE_CAMERA,
                    "相机",
                    "DCIM",
                    "Selfie"
            };
            // Only images whose bucket name is one of the four arguments are returned. The
            // DATE_TAKEN order is later replaced by the Collections.sort call.
            Cursor cursor_Image = mContext.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null,
                    //where
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " IN (" +
                            "?,?,?,?" +
                            ")",
                    //param
                    imageSqlSelectionArgs,
                    //order by
                    MediaStore.Images.Media.DATE_TAKEN + " DESC"
            );
            // A null cursor ends the task with false before any grouping or listener call.
            if (cursor_Image == null) {
                mLogInfo.append("sqlQurey:null, ");
                return false;
            }
            mLogInfo.append("sqlQureySize:").append(cursor_Image.getCount()).append(", ");
            try {
                // getColumnIndexOrThrow throws if a column is absent; the catch below turns that
                // into a false result, and finally closes the cursor.
                int dataIdx = cursor_Image.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int sizeIdx = cursor_Image.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
                int widthIdx = cursor_Image.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH);
                int heightIdx = cursor_Image.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT);
                int latIdx = cursor_Image.getColumnIndexOrThrow(MediaStore.Images.Media.LATITUDE);
                int lngIdx = cursor_Image.getColumnIndexOrThrow(MediaStore.Images.Media.LONGITUDE);
                int datetimeIdx = cursor_Image.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);
                int idIdx = cursor_Image.getColumnIndexOrThrow(MediaStore.Images.Media._ID);

                while (cursor_Image.moveToNext()) {
                    String filePath = cursor_Image.getString(dataIdx);
                    if (TextUtils.isEmpty(filePath)) {
                        mLogInfo.append('E');
                        continue;
                    }
                    // The extension is taken from the last dot. For example, "IMG.JPG" gives
                    // ".jpg" after lowercasing and is accepted, while "a.b/c" gives ".b/c" and is
                    // rejected.
                    int pos = filePath.lastIndexOf('.');
                    if (pos < 0) {
                        mLogInfo.append(".");
                        continue;
                    }
                    String subfilePath = filePath.substring(pos).toLowerCase();
                    boolean bPortrait = ".png".equals(subfilePath)
                            || ".jpeg".equals(subfilePath) || ".jpg".equals(subfilePath);
                    if (!bPortrait) {
                        mLogInfo.append(subfilePath);
                        continue;
                    }

                    // Counted before the width and ratio checks, so rejected-but-valid-type files
                    // still add to the total.
                    mAlbumEntityNum++;
                    long size = cursor_Image.getLong(sizeIdx);
                    int width = cursor_Image.getInt(widthIdx);
                    int height = cursor_Image.getInt(heightIdx);
                    // Skipping a non-positive width also keeps the division below from using zero.
                    if (width <= 0) {
                        mLogInfo.append("width <= 0");
                        continue;
                    }
                    // The ratio is height/width. Landscape images are dropped above 0.75:
                    // 4000x3000 gives 0.75 and is kept, 1200x1000 gives 0.833 and is dropped.
                    // Portrait or square images are dropped above 2.5: 1080x2400 gives 2.22 and is
                    // kept.
                    float tmpHeight = (float) height / width;
                    if (width > height) {
                        if (tmpHeight > 0.75) {
                            mLogInfo.append("3:4");
                            continue;
                        }
                    } else {
                        if (tmpHeight > 2.5) {
                            mLogInfo.append("2.5");
                            continue;
                        }
                    }

                    // Only strictly positive latitude and longitude count toward the location
                    // statistic; a stored 0,0 does not.
                    double lat = cursor_Image.getDouble(latIdx);
                    double lng = cursor_Image.getDouble(lngIdx);
                    // Photo dates are DATE_TAKEN in milliseconds; video dates below come from
                    // DATE_ADDED seconds multiplied by 1000, so both compare on the same scale.
                    long date = cursor_Image.getLong(datetimeIdx);
                    if (lat > 0 && lng > 0) mAlbumNumWithLoc++;

                    LocalAlbumInfo entity = new LocalAlbumInfo();
                    entity.setUri(filePath);
                    entity.setSize(size);
                    entity.width = width;
                    entity.height = height;
                    entity.date = date;
                    entity.imageId = cursor_Image.getInt(idIdx);
                    albumEntityList.add(entity);
                }
            } catch (Exception ex) {
                mLogInfo.append(ex.getMessage()).append(',');
                return false;
            } finally {
                if (cursor_Image != null && !cursor_Image.isClosed()) {
                    cursor_Image.close();
                }
                mLogInfo.append('<');
            }

            String[] videoSqlSelectionArgs = {
                    ALBUMTYPE_CAMERA,
                    "相机",
                    "DCIM",
                    "Video"
            };
            // Same bucket filter as for photos, but with "Video" as the fourth bucket name.
            Cursor cursor = mContext.getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    null,
                    //where
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " IN (" +
                            "?,?,?,?" +
                            ")",
                    //param
                    videoSqlSelectionArgs,
                    //order by
                    MediaStore.Video.Media.DATE_ADDED + " DESC"
            );
            if (cursor == null) {
                mLogInfo.append("sqlQurey:null, ");
                return false;
            }
            mLogInfo.append("sqlQureySize:").append(cursor.getCount()).append(", ");
            // Video rows are only read when videoMixSwitch is 1; the query and its size log happen
            // either way.
            if (mMemoryEntity.videoMixSwitch == 1) {
                try {
                    int dataIdx = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    int durationIdx = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                    int sizeIdx = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                    int widthIdx = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH);
                    int heightIdx = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT);
                    int datetimeIdx = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED);
                    int latIdx = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.LATITUDE);
                    int lngIdx = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.LONGITUDE);

                    while (cursor.moveToNext()) {
                        String filePath = cursor.getString(dataIdx);
                        if (TextUtils.isEmpty(filePath)) {
                            mLogInfo.append('E');
                            continue;
                        }
                        int pos = filePath.lastIndexOf('.');
                        if (pos < 0) {
                            mLogInfo.append(".");
                            continue;
                        }
                        String subfilePath = filePath.substring(pos).toLowerCase();
                        boolean bPortrait = ".mp4".equals(subfilePath)
                                || ".mov".equals(subfilePath);
                        if (!bPortrait) {
                            mLogInfo.append(subfilePath);
                            continue;
                        }

                        mAlbumEntityNum++;
                        // Duration is read with getInt and widened to long before the range
                        // comparison.
                        long duration = cursor.getInt(durationIdx);

                        long size = cursor.getLong(sizeIdx);
                        int width = cursor.getInt(widthIdx);
                        int height = cursor.getInt(heightIdx);
                        long date = cursor.getLong(datetimeIdx);
                        // Durations outside [defMinTime, defMaxTime] are skipped. For example,
                        // 2500 ms with the default 3000 ms minimum is dropped and not logged.
                        if (((duration > defMaxTime) || (duration < defMinTime))) {
                            continue;
                        }
                        double lat = cursor.getDouble(latIdx);
                        double lng = cursor.getDouble(lngIdx);
                        if (lat > 0 && lng > 0) mAlbumNumWithLoc++;

                        // Existence is checked only for videos here; photos are checked later in
                        // chooseSelectedEntity.
                        File file = new File(filePath);
                        if (!file.exists()) {
                            mLogInfo.append('N');
                            continue;
                        }
                        // When MediaStore reports a zero dimension, the size is read from the file
                        // itself. If that returns null, the zeros are passed on to
                        // checkOverSupportSize.
                        if (width == 0 || height == 0) {
                            MediaInfo mediaInfo = MediaInfoUtil.getVideoWidthHeight(Uri.fromFile(file));
                            if (mediaInfo != null) {
                                width = mediaInfo.getVideoWidth();
                                height = mediaInfo.getVideoHeight();
                            }
                        }
                        //屏蔽超过SUPPORT_MAX_VIDEO_SIZE最大上限video分辨率
                        if (LocalAlbumInfo.checkOverSupportSize(width, height))
                            continue;

                        // entity.date is the only field converted from seconds; duration and size
                        // are stored as read.
                        LocalAlbumInfo entity = new LocalAlbumInfo();
                        entity.setUri(filePath);
                        entity.date = date * 1000L;
                        entity.setDuration(duration);
                        entity.setSize(size);
                        entity.width = width;
                        entity.height = height;
                        // mediaType 1 marks a video, which chooseSelectedEntity scores randomly
                        // without decoding a thumbnail.
                        entity.mediaType = 1;
                        // The configured start and end times are seconds, converted to
                        // milliseconds.
                        entity.startTime = (long) (mMemoryEntity.videoStartTime * 1000);
                        entity.endTime = (long) (mMemoryEntity.videoEndTime * 1000);
                        if (duration > defMaxTime) {
                            entity.durationType = 2;
                        } else if (duration < defMinTime) {
                            entity.durationType = 1;
                        } else {
                            entity.durationType = 0;
                        }
                        albumEntityList.add(entity);

                    }
                } catch (Exception ex) {
                    mLogInfo.append(ex.getMessage()).append(',');
                    return false;
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                    mLogInfo.append('<');
                }
            }
            // Photos and videos are sorted together using LocalAlbumInfo's own ordering, so every
            // group list below follows that order.
            Collections.sort(albumEntityList);
            for (LocalAlbumInfo item : albumEntityList) {

                //Main 主题
                if (item.date >= stime && item.date <= etime) {
                    // mDateList and mAlbumTypeList are updated together, so each key's count
                    // equals its list size at this point. Theme albums store item.clone(), while
                    // the day album below stores the item itself.
                    if(mDateList.get(mainTitle)!=null) {
                        Integer num = mDateList.get(mainTitle);
                        mDateList.put(mainTitle,++num);
                        mAlbumTypeList.get(mainTitle).add(item.clone());
                    }else{
                        mDateList.put(mainTitle,1);
                        ArrayList<LocalAlbumInfo> mainList = new ArrayList<>();
                        mainList.add(item.clone());
                        mAlbumTypeList.put(mainTitle,mainList);
                    }
                }

                //submain
                for(AlbumEntity sitem :subMainAlbumList){
                    // Each sub-theme's start and end are parsed for every item and written back
                    // onto the AlbumEntity. The key "title;subTitle" is the same form
                    // checkSubOrMain recognizes, and an item can join several sub-themes.
                    sitem.startTime = AlbumDataManager.getStringToDate(sitem.start, "yyyy-MM-dd");
                    sitem.endTime = AlbumDataManager.getStringToDate(sitem.end +" 24:59:59", "yyyy-MM-dd HH:mm:ss");
                    if(item.date>=sitem.startTime && item.date <= sitem.endTime){
                        String key = sitem.title + ";" + sitem.subTitle;
                        if(mDateList.get(key)!=null){
                            Integer num = mDateList.get(key);
                            mDateList.put(key,++num);
                            mAlbumTypeList.get(key).add(item.clone());
                        }else {
                            mDateList.put(key,1);
                            ArrayList<LocalAlbumInfo> subList = new ArrayList<>();
                            subList.add(item.clone());
                            mAlbumTypeList.put(key, subList);
                        }
                    }
                }

                //with date as key
                String key = AlbumDataManager.getDateToString(item.date, "yyyy.M.dd");
                // The day key looks like "2020.5.07" (unpadded month, padded day). checkHoliday
                // may replace it with "holidayTitle;2020年", so a holiday's items in different
                // years stay separate.
                key = checkHoliday(key);
                if (mDateList.get(key) != null) {
                    Integer num = mDateList.get(key);
                    mDateList.put(key, ++num);
                    mAlbumTypeList.get(key).add(item);
                } else {
                    mDateList.put(key, 1);
                    ArrayList<LocalAlbumInfo> dataList = new ArrayList<>();
                    dataList.add(item);
                    mAlbumTypeList.put(key, dataList);
                }

            }
        } catch (Exception ex) {
            mLogInfo.append(ex.getMessage()).append(',');
            return false;
        }
        ArrayList<String> sub = new ArrayList<>();
        // Iterates in the order keys were first added. Titles with at least minNum items are kept.
        // Main and sub-theme titles go to sub rather than mAlbumList, and each kept title gets a
        // clone of its first item as thumbnail unless one exists.
        for (String title : mDateList.keySet()) {
            if (mDateList.get(title) >= minNum) {
                if(!checkSubOrMain(title,sub)) {
                    mAlbumList.add(title);
                }
                if (!mThumbnailList.containsKey(title)) {
                    mThumbnailList.put(title, mAlbumTypeList.get(title).get(0).clone());
                }

                // Updated while at most five titles are listed, so it ends as the elapsed time at
                // the last qualifying title seen before the list grew past five.
                if (mAlbumList.size() <= 5) {
                    mFirstFiveLoadTime = System.currentTimeMillis() - begin;
                }
            }
        }
        //main or subTitle
        if(sub.size() >0 && sub.get(0).equals(mainTitle)){
            // checkSubOrMain puts the main title at index 0 of sub, so when it qualified the whole
            // sub block leads. Otherwise sub goes after the first date album: [A,B] with sub
            // [S1,S2] becomes [A,S1,S2,B]. With no date albums it goes first.
            mAlbumList.addAll(0,sub);
        }else if(mAlbumList.size()>0){
            mAlbumList.addAll(1,sub);
        }else{
            mAlbumList.addAll(0,sub);
        }

        // The first listener call delivers the titles with a null type, before the AI search and
        // face scoring have run.
        if (resultListener != null) {
            resultListener.onResult(true, null, mAlbumList);
        }
        // A null type requests the full AI search over every configured entry.
        startAIModule(params[0], null);
        // temp holds the selected title once it has been handled early, so it is skipped when the
        // loop reaches it. For [A,B,C] with C selected, the order is C, A, B. If the selected
        // title equals the current one, it is handled in place.
        String temp = "";
        for (String title : mAlbumList) {
            if (!TextUtils.isEmpty(mSelectedTitle) && !mSelectedTitle.equals(title)) {
                temp = mSelectedTitle;
                chooseSelectedEntity(mAlbumTypeList.get(mSelectedTitle), mSelectedTitle);
                mSelectedTitle = "";
            }
            if (!TextUtils.isEmpty(temp) && temp.equals(title)) {
                temp = "";
                continue;
            }
            chooseSelectedEntity(mAlbumTypeList.get(title), title);
        }
        // Total time includes the face detection done in the selection loop; the AI search runs
        // separately and is not included.
        mTotalTime = System.currentTimeMillis() - begin;

        // total_cnt is the thumbnail map size, which can already include smart albums added by the
        // AI thread.
        if(MediaProcessorSdk.getInstance().getUgcSdkReportCallback()!=null){
            List<Map.Entry<String, String>> ext_data = new ArrayList<Map.Entry<String, String>>(1);
            ext_data.add(new AbstractMap.SimpleEntry<String,String>("source_cnt", Long.toString(mAlbumEntityNum)));
            ext_data.add(new AbstractMap.SimpleEntry<String,String>("source_with_loc_cnt",Long.toString(mAlbumNumWithLoc)));
            ext_data.add(new AbstractMap.SimpleEntry<String,String>("time",Long.toString(mTotalTime)));
            ext_data.add(new AbstractMap.SimpleEntry<String,String>("total_cnt", Integer.toString(mThumbnailList.size())));
            MediaProcessorSdk.getInstance().getUgcSdkReportCallback().doOtherKeyReport("perf_timeline", "perf_timeline", "", "", null, "", "", "", ext_data);
        }
        mLogInfo.append('Y');
        return true;
    }

    /**
     * Returns true and records the title in sub when it is the main title or a configured
     * sub-theme key. The main title is inserted at index 0 and sub-themes are appended; a key
     * matching several sub-theme entries is added once per match.
     */
    private boolean checkSubOrMain(String title, ArrayList<String> sub){
        boolean booh = false;
        if(!TextUtils.isEmpty(title)){
            if(title.equals(mainTitle)){
                booh = true;
                sub.add(0,title);
            }else {
                for (AlbumEntity item : subMainAlbumList) {
                    String key = item.title + ";" + item.subTitle;
                    if (title.equals(key)) {
                        sub.add(title);
                        booh = true;
                    }
                }
            }
        }else{
            booh = false;
        }
        return booh;
    }

    /**
     * Returns without work when aiSwitch is 0, or when a non-empty type has already produced an
     * album. A null or empty type searches every entry in aiEntityList.
     */
    public void startAIModule(final String md5, final String type) {
        Log.w("elieen", "startAIModuletye is "+type);
        if(mMemoryEntity.aiSwitch!=0){
        }else{
            return;
        }
        if(TextUtils.isEmpty(type)){
        }else if(mSmartTypeList.contains(type)){
            return;
        }
        // Submitted to the shared single-thread executor, so this returns at once and searches
        // queue behind earlier ones.
        mDetectorService.submit(new Runnable() {
            @Override
            public void run() {
                beginTime = System.currentTimeMillis();
                ArrayList<String> typeList = mMemoryEntity.aiEntityList;
                AiPhoto mAiPhoto;
                mAiPhoto = AiPhotoSdkManager.getInstance();

                // For a specific type, only that single JSON entry from the config's aiEntityList
                // is searched. The config's list itself is left as is.
                if(!TextUtils.isEmpty(type)) {
                    // An entry matches when its JSON "type" field equals type. Entries that fail
                    // to parse are skipped, and if none match, the full list is searched.
                    for(int i=0; i<typeList.size();i++) {
                        String item =typeList.get(i);
                        try{
                            JSONObject obj = new JSONObject(item);
                            if(obj.optString("type").equals(type)){
                                typeList = new ArrayList<>();
                                typeList.add(item);
                                break;
                            }
                        }catch (Exception ex){}

                    }
                }
                try {
                    // The callback may be called several times for one type, with isFinal marking
                    // the last result; each call replaces the stored data for its key.
                    mAiPhoto.searchAlbums(typeList, md5, new AiAlbumCallback() {
                        @Override
                        public void onGenerateAlbum(AiAlbumBean aiAlbumBean, String type, boolean isFinal) {
                            if(aiAlbumBean != null && aiAlbumBean.getData()!=null) {
                                Log.w("elieen", " onGenerateAlbum result type is " + type + " aiAlbumBean param " + aiAlbumBean + " isfinal " + isFinal + " result size is " + aiAlbumBean.getData().size() + "  cost time is " + (System.currentTimeMillis() - beginTime));
                            }else{
                                Log.w("elieen", " onGenerateAlbum result type is " + type + " aiAlbumBean param " + aiAlbumBean + " isfinal " + isFinal + " result is NULL   cost time is " + (System.currentTimeMillis() - beginTime));
                            }
                            if(aiAlbumBean != null && aiAlbumBean.getData()!=null) {
                                // Only results with at least minNum resources become albums;
                                // smaller results are reported with their size and elapsed time.
                                if(aiAlbumBean.getData().size() >= minNum) {

                                    String key = aiAlbumBean.getTitle() + ";" + aiAlbumBean.getSubTitle();
                                    JSONObject obj = null;
                                    try {
                                        // The callback's type argument is parsed as JSON to read
                                        // its "index". If parsing fails, obj stays null: ordering
                                        // and mSmartTypeList are not updated, but the album data
                                        // below is still stored.
                                        obj = new JSONObject(type);
                                    }catch (Exception ex){}

                                    // A new key rebuilds mSmartList. mAITypeIndex is sorted
                                    // ascending by index, with ties keeping their order because
                                    // Collections.sort is stable. For example, {X:3} plus a new Y
                                    // with index 1 gives [Y, X].
                                    if (!mSmartList.contains(key)) {
                                        mSmartList.clear();
                                        if (obj != null) {
                                            mAITypeIndex.put(key, obj.optInt("index",1));
                                            List<Map.Entry<String, Integer>> list = new LinkedList<>(mAITypeIndex.entrySet());
                                            Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
                                                @Override
                                                public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                                                    if (o2.getValue().compareTo(o1.getValue()) > 0) {
                                                        return -1;
                                                    } else if (o2.getValue().compareTo(o1.getValue()) < 0) {
                                                        return 1;
                                                    } else {
                                                        return 0;
                                                    }
                                                }
                                            });
                                            HashMap<String, Integer> tmpMap = new LinkedHashMap<>();
                                            for (Map.Entry<String, Integer> entry : list) {
                                                tmpMap.put(entry.getKey(), entry.getValue());
                                                mSmartList.add(entry.getKey());
                                            }
                                            if (!mSmartList.contains(key))
                                                mSmartList.add(key);
                                            if (!mSmartTypeList.contains(aiAlbumBean.getType()))
                                                mSmartTypeList.add(aiAlbumBean.getType());
                                            mAITypeIndex = tmpMap;
                                        }
                                    }

                                    List<AlbumResource> resourceList = aiAlbumBean.getData();
                                    ArrayList<LocalAlbumInfo> infoList = new ArrayList<>();
                                    // The first min(size, selectNum or minNum) resources are
                                    // preselected. For example, 12 resources with selectNum 0 and
                                    // minNum 6 selects the first 6.
                                    int total = Math.min(resourceList.size(), selectNum ==0? minNum : selectNum);
                                    int count =0;
                                    for (AlbumResource item : resourceList) {
                                        LocalAlbumInfo info = new LocalAlbumInfo();
                                        info.uri = item.getResourcePath();
                                        if (count < total) {
                                            info.isSelected = true;
                                            count++;
                                        }
                                        infoList.add(info);
                                    }

                                    // Without a cover, the thumbnail is a clone of the first
                                    // resource entry.
                                    if (aiAlbumBean.getCover() == null) {
                                        mThumbnailList.put(key, infoList.get(0).clone());
                                    } else {
                                        LocalAlbumInfo info = new LocalAlbumInfo();
                                        info.uri = aiAlbumBean.getCover().getResourcePath();
                                        mThumbnailList.put(key, info);
                                    }

                                    // Details are stored before the listener fires, so a listener
                                    // reading getAlbumDetailList for this key finds them.
                                    mAlbumDectectedTypeList.put(key, infoList);

                                    if (resultListener != null) {
                                        // The listener receives the whole ordered smart list each
                                        // time, not only the new key.
                                        resultListener.onResult(true, SMART_ALBUM, mSmartList);
                                    }
                                }else{
                                    if (MediaProcessorSdk.getInstance().getUgcSdkReportCallback() != null) {
                                        List<Map.Entry<String, String>> ext_data = new ArrayList<Map.Entry<String, String>>();
                                        ext_data.add(new AbstractMap.SimpleEntry<String, String>("message", "type = " + type + ", len = " + String.valueOf(aiAlbumBean.getData().size()) + ", time = " + (System.currentTimeMillis() - beginTime) + ", preview = " + String.valueOf(isFinal)));
                                        MediaProcessorSdk.getInstance().getUgcSdkReportCallback().doOtherKeyReport(KEY_REPORT_PHOTO_MOMENT, REPORT_TYPE_AIRESULT_ERROR, "", "", null, "", "", "", ext_data);
                                    }
                                }
                            }else {
                                if (MediaProcessorSdk.getInstance().getUgcSdkReportCallback() != null) {
                                    List<Map.Entry<String, String>> ext_data = new ArrayList<Map.Entry<String, String>>();
                                    ext_data.add(new AbstractMap.SimpleEntry<String, String>("message", "type = " + type + ", len = null" + ", time = " + (System.currentTimeMillis() - beginTime) + ", preview = " + String.valueOf(isFinal)));
                                    MediaProcessorSdk.getInstance().getUgcSdkReportCallback().doOtherKeyReport(KEY_REPORT_PHOTO_MOMENT, REPORT_TYPE_AIRESULT_ERROR, "", "", null, "", "", "", ext_data);
                                }
                            }
                            // Reset here so the next callback's cost measures from this one.
                            beginTime = System.currentTimeMillis();
                        }

                        // Asynchronous failures reported by the search are logged and reported
                        // with the same code as empty or short results.
                        @Override
                        public void onFail(String s, AiPhotoException e) {
                            Log.w("elieen", " onFail aiphotoexception is type" + s + " " + e.toString());
                            e.printStackTrace();
                            if (MediaProcessorSdk.getInstance().getUgcSdkReportCallback() != null) {
                                List<Map.Entry<String, String>> ext_data = new ArrayList<Map.Entry<String, String>>();
                                ext_data.add(new AbstractMap.SimpleEntry<String, String>("message", e.toString()));
                                MediaProcessorSdk.getInstance().getUgcSdkReportCallback().doOtherKeyReport(KEY_REPORT_PHOTO_MOMENT, REPORT_TYPE_AIRESULT_ERROR, "", "", null, "", "", "", ext_data);
                            }
                        }
                    });
                }catch (Exception ex){
                    // Exceptions thrown directly by searchAlbums are caught here, so the executor
                    // thread continues with later submissions.
                    Log.w("elieen", " searchAlbums crash is "+ ex.toString());
                    if (MediaProcessorSdk.getInstance().getUgcSdkReportCallback() != null) {
                        List<Map.Entry<String, String>> ext_data = new ArrayList<Map.Entry<String, String>>();
                        ext_data.add(new AbstractMap.SimpleEntry<String, String>("message", ex.toString()));
                        MediaProcessorSdk.getInstance().getUgcSdkReportCallback().doOtherKeyReport(KEY_REPORT_PHOTO_MOMENT, REPORT_TYPE_AIRESULT_ERROR, "", "", null, "", "", "", ext_data);
                    }
                }
            }
        });
    }

    /**
     * Returns the live map, ordered by index once a smart album with a JSON type has arrived.
     */
    public HashMap<String, Integer> getAITypeIndex() {
        return mAITypeIndex;
    }

    public long getFirstFiveLoadTime() {
        return mFirstFiveLoadTime;
    }

    public long getTotalTime() {
        return mTotalTime;
    }

    /**
     * Scores items in place and removes missing or undecodable files from the given list, which is
     * the group list in mAlbumTypeList. Videos score 10–29, photos with faces 20–39 and photos
     * without faces 0–9. Items with a positive score keep it.
     */
    public void chooseSelectedEntity(ArrayList<LocalAlbumInfo> list, final String title) {
        ArrayList<LocalAlbumInfo> infoList = new ArrayList<>();
        Iterator<LocalAlbumInfo> iterator = list.iterator();
        final Random random = new Random();
        while (iterator.hasNext()) {
            LocalAlbumInfo item = iterator.next();
            File file = new File(item.uri);
            if (!file.exists()) {
                iterator.remove();
                continue;
            }
            if (item.score <= 0) {
                if (item.mediaType == 1) {
                    //为视频自动分配score值
                    item.score = random.nextInt(20) + 10;
                    continue;
                }
                // FaceDetector requires RGB_565 bitmaps, so both the thumbnail and the fallback
                // decode request that config.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                //取得图片的缩略图
                Bitmap bitmap = null;
                try {
                    // Looks up the MediaStore mini thumbnail by the image id read from the cursor;
                    // any throwable leaves bitmap null and triggers the file fallback.
                    bitmap = MediaStore.Images.Thumbnails.getThumbnail(mContext.getContentResolver(), item.imageId, MediaStore.Images.Thumbnails.MINI_KIND, options);
                } catch (Throwable E) {
                    E.printStackTrace();
                }
                if (bitmap != null) {
                    // Finds up to 20 faces; only the returned count is kept in faceNum.
                    FaceDetector faceDetector = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), 20);
                    FaceDetector.Face[] fullResults = new FaceDetector.Face[20];
                    item.faceNum = faceDetector.findFaces(bitmap, fullResults);
                } else {
                    // Decodes the file at a quarter of its width and height; if that also fails,
                    // the item is removed from the album.
                    options.inSampleSize = 4;
                    bitmap = BitmapFactory.decodeFile(item.uri, options);
                    if (bitmap == null) {
                        iterator.remove();
                        continue;
                    }
                    FaceDetector faceDetector = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), 20);
                    FaceDetector.Face[] fullResults = new FaceDetector.Face[20];
                    item.faceNum = faceDetector.findFaces(bitmap, fullResults);
                }
                bitmap.recycle();
                if (item.faceNum > 0) {
                    item.score = random.nextInt(20) + 20;
                } else {
                    item.score = random.nextInt(10);
                }

            }
        }
        // Counts are taken after removals. For example, 30 items with selectNum 0, minNum 6 and
        // maxNum 20 gives minimum 6 and maximum 20.
        int all = list.size();
        int minimum = Math.min(all, selectNum == 0?minNum : selectNum);
        int maximum = Math.min(all, maxNum);
        // An album that fell below minNum after removals is stored whole, with no sorting,
        // preselection or listener call.
        if (all < minNum) {
            mAlbumDectectedTypeList.put(title, list);
            return;
        }
        // Sorts by descending score; equal scores keep their previous order.
        Collections.sort(list, new Comparator<LocalAlbumInfo>() {
            @Override
            public int compare(LocalAlbumInfo o1, LocalAlbumInfo o2) {
                if (o1.score > o2.score)
                    return -1;
                else if (o1.score < o2.score) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        // Marks the top-scoring entries as selected; these flags are set on the shared group list
        // entries, not on copies.
        for (int index = 0; index < minimum; index++) {
            list.get(index).isSelected = true;
        }
        // Only the top maximum entries are stored as the album's detail list; the rest remain in
        // mAlbumTypeList.
        infoList.addAll(list.subList(0, maximum));
        mAlbumDectectedTypeList.put(title, infoList);
        if (mFaceDetectListner != null) {
            // Reports a clone of the highest-scoring entry for the title.
            mFaceDetectListner.faceDetectSuccess(title, list.get(0).clone());
        }
    }

    /**
     * Linear scan; returns false for an empty array.
     */
    public boolean contans(int[] src, int dec) {
        boolean bOK = false;
        for (int i = 0; i < src.length; i++) {
            if (src[i] == dec) {
                bOK = true;
                break;
            }
        }
        return bOK;
    }

    /**
     * Returns null after clearLogInfo or before the first run, otherwise the trace with the
     * accepted-extension count appended.
     */
    public String getLogInfo() {
        return (mLogInfo != null) ? mLogInfo.toString() + ",AbleNum:" + mAlbumEntityNum : null;
    }

    /**
     * Also resets both counters, so getAllPhotoNum returns 0 until the next run.
     */
    public void clearLogInfo() {
        mLogInfo = null;
        mAlbumEntityNum = 0;
        mAlbumNumWithLoc = 0;
    }

    /**
     * Prefers the scored and trimmed list, or the smart album list, for the key, and falls back to
     * the raw group from the date pass.
     */
    public ArrayList<LocalAlbumInfo> getAlbumDetailList(String dateKey) {
        if (mAlbumDectectedTypeList.get(dateKey) != null) {
            return mAlbumDectectedTypeList.get(dateKey);
        }
        return mAlbumTypeList.get(dateKey);
    }

    public LocalAlbumInfo getThumbNail(String title) {
        return mThumbnailList.get(title);
    }

    /**
     * Returns the previous thumbnail for the title, or null if there was none.
     */
    public LocalAlbumInfo updateThumbNail(String title, LocalAlbumInfo info) {
        return mThumbnailList.put(title, info);
    }

    public ArrayList<LocalAlbumInfo> getAlbumSelectedDetailList(String dateKey) {
        return mAlbumDectectedTypeList.get(dateKey);
    }

    /**
     * Replaces the stored list for the key; later getAlbumDetailList calls return this list
     * instead of the raw group.
     */
    public void setAlbumSelectedDetailList(String dateKey, ArrayList<LocalAlbumInfo> list) {
        mAlbumDectectedTypeList.remove(dateKey);
        mAlbumDectectedTypeList.put(dateKey, list);
    }

    /**
     * Example: "2019.2.14" splits into year "2019" and day "2.14", which VALENTINE contains,
     * giving the Valentine title, then ";2019年". Month-day holidays match the day part, and
     * year-specific holidays match the whole key; the first match wins.
     */
    public String checkHoliday(String dateKey) {
        StringBuilder sb = null;
        String str = dateKey;
        String holidayTitle = null;
        // A key with no dot, or one starting with a dot, is returned unchanged.
        int group = str.indexOf(".");
        if (group > 0) {
            String yearStr = str.substring(0, group);
            String dayStr = str.substring(group + 1);
            if (YUANDAN.contains(dayStr)) {
                holidayTitle = YUANDAN_TITLE;
            } else if (WUYI.contains(dayStr)) {
                holidayTitle = WUYI_TITLE;
            } else if (GUOQINGJIE.contains(dayStr)) {
                holidayTitle = GUOQINGJIE_TITLE;
            } else if (VALENTINE.contains(dayStr)) {
                holidayTitle = VALENTINE_TITLE;
            } else if (SPRING.contains(dateKey)) {
                holidayTitle = SPRING_TITLE;
            } else if (FARTHER_DAY.contains(dateKey)) {
                holidayTitle = FARTHER_DAY_TITLE;
            } else if (MOTHER_DAY.contains(dateKey)) {
                holidayTitle = MOTHER_DAY_TITLE;
            } else if (CHILDREN_DAY.contains(dateKey)) {
                holidayTitle = CHILDREN_DAY_TITLE;
            }
            if (!TextUtils.isEmpty(holidayTitle)) {
                sb = new StringBuilder(holidayTitle);
                sb.append(";").append(yearStr).append("年");
                return sb.toString();
            }
        }
        return str;
    }

}
