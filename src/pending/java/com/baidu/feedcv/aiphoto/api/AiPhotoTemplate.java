/*
 * Describes an album template: type, titles, a date range, an expected photo count, extra info and
 * the JSON it came from. loadFromJson parses that JSON, turns the date strings into Calendars, and
 * wraps any failure in AiPhotoException with the input-parameter code.
 */
package com.baidu.feedcv.aiphoto.api;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/***
 * 相册模板类
 */
public class AiPhotoTemplate {
    private String type;//类型，同AlbumTemplateDef中定义
    private String title;
    private String subTitle;
    private Calendar startDate;//开始时间
    private Calendar endDate;//结束时间，该时间应该稍大于startDate
    private int num;//照片数量期望值
    private String extraInfo;//额外信息,比如某些纪念日可能媒体文件选择的URI比较特殊,或需要临时进行设置等
    private String originalJson;

    /**
     * Argument order differs from field order: type, title and subTitle come first, and
     * originalJson comes last.
     */
    public AiPhotoTemplate(String type,String title,String subTitle,Calendar startDate, Calendar endDate, int num, String extraInfo,String originalJson) {
        this.type = type;
        this.startDate = startDate;
        this.endDate = endDate;
        this.num = num;
        this.extraInfo = extraInfo;
        this.originalJson = originalJson;
        this.title = title;
        this.subTitle = subTitle;
    }

    /**
     * Required keys are type, start_date, end_date and num; getString and getInt throw when one is
     * absent or of the wrong type, and that exception is caught below.
     */
    public static AiPhotoTemplate loadFromJson(String jsonStr){
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            String type = jsonObject.getString("type");
            String startDateStr = jsonObject.getString("start_date");
            String endDateStr = jsonObject.getString("end_date");
            int num = jsonObject.getInt("num");
            // Dates must look like 2019-05-20; SimpleDateFormat is lenient by default, so
            // out-of-range parts such as month 13 roll over instead of failing, and parsing uses
            // the default time zone.
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            // get the start date.
            Calendar startCal = Calendar.getInstance();
            Date startDate = sdf.parse(startDateStr);
            // setTime replaces the current moment taken by getInstance, leaving the start at
            // midnight of the parsed day.
            startCal.setTime(startDate);

            // get the end date.
            Calendar endCal = Calendar.getInstance();
            Date endDate = sdf.parse(endDateStr);
            endCal.setTime(endDate);

            // the end date is include in the time section, so we need set the time to 23:59:59
            endCal.set(Calendar.HOUR, 23);
            endCal.set(Calendar.MINUTE, 59);
            endCal.set(Calendar.SECOND, 59);

            // optString returns a default instead of throwing, so these three keys may be left
            // out.
            String extInfo = jsonObject.optString("ext_info");
            String title = jsonObject.optString("title");
            String subTitle = jsonObject.optString("sub_title");

            // The raw input string is kept unchanged as originalJson.
            return new AiPhotoTemplate(type,title,subTitle,startCal,endCal,num,extInfo,jsonStr);
        } catch (Exception e) {
            // Any failure, whether from JSON reading or date parsing, becomes
            // CODE_INPUT_PARAM_ERROR, with e passed along.
            throw new AiPhotoException("输入参数错误",e,AiPhotoErrorCode.CODE_INPUT_PARAM_ERROR);
        }
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public int getNum() {
        return num;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
