/*
 * Abstract base for a timed video effect that can be serialized and then rebuilt from JSON as its
 * concrete subclass. The constructor stores the name from getDelegateClassName in className, so
 * the JSON carries a name that createInstance can later load by reflection. Subclasses then
 * produce the processing filter through createFilter.
 */
package com.valrorel.effect.mediautils.cmds;

import android.content.Context;

import com.core.glcore.util.JsonUtil;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * <p>
 * 1. 视频特效
 */

public abstract class VideoFilter<T extends BasicFilter> implements Serializable {

    private String filterType;
    protected long start;
    protected long duration;
    public long timeRangeAdd;
    private String resource;
    private String className;
    private Map<String,Serializable> filterParams = new HashMap<>();
    public TimeRangeScale timeRangeScale;
    public VideoFilter() {
        className = getDelegateClassName();
    }


    public abstract String getDelegateClassName();

    /**
     * Registers VideoDeleagetDeserializable for VideoFilter on JsonUtil before each parse. Any
     * exception gives null.
     */
    public static <T> T createInstance(Class<T> tClass,JsonElement value) {
        T t = null;
        try {
            JsonUtil.registerAdapter(VideoFilter.class,new VideoDeleagetDeserializable());
            t = JsonUtil.getInstance().fromJson(value,tClass);
        } catch (Exception e) {
        }
        return t;
    }

    public static VideoFilter createInstance(String clas, JsonElement value) {
        VideoFilter filter = null;
        try {
            // The class is loaded without running its static initialiser. If it does not extend
            // VideoFilter, asSubclass throws and the method returns null.
            Class<? extends VideoFilter> classLoad = Class.forName(clas, false, VideoFilter.class.getClassLoader())
                    .asSubclass(VideoFilter.class);
            filter = createInstance(classLoad,value);
        } catch (Exception e) {
        }
        return filter;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public abstract T createFilter(Context context);

    public void addParam(String key,Serializable value) {
        filterParams.put(key,value);
    }

    public Map<String, Serializable> getFilterParams() {
        return filterParams;
    }

    /**
     * Extra duration taken from the attached time-range scale, or 0 when no scale is set.
     */
    public long getDurationAdd() {
        return timeRangeScale!=null?timeRangeScale.getTimeAdd():0;
    }
}
