/*
 * Shows a titled placeholder screen: start puts a title and content into a bundle and launches
 * this activity, getTitleText reads the title back from the launching intent, and onCreate passes
 * the content to an EmptyFragment under "key_empty_content" before showing it with
 * replaceFragment.
 */
package com.lorrofen.flow.schema.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.commonui.framework.activity.BaseTitleActivity;
import com.lorrofen.flow.nearbyschool.view.EmptyFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * Desc: 无数据占位异常页面
 */
public class EmptyActivity extends BaseTitleActivity {

    @Override
    protected String getTitleText() {
        // Returns null when the intent has no "title" extra, as happens when the activity is
        // launched other than through start.
        return getIntent().getStringExtra("title");
    }

    public static void start(Context context, String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        ActivityLauncher.startContextActivityWithBundle(context, EmptyActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle1 = new Bundle();
        // The intent's "content" extra is copied under the key the fragment's arguments use; a
        // missing extra is passed on as null.
        bundle1.putString("key_empty_content", getIntent().getStringExtra("content"));
        // fragment is not declared here, so it is the inherited field; it is set before
        // replaceFragment, so the field and the shown fragment are the same instance.
        fragment = (EmptyFragment) Fragment.instantiate(this, EmptyFragment.class.getName());
        fragment.setArguments(bundle1);
        replaceFragment(fragment);
    }
}
