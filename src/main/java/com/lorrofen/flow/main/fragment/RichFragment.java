/*
 * Lets the user pick a person, either from a followed list or from keyword search results, and
 * hands the choice back to the calling activity. initViews binds views, creates the list and
 * search helpers, wires listeners and loads the first page of the followed list. The helpers call
 * back through UserInfoListener to switch which list is visible, fill search rows and report the
 * picked user. Picking saves the user to RichDataProvider and finishes with the user's id and
 * nickname, while cancel and back finish with no data. The keyboard is hidden whenever either list
 * starts scrolling.
 */
package com.lorrofen.flow.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.baidu.flow.share.R;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.FlowSubscriber;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.widget.DrawableClickEditText;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.data.persistence.provider.RichDataProvider;
import com.lorrofen.flow.main.helper.RichListHelper;
import com.lorrofen.flow.main.helper.RichSearchHelper;
import com.lorrofen.flow.main.listener.UserInfoListener;
import com.lorrofen.flow.main.mvp.view.ItemRichSearchUserView;
import com.lorrofen.flow.oss.OssManager;

import rx.Observable;

public class RichFragment extends BaseFragment implements UserInfoListener {

    RichSearchHelper searchHelper;
    private RichListHelper followHelper;
    private RichDataProvider richDataProvider;
    /**
     * Captured in onAttach and returned by getHostActivity, so the result and finish calls use
     * this reference.
     */
    private FragmentActivity activity;
    @Bind(com.lorrofen.flow.R.id.rich_edit_search)
    DrawableClickEditText richEditSearch;
    @Bind(com.lorrofen.flow.R.id.rich_text_cancel)
    TextView richTextCancel;
    @Bind(com.lorrofen.flow.R.id.rich_follow_recycle_view)
    RecyclerView richFollowRecycleView;
    @Bind(com.lorrofen.flow.R.id.rich_search_recycle_view)
    RecyclerView richSearchRecycleView;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * 保存选中的用户并将其返回给调用页面
     */
    @Override
    public void showUserInfo(UserInfoDataEntity userInfo) {
        // Picks are ignored once the host activity is gone or finishing, so nothing is saved or
        // returned then.
        if (getHostActivity() != null && !getHostActivity().isFinishing()) {
            richDataProvider.addRich(userInfo);
            // The user is added and saved before the result is set.
            richDataProvider.saveData();
            Intent intent = new Intent();
            intent.putExtra("rich_user_id", userInfo.getUserId());
            intent.putExtra("rich_user_name", userInfo.getNickName());
            finishWithResult(intent);
        }
    }

    final void finishWithResult(Intent intent) {
        KeyboardUtil.hideKeyboard(richEditSearch);
        // The keyboard is hidden first, while the search box is still attached; the result code is
        // RESULT_OK even when the intent is null, as for cancel and back.
        getHostActivity().setResult(Activity.RESULT_OK, intent);
        getHostActivity().finish();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }

    // 返回时直接结束页面
    @Override
    public void onBackPressed() {
        // finishWithResult runs before the base handler.
        finishWithResult(null);
        super.onBackPressed();
    }

    public Activity getHostActivity() {
        return activity;
    }

    /**
     * 将用户信息绑定到搜索结果条目
     */
    @Override
    public void onUserInfoClick(final View view, UserInfoDataEntity userId) {
        // Observable.just emits the entity synchronously on subscribe, so the row is filled at
        // once on the calling thread.
        Observable
                .just(userId)
                .subscribe(new FlowSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        bindUserInfo((UserInfoDataEntity) o);
                    }

                    public void bindUserInfo(UserInfoDataEntity userInfo) {
                        ItemRichSearchUserView rootView = (ItemRichSearchUserView) view;
                        // A vipFlag of 1 shows the V badge and any other value hides it; the
                        // avatar loads only once OssManager supplies a private URL, so it can
                        // appear after the text fields.
                        rootView.getImageHasV().setVisibility(userInfo.getVipFlag() == 1 ? View.VISIBLE : View.GONE);
                        OssManager.getPrivateUrl(OssFileServerType.AVATAR, userInfo.getAvatarPath(),
                                path -> ImageLoadUtils.load((ImageView) rootView.getImageUserAvatar(), (Object) path));
                        rootView.getTextUserFans().setText(ResourceUtils.getFormattedString(com.lorrofen.flow.R.string.text_rich_fans_count, FormatUtils.formatCount(userInfo.getFollowme())));
                        rootView.getTextUserFlowId().setText(userInfo.getNickId());
                        rootView.getTextUserName().setNameWithVip(userInfo.getNickName(), userInfo.isVipUser());
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return com.lorrofen.flow.R.layout.fragment_rich;
    }


    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        // Views are bound before the helpers receive them, and the helpers exist before the
        // listeners and bindTextChanges use them.
        ButterKnife.bind(this, contentView);
        initHelpers();

        initListeners();

        initState();
        searchHelper.bindTextChanges(progressBar);
        // Starts paging the followed list.
        followHelper.loadNextPage();

        richFollowRecycleView.addOnScrollListener(new OnScrollHideInputListener());
        richSearchRecycleView.addOnScrollListener(new OnScrollHideInputListener());
    }

    public class OnScrollHideInputListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Any non-idle state, dragging or settling, hides the keyboard.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                KeyboardUtil.hideKeyboard(richEditSearch);
            }
        }
    }

    private void initHelpers() {
        richDataProvider = FlowApplication.getSharedPreferenceProvider().getRichDataProvider();
        followHelper = RichListHelper.create(this);
        followHelper.setupRecyclerView(richFollowRecycleView);
        searchHelper = RichSearchHelper.create(this);
        searchHelper.setupSearch(richEditSearch, richSearchRecycleView);
    }


    private void initListeners() {
        richTextCancel.setOnClickListener(view -> finishWithResult(null));
        richEditSearch.setOnEditorActionListener((textView, actionId, event) -> {
            boolean handled = false;
            // Both the search action and the unspecified action start a search at 1; a blank
            // trimmed keyword returns false, so the editor's default handling runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                String keyword = richEditSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    KeyboardUtil.hideKeyboard(richEditSearch);
                    searchHelper.search(keyword, 1);
                    handled = true;
                }
            }
            return handled;
        });
        richEditSearch.setDrawableClickListener(new DrawableClickEditText.DrawableClickAdapter() {
            @Override
            public void onDrawableClick() {
                // Clearing the text and results and then calling initState brings back the
                // followed list.
                richEditSearch.setText("");
                searchHelper.clearResults();
                initState();
            }
        });
    }


    @Override
    public void initState() {
        richFollowRecycleView.setVisibility(View.VISIBLE);
        richSearchRecycleView.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        richSearchRecycleView.setVisibility(View.VISIBLE);
        richFollowRecycleView.setVisibility(View.GONE);
    }
}
