package com.lorrofen.flow.nearbyschool.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.data.model.main.response.OnLineListBean;
import com.lorrofen.flow.utils.ActivityLauncher;

import java.util.List;

/**
 * Students of a school or nearby: hosts NearStudentFragment, which draws its own header and reads
 * the title, the users already shown (as JSON), the school and the student type from this intent.
 */
public class NearStudentActivity extends BaseSwipeBackActivity {

    public static void start(Context context, String title, List<OnLineListBean> onlineUsers, String schoolId, int studentType) {
        Bundle bundle = new Bundle();
        bundle.putString("key_near_stu_title", title);
        if (onlineUsers != null) {
            bundle.putString("key_near_online_student_list", JsonUtils.getPlainGson().toJson(onlineUsers));
        }
        bundle.putString("key_school_id", schoolId);
        bundle.putInt("key_school_stu_cur_type", studentType);
        ActivityLauncher.startContextActivityWithBundle(context, NearStudentActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (NearStudentFragment) Fragment.instantiate(this, NearStudentFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    public boolean useTitle() {
        return false;
    }
}
