/*
 * Drives the followed-users screen. It owns the adapter, pages through the current user's follow
 * list over HTTP, and builds a header of rich users stored in local preferences. setupRecyclerView
 * must run first, because it creates the adapter that the page loader, the load-more listener and
 * the header code all use. nextPage is the shared cursor: loadNextPage sends it and replaces it
 * with the server's next value, and RichFollowLoadMoreListener reads it to decide whether to stop.
 * Clicks on a user go through showUserInfo, which asks the server about the user before telling
 * the outer listener to show them.
 */
package com.lorrofen.flow.main.helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.userprofile.request.BlackListRequest;
import com.lorrofen.flow.data.model.userprofile.response.UserInfoListResponse;
import com.lorrofen.flow.data.persistence.provider.RichDataProvider;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.adapter.RichAdapter;
import com.lorrofen.flow.main.listener.UserInfoListener;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.utils.UserUtils;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;

public class RichListHelper implements UserInfoListener {

    /**
     * Page cursor sent with each request. Before any load it is 0, which loadNextPage treats as
     * the first page; after that it holds the server's next value, and a 0 there makes the
     * load-more listener stop.
     */
    int nextPage = 0;
    /**
     * Created in setupRecyclerView and package-visible so the load-more listener can end loading
     * on it.
     */
    RichAdapter adapter;

    /**
     * Outer listener passed to create; package-visible because RichCellMapper calls it directly to
     * bind header cells.
     */
    UserInfoListener listener;

    /**
     * Local store that supplies the rich users shown in the header.
     */
    private final RichDataProvider richDataProvider = FlowApplication.getSharedPreferenceProvider()
        .getRichDataProvider();

    private RichListHelper() {

    }

    /**
     * The only way to build an instance, since the constructor is private; the listener may be
     * null, and the forwarding and check paths here test for that.
     */
    public static RichListHelper create(UserInfoListener listener) {
        RichListHelper ins = new RichListHelper();
        ins.listener = listener;
        return ins;
    }

    /**
     * Fetches up to 20 users at the nextPage cursor. The reply either replaces the list when the
     * cursor is 0 or is appended, and its next value becomes the new cursor.
     */
    public void loadNextPage() {
        long currentUserId = UserUtils.getCurrentUserId2();
        FlowApplication.getHttpManager()
            .getFollowService()
            .getUserFollowOthersData(currentUserId, currentUserId, 20, nextPage)
            .enqueue(new RepeatLoginResponseListener<UserInfoListResponse>() {

                @Override
                public void success(UserInfoListResponse response) {
                    handleResponse(response);
                }

                public void handleResponse(UserInfoListResponse response) {
                    // A failed status or missing data leaves both the rows and the cursor
                    // unchanged.
                    if (response.isOk() && response.getData() != null) {

                        List<UserInfoDataEntity> list = response.getData().getUserList();
                        if (nextPage == 0) {
                            // the first page also brings the follow header
                            adapter.addHeaderView(
                                ViewUtils.inflateLayoutFromApp(R.layout.item_history_rich_follow_header));
                            // setNewData replaces whatever rows the adapter already had.
                            adapter.setNewData(list);
                        } else {
                            // An empty later page ends paging and returns before the cursor is
                            // updated, so nextPage keeps its old value.
                            if (ObjectUtils.isEmpty2(list)) {
                                adapter.loadMoreEnd(true);
                                return;
                            } else {
                                adapter.addData(list);
                                adapter.loadMoreComplete();
                            }
                        }
                        // Example: if the server answers with next 3, the next load-more asks for
                        // page 3; if it answers 0, the load-more listener ends the list and does
                        // not call back here.
                        nextPage = response.getData().getNext();
                    }
                }

                @Override
                public void failure(int responseCode) {
                    // Marks the pending load-more as failed; the cursor is unchanged, so a retry
                    // asks for the same page again.
                    adapter.loadMoreFail();
                }
            });
    }

    /**
     * Posts the current user id and the target user id to isUserBlack, and calls the outer
     * listener's showUserInfo only when the reply has an OK status. A plain failure code does
     * nothing.
     */
    private void checkUserBlack(long userId, final UserInfoDataEntity entity) {

        long mainUserId = UserUtils.getCurrentUserId2();
        BlackListRequest blackListRequest = new BlackListRequest(mainUserId, userId);
        CommonPostBody blackListBody = new CommonPostBody(blackListRequest);
        FlowApplication.getHttpManager()
            .getFollowService()
            .isUserBlack(blackListBody)
            .enqueue(new RepeatLoginResponseListener<UserInfoListResponse>() {
                @Override
                public void success(UserInfoListResponse response) {
                    handleResponse(response);
                }

                public void handleResponse(UserInfoListResponse response) {
                    if (response.isOk()) {
                        if (listener != null) {
                            listener.showUserInfo(entity);
                        }

                    }
                }

                @Override
                public void failure(int responseCode) {

                }

                // Error text supplied with the response is shown to the user as a toast.
                @Override
                public void failureWithMessageToShow(String msg) {
                    ToastUtils.showToast(msg);
                }
            });
    }

    /**
     * Must be called before loadNextPage or any load-more, since it creates the adapter. The
     * adapter receives this helper as its UserInfoListener, so any listener calls it makes go
     * through the forwarding methods below.
     */
    public void setupRecyclerView(RecyclerView view) {
        adapter = new RichAdapter(this, R.layout.item_rich_history_cell);
        RecyclerViewUtils.setupRecyclerView(view, adapter);

        // The load-more listener reads nextPage and the adapter from this helper.
        adapter.setOnLoadMoreListener(RichFollowLoadMoreListener.create(this), view);

        view.setAdapter(adapter);

        // The mapping in addRichHeader completes synchronously, while the first page arrives
        // through an enqueued callback. So this header is added before the follow header and sits
        // above it.
        addRichHeader();
    }

    /**
     * Builds one cell per stored rich user inside a single header view. Nothing is added when
     * CollectionUtils.hasNonEmptyFirst rejects the stored list.
     */
    private void addRichHeader() {
        final LinearLayout header =
            (LinearLayout) ViewUtils.inflateLayoutFromApp(R.layout.item_history_rich_header);

        LinkedList<UserInfoDataEntity> richs = richDataProvider.getRichs();

        if (CollectionUtils.hasNonEmptyFirst(richs)) {
            // one cell per stored rich user, the header is added once all cells are in
            Observable.from(richs)
                .concatMap(RichCellMapper.create(this))
                .subscribe(new rx.Observer<View>() {

                    @Override
                    public void onCompleted() {
                        adapter.addHeaderView(header);
                    }

                    // An error while inflating or binding a cell is dropped, and onCompleted then
                    // never runs, so the header is not added at all.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(View value) {
                        addCell(value);

                    }

                    public void addCell(View value) {
                        LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Each cell takes the full width with a 16dp left inset, converted to
                        // pixels.
                        params.leftMargin = ViewUtils.dpToPxFromApp(16F);
                        header.addView(value, params);
                    }
                });
        }

    }

    /**
     * Forwards binding requests to the outer listener; with a null listener this does nothing.
     */
    @Override
    public void onUserInfoClick(View view, UserInfoDataEntity userInfoDataEntity) {

        if (listener != null) {
            listener.onUserInfoClick(view, userInfoDataEntity);
        }

    }

    /**
     * A null entity is ignored; otherwise the profile is shown only after the server check in
     * checkUserBlack.
     */
    @Override
    public void showUserInfo(UserInfoDataEntity entity) {
        if (entity != null) {
            long userId = entity.getUserId();
            checkUserBlack(userId, entity);
        }
    }

    /**
     * Left empty: this helper takes no action on these two UserInfoListener callbacks.
     */
    @Override
    public void initState() {

    }

    @Override
    public void refresh() {

    }
}
