/*
 * Opens a titled screen that hosts ContactDetailFragment, handing it a contact list and a source
 * type through intent extras, and binds the title bar's right text as the fragment's follow-all
 * button.
 */
package com.lorrofen.flow.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.common.AppContextHolder;
import com.lorrofen.flow.commonui.framework.activity.BaseTitleActivity;
import com.lorrofen.flow.data.model.main.response.FriendUserListResponse;
import com.lorrofen.flow.main.fragment.ContactDetailFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录详情列表
 */

public class ContactDetailActivity extends BaseTitleActivity {

    /**
     * Type 0 stores source type 7 and type 1 stores 19. Any other type stores none, so the
     * fragment reads its default of -1. The list is cast to Serializable, so it must be a
     * serializable List implementation.
     */
    public static void start(int type, List<FriendUserListResponse.FriendUser> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("contact_list", (Serializable) list);
        if (type == 0) {
            bundle.putInt("params_name_source_type", 7);
        } else if (type == 1) {
            bundle.putInt("params_name_source_type", 19);
        }
        ActivityLauncher.startContextActivityWithBundle(AppContextHolder.getContext(), ContactDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (ContactDetailFragment) Fragment.instantiate(this, ContactDetailFragment.class.getName());
        showFragment(fragment , getIntent().getExtras(), false);

        ((ContactDetailFragment) fragment).bindFollowAllView(titleBar.getRightText());
    }

    @Override
    protected String getTitleText() {
        return "通讯录好友";
    }

}
