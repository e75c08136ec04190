package com.lorrofen.flow.userprofile.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.userprofile.fragment.ChatHistoryPageFragment;

/**
 * 私信列表, opened by the "chat_msg_list" scheme and from IM notifications (whose messages come in
 * the intent).
 */
public class ChatHistoryPageActivity extends BaseSwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (ChatHistoryPageFragment) Fragment.instantiate(this, ChatHistoryPageFragment.class.getName());
        replaceFragment(fragment);
    }

    /**
     * The session list draws its own title bar.
     */
    @Override
    public boolean useTitle() {
        return false;
    }
}
