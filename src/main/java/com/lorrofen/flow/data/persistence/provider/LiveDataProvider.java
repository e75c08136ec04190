/*
 * Persists live-stream beauty settings, an on/off switch and a list of per-type parameter values,
 * in a private SharedPreferences file. loadData runs in the constructor, defaults the switch to
 * on, and seeds the list from every LiveBeautyParamType default when nothing is stored.
 * updateBeautyParamValue writes a value and saves, while getBeautyParamValue reads one and falls
 * back to the type's default. The identity type and the switch setter only touch memory.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.live.entity.LiveBeautyParamData;
import com.lorrofen.flow.data.model.live.type.LiveBeautyParamType;
import com.lorrofen.flow.data.model.live.type.LiveIdentityType;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Live的数据提供器
 */
public class LiveDataProvider extends AbstractDataProvider {

    private static final String SP_NAME = "sp_live_data";

    private static final String KEY_BEAUTY_PARAM_DATA_LIST = "key_beauty_param_data_list";
    private static final String KEY_BEAUTY_SWITCH_STATUS = "key_beauty_switch_status";

    private List<LiveBeautyParamData> beautyParamDataList;
    /**
     * Defaults to true when never stored; setBeautyOn does not save.
     */
    private boolean beautyOn;

    //直播身份类型
    private LiveIdentityType liveIdentityType;

    public LiveIdentityType getLiveIdentityType() {
        return liveIdentityType;
    }

    public void setLiveIdentityType(LiveIdentityType liveIdentityType) {
        this.liveIdentityType = liveIdentityType;
    }

    public boolean isBeautyOn() {
        return beautyOn;
    }

    public void setBeautyOn(boolean beautyOn) {
        this.beautyOn = beautyOn;
    }

    /**
     * Returns the live list itself, so changes made through it persist only after saveData.
     */
    public List<LiveBeautyParamData> getBeautyParamDataList() {
        return beautyParamDataList;
    }

    public LiveDataProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }

    @Override
    public void saveData() {
        // The switch and the list are written in one editor, applied asynchronously.
        sharedPreferences.edit().putBoolean(KEY_BEAUTY_SWITCH_STATUS, beautyOn).putString(KEY_BEAUTY_PARAM_DATA_LIST, JsonUtils.getPlainGson().toJson(beautyParamDataList)).apply();
    }

    public void updateBeautyParamValue(LiveBeautyParamData liveBeautyParamData) {
        if (!CollectionUtils.isEmpty(beautyParamDataList)) {
            for (LiveBeautyParamData paramData : beautyParamDataList) {
                // Types are compared by identity, and only the first entry of that type is
                // changed.
                if (paramData.getBeautyParamType() == liveBeautyParamData.getBeautyParamType()) {
                    paramData.setBeautyParamValue(liveBeautyParamData.getBeautyParamValue());
                    break;
                }
            }
            // Saves even when no entry matched the type. A null or empty list skips both the
            // search and the save.
            saveData();
        }
    }

    public int getBeautyParamValue(LiveBeautyParamType liveBeautyParamType) {
        if (!CollectionUtils.isEmpty(beautyParamDataList)) {
            for (LiveBeautyParamData paramData : beautyParamDataList) {
                if (paramData.getBeautyParamType() == liveBeautyParamType) {
                    return paramData.getBeautyParamValue();
                }
            }
        }
        // For an unknown type or an empty list, the enum's own default value is returned.
        return liveBeautyParamType.getBeautyParamValue();
    }

    @Override
    protected void loadData() {
        // The switch reads as on when nothing was stored.
        beautyOn = sharedPreferences.getBoolean(KEY_BEAUTY_SWITCH_STATUS, true);
        String beautyDataString = sharedPreferences.getString(KEY_BEAUTY_PARAM_DATA_LIST, "[]");
        beautyParamDataList = JsonUtils.getPlainGson().fromJson(beautyDataString, new TypeToken<List<LiveBeautyParamData>>() {
        }.getType());

        // A null or empty result is replaced by one entry per enum constant with its default
        // value. This is saved right away so the next load finds it.
        if (CollectionUtils.isEmpty(beautyParamDataList)) {
            beautyParamDataList = new ArrayList<>();
            for (LiveBeautyParamType paramType : LiveBeautyParamType.values()) {
                beautyParamDataList.add(new LiveBeautyParamData(paramType, paramType.getBeautyParamValue()));
            }
            saveData();
        }
    }
}
