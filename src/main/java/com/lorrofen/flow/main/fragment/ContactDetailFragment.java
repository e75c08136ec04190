/*
 * Shows the contact list that ContactDetailActivity puts in the activity intent. onCreate reads
 * the list, and the base class's initView later uses it through createHeaderView, which shows the
 * contact count, and addHeader, which loads the list into the adapter and sets the follow-all
 * visibility.
 */
package com.lorrofen.flow.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.StringUtils2;
import com.lorrofen.flow.common.LayoutInflaterUtils;
import com.lorrofen.flow.data.model.main.response.FriendUserListResponse;
import com.lorrofen.flow.main.adapter.FriendUserAdapter;

import java.util.List;

/**
 * 通讯录详情列表
 */

public class ContactDetailFragment extends AbstractFriendFragment {

    private List<FriendUserListResponse.FriendUser> contacts = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is absent or the read throws, contacts stays null and the header's count
        // text is never set.
        try {
            contacts = (List<FriendUserListResponse.FriendUser>) getActivity().getIntent().getSerializableExtra("contact_list");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected String getEmptyText() {
        return StringUtils2.getString(R.string.text_non_friend_join_flow);
    }

    @Override
    protected void addHeader(View headerView, FriendUserAdapter adapter) {
        if (headerView != null) {
            adapter.addHeaderView(headerView);
        }
        // Visibility is computed from the same list before that list is handed to the adapter.
        updateFollowAllVisibility(contacts);
        adapter.setNewData(contacts);
    }

    @Override
    protected View createHeaderView(FriendUserAdapter adapter) {
        View headerView = LayoutInflaterUtils.inflate(R.layout.layout_header_contact_detail);
        TextView textContacts = (TextView) headerView.findViewById(R.id.text_contacts);
        if (CollectionUtils.isNotEmpty(contacts)) {
            Log.d("contact", "initHeaderView: ");
            // text_d_s formats the list size together with the friend-count label, so 12 contacts
            // give 12 followed by that label.
            textContacts.setText(StringUtils2.getString(R.string.text_d_s, contacts.size(),
                    StringUtils2.getString(R.string.text_friend_count)));
        }
        return headerView;
    }

}
