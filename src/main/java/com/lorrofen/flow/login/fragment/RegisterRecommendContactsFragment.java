/*
 * Shows the contact list handed over in the activity intent, lets the user toggle each contact,
 * and on "next" follows the selected ones. It then opens the schoolmate or talent recommendation
 * page and closes the activity. friendList is read in onCreate and given to the adapter in
 * initRecyclerView. Item clicks flip the selected flag on its entries, and sendSelectedContacts
 * reads those flags back. Load-more and lazy loading do nothing, and pull-to-refresh is switched
 * off.
 */
package com.lorrofen.flow.login.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.MiscUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.data.model.main.response.FriendUserListResponse;
import com.lorrofen.flow.login.adapter.RegisterRecommendContactsAdapter;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.utils.SimplePageNavigator;

import java.util.ArrayList;
import java.util.List;

public class RegisterRecommendContactsFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Receives friendList through setNewData; item clicks change entries of friendList.
     */
    RegisterRecommendContactsAdapter adapter;
    String source;
    List<FriendUserListResponse.FriendUser> friendList;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If reading the extra throws, the error is printed and friendList stays null, which
            // leads to the empty view and no follow request.
            friendList = (List<FriendUserListResponse.FriendUser>) getActivity().getIntent().getSerializableExtra("key_contacts_list");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycle_view;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        initTitleBar();
        initRecyclerView();
    }

    private void initTitleBar() {
        // Read first here because both the click handler and the show event below use it.
        source = getActivity().getIntent().getStringExtra("source");

        CustomTitleBarItem titleBarItem = getTitleBar();
        titleBarItem.getLeftIcon().setVisibility(View.GONE);
        titleBarItem.setTitle(ResourceUtils.getString(R.string.text_contact_friend));
        titleBarItem.getRightText().setText(ResourceUtils.getString(R.string.text_next));
        titleBarItem.getRightText().setTextColor(getResources().getColor(R.color.dark));

        titleBarItem.getRightText().setOnClickListener(view -> {
            FlowUBCLogin.eventGuideClick(source, "data2", "contact");
            // Read when "next" is pressed; it defaults to false, which routes to the talent
            // recommendation page.
            boolean hasSchoolUser = getActivity().getIntent().getBooleanExtra("key_has_school_user", false);
            // The follow request is sent before leaving, and its callback ignores the outcome.
            sendSelectedContacts();
            if (hasSchoolUser) {
                SimplePageNavigator.openRecommendSchoolMateFrom(source, "contact");
            } else {
                SimplePageNavigator.openRecommendTalent(source, "contact");
            }
            // Closes the activity right after opening the next page, so back does not return here.
            getActivity().finish();
        });
        FlowUBCLogin.eventShowLogin(source, "data2", "contact");
    }

    private void initRecyclerView() {
        adapter = new RegisterRecommendContactsAdapter();
        RecyclerViewUtils.setupRecyclerView(recyclerView, adapter);
        recyclerView.setAdapter(adapter);
        // The layout includes a refresh container, but this list is fixed, so pulling to refresh
        // is disabled.
        swipeRefreshLayout.setEnabled(false);

        View headerDetailLayout = ViewUtils.inflateLayoutFromApp(R.layout.layout_find_friend_header_detail);
        TextView headerDetailText = (TextView) headerDetailLayout.findViewById(R.id.text_find_friend_header_detail);
        //去掉底部margin
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerDetailText.getLayoutParams();
        // The header text's bottom margin is set to 0 before the header is added to the list.
        layoutParams.bottomMargin = 0;
        headerDetailText.setLayoutParams(layoutParams);

        adapter.addHeaderView(headerDetailLayout);
        // Only when CollectionUtils.hasNonEmptyFirst accepts the list is it shown with a count
        // header; for example, 3 contacts format the header with 3 and the friend-count string.
        if (CollectionUtils.hasNonEmptyFirst(friendList)) {
            adapter.setNewData(friendList);
            headerDetailText.setText(ResourceUtils.getFormattedString(R.string.text_d_s, friendList.size(),
                    ResourceUtils.getString(R.string.text_friend_count)));
        } else {
            // A null or rejected list shows the "no friends joined" empty view and leaves the
            // header count unset.
            adapter.setEmptyView(MiscUtils.createEmptyView(ResourceUtils.getString(R.string.text_non_friend_join_flow)));
        }

        //点击切换联系人的选中状态
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // Flips the clicked entry's flag in friendList itself, then redraws the whole list so
            // the new state shows.
            friendList.get(position).setSelected(!friendList.get(position).isSelected());
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onLoadMoreRequested() {
    }

    public void onLazyLoad() {
    }

    /**
     * Collects the user ids of entries whose selected flag is set. A null list sends nothing.
     */
    final void sendSelectedContacts() {
        if (friendList != null) {
            List<Long> followIds = new ArrayList<>();
            for (FriendUserListResponse.FriendUser friendUser : friendList) {
                if (friendUser.isSelected()) {
                    followIds.add(friendUser.getUserId());
                }
            }

            // The follow call is made only when the collected id list passes hasNonEmptyFirst.
            if (CollectionUtils.hasNonEmptyFirst(followIds)) {
                FollowManager.followFriends(followIds, 28, success -> {
                });
            }
        }
    }
}
