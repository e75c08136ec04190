/*
 * Stores one follow-guide recommendation object as JSON in a private SharedPreferences file and
 * reads it back in the constructor. Lombok's @Data supplies accessors for it and for
 * shouldSwitchRecommend. saveData writes only the recommendation, so the switch flag lives only in
 * memory.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;
import android.util.Log;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.main.response.FeedDataListResponse;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class FollowGuideRecommendDataProvider extends AbstractDataProvider {
    private static final String TAG = "wyq_FollowGuide";

    private static final String SP_NAME = "FollowGuideRecommendDataProvider";

    private static final String KEY_GUIDE_RECOMMEND_BEAN = "key_guide_recommend_bean";
    private static final String KEY_GUIDE_RECOMMEND_SWITCH = "key_guide_recommend_switch";

    /**
     * Not read by loadData or written by saveData; it starts as false with each new instance.
     */
    private boolean shouldSwitchRecommend;
    private FeedDataListResponse.HomeFollowGuideRecommend homeFollowGuideRecommend;

    public FollowGuideRecommendDataProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }

    @Override
    protected void loadData() {
        try {
            String guideRecommendData = sharedPreferences.getString(KEY_GUIDE_RECOMMEND_BEAN, "");
            // With nothing stored, the empty default string is parsed. Any failure is caught
            // below, leaving the field as it was, which is null on first load.
            homeFollowGuideRecommend = JsonUtils.getPlainGson().fromJson(guideRecommendData, FeedDataListResponse.HomeFollowGuideRecommend.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logs the loaded object, which is null when nothing was stored or parsing failed.
        Log.d(TAG, "loadData: " + homeFollowGuideRecommend);
    }

    @Override
    public void saveData() {
        // Failures are printed and swallowed, so a failed save leaves the old stored value in
        // place.
        try {
            sharedPreferences.edit()
                    .putString(KEY_GUIDE_RECOMMEND_BEAN, JsonUtils.getPlainGson().toJson(homeFollowGuideRecommend))
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
