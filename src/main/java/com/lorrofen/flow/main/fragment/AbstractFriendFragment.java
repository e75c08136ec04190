/*
 * Base fragment for friend lists. It builds a RecyclerView with a FriendUserAdapter and lets
 * subclasses supply the header, the empty-state text and the data, which they load in addHeader.
 * Row taps go through followUser to FollowManager and update one row. The batch button, bound by
 * the host activity, marks every followable user and hands their ids to FollowAllSubscriber, which
 * shares this fragment's adapter and sourceType. sourceType is read from the activity intent and
 * sent with every follow call.
 */
package com.lorrofen.flow.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.EmptyViewFactory;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.data.model.main.response.FriendUserListResponse;
import com.lorrofen.flow.main.adapter.FriendUserAdapter;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 好友列表
 */

public abstract class AbstractFriendFragment extends BaseFragment {

    /**
     * Created in setupRecycler during initView, so it is null before then. FollowAllSubscriber
     * replaces its data after a batch follow.
     */
    protected FriendUserAdapter adapter;
    /**
     * Package-private so FollowAllSubscriber can read it. It stays -1 until initView reads the
     * intent extra, and stays -1 when that extra is absent.
     */
    int sourceType = -1;

    protected TextView followAllView;

    public void bindFollowAllView(TextView textView) {
        this.followAllView = textView;
        followAllView.setText(R.string.text_all_follow);
        followAllView.setVisibility(View.GONE);
        // throttleFirst accepts one click and drops the rest for one second, so rapid taps do not
        // send repeated batch requests.
        RxView.clicks(followAllView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(ignored -> {
            List<FriendUserListResponse.FriendUser> data = adapter.getData();
            if (textView.getVisibility() == View.VISIBLE && CollectionUtils.isNotEmpty(data)) {
                LinkedList<FriendUserListResponse.FriendUser> allUsers = new LinkedList<>();
                // 所有用户都放入列表用于刷新，只提交本次需要关注的用户
                rx.Observable.from(data).filter(user -> {
                    int followRelation = user.getFollowRelation();
                    if (followRelation != 0 && followRelation != 2) {
                        allUsers.add(user);
                        return false;
                    }
                    user.setFollowRelation(followRelation == 0 ? 1 : 3);
                    allUsers.add(user);
                    return true;
                }).map(user -> user.getUserId()).toList().subscribe(new FollowAllSubscriber(this, textView, allUsers));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_recycle_view;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // setupRecycler must run first, because the header methods receive the adapter it creates.
        setupRecycler(view);
        addHeader(createHeaderView(adapter), adapter);
        if (getActivity() != null) {
            sourceType = getActivity().getIntent().getIntExtra("params_name_source_type", -1);
        }
    }

    private void setupRecycler(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
        RecyclerViewUtils.setupRecyclerView(recyclerView);
        adapter = new FriendUserAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(EmptyViewFactory.create(getEmptyText()));

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.text_friend_follow) {
                    FriendUserListResponse.FriendUser friendUser = (FriendUserListResponse.FriendUser) adapter.getData().get(position);
                    // When FollowManager calls back, the model is updated, that row is redrawn and
                    // followable users are recounted for the batch button.
                    followUser(friendUser, followRelation -> {
                        friendUser.setFollowRelation(followRelation);
                        adapter.setData(position, friendUser);
                        updateFollowAllVisibility(adapter.getData());
                    });
                }
            }
        });
    }

    /**
     * 关注或取消关注
     */
    private void followUser(FriendUserListResponse.FriendUser friendUser, rx.functions.Action1<Integer> callback) {
        int followRelation = friendUser.getFollowRelation();
        // Relations other than 0 and 2 count as followed and are unfollowed: 1 returns to 0 and
        // every other value goes to 2. Following maps 0 to 1 and 2 to 3.
        if (followRelation != 0 && followRelation != 2) {
            FollowManager.unfollow(getActivity(), friendUser.getUserId(), sourceType,
                    ignored -> callback.call(followRelation == 1 ? 0 : 2));
        } else {
            FollowManager.followRecommend(2, friendUser.getUserId(), sourceType,
                    ignored -> callback.call(followRelation == 0 ? 1 : 3));
        }
    }

    /**
     * 是否显示全关注
     */
    protected void updateFollowAllVisibility(List<FriendUserListResponse.FriendUser> data) {
        // followAllView is null when no host has bound it, and then nothing is shown.
        if (followAllView != null) {
            // 至少两个人未关注时显示
            followAllView.setVisibility(View.GONE);
            // The loop stops at the second followable user. For relations [1, 0, 3, 2], the count
            // reaches 2 at the last entry and the button becomes visible.
            int canFollowNum = 0;
            for (FriendUserListResponse.FriendUser user : data) {
                int followRelation = user.getFollowRelation();
                if (followRelation == 0 || followRelation == 2) {
                    canFollowNum++;
                }
                if (canFollowNum > 1) {
                    followAllView.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    protected abstract void addHeader(View headerView, FriendUserAdapter adapter);

    protected abstract View createHeaderView(FriendUserAdapter adapter);

    protected abstract String getEmptyText();
}
