/*
 * Screen for writing and sending a post, with its content shown by a SchoolBibiSendFeedFragment
 * under the base header. The activity itself mainly routes results: each request code it gets back
 * from a picker page is turned into a call on the fragment. These cover a photo taken, photos
 * picked from the album, a role chosen and a topic chosen. start only puts in the topic name,
 * which SchoolBibiMainActivity sends as an empty string.
 */
package com.lorrofen.flow.bibi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.bibi.data.SchoolBibiRoleData;
import com.lorrofen.flow.bibi.fragment.SchoolBibiSendFeedFragment;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 发表Bibi页面
 */

public class SchoolBibiSendFeedActivity extends BaseSwipeBackActivity {

    public static void start(Context context, String topicName) {
        Bundle bundle = new Bundle();
        bundle.putString("key_topic_name", topicName);
        ActivityLauncher.startContextActivityWithBundle(context, SchoolBibiSendFeedActivity.class, bundle);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.text_bibi);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (SchoolBibiSendFeedFragment) Fragment.instantiate(this, SchoolBibiSendFeedFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((SchoolBibiSendFeedFragment)fragment).setTitleBar(headerView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch first checks that data is not null, so a result that comes back without an
        // intent is ignored.
        if (data != null && requestCode == 4105) {
            // 发送拍摄的照片
            String filePath = data.getStringExtra("key_take_picture_result");
            ((SchoolBibiSendFeedFragment)fragment).addPhoto(filePath);
        }
        // 4352 is the code SchoolBibiPhotoAlbumActivity.start uses.
        if (data != null && requestCode == 4352) {
            // 选择图片
            String json = data.getStringExtra("key_select_photos_data");
            // A TypeToken is needed because List<String>.class cannot keep the element type, and
            // without it Gson would not know to build a list of strings.
            List<String> photos = JsonUtils.getPlainGson().fromJson(json, new TypeToken<List<String>>(){}.getType());
            ((SchoolBibiSendFeedFragment) fragment).addPhotos(photos);
        }
        // 8192 is the code SchoolBibiChooseRoleActivity.start uses, and the role is read back
        // under the key it wrote.
        if (data != null && requestCode == 8192) {
            // 选择身份
            String json = data.getStringExtra("key_role_data");
            SchoolBibiRoleData roleData = JsonUtils.getPlainGson().fromJson(json, SchoolBibiRoleData.class);
            ((SchoolBibiSendFeedFragment) fragment).setRoleData(roleData);
        }
        if (data != null && requestCode == 12288) {
            // 选择话题
            String topicName = data.getStringExtra("key_select_topic_name");
            ((SchoolBibiSendFeedFragment) fragment).setContent(topicName);
        }
    }
}
