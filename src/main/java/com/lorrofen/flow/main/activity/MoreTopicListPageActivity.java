package com.lorrofen.flow.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.main.fragment.MoreTopicListPageFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

import java.util.List;

/**
 * Hosts MoreTopicListPageFragment; the recommended topics travel as JSON under
 * "key_recommend_topic_list", which the fragment reads from this intent.
 */
public class MoreTopicListPageActivity extends BaseSwipeBackActivity {

    public static void start(Context context, List topics) {
        Bundle bundle = new Bundle();
        bundle.putString("key_recommend_topic_list", JsonUtils.getPlainGson().toJson(topics));
        ActivityLauncher.startContextActivityWithBundle(context, MoreTopicListPageActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (MoreTopicListPageFragment) Fragment.instantiate(this, MoreTopicListPageFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.text_look_more_topic);
    }
}
