package com.lorrofen.flow.userprofile.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.userprofile.fragment.ChatFoldStrangerPageFragment;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.LinkedList;

/**
 * 陌生人消息: the folded strangers' sessions, whose last messages travel in the intent.
 */
public class ChatFoldStrangerPageActivity extends BaseSwipeBackActivity {

    public static void start(Context context, LinkedList<IMMessage> messages) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_chat_fold_message_list_data", messages);
        ActivityLauncher.startContextActivityWithBundle(context, ChatFoldStrangerPageActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (ChatFoldStrangerPageFragment) Fragment.instantiate(this, ChatFoldStrangerPageFragment.class.getName());
        replaceFragment(fragment);
    }

    /**
     * The list draws its own title bar.
     */
    @Override
    public boolean useTitle() {
        return false;
    }
}
