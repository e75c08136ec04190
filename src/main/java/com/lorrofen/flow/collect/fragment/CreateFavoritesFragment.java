/*
 * Lets the user fill in a name, an introduction and a public switch for a favorites folder or
 * album, then send it to the feed service. onCreate copies the starting values from the host
 * activity's intent. initView binds the views, prefills them, and wires the switch and the name
 * watcher to the shared isPublic flag and the Complete text in the title bar. The click stream of
 * that text is subscribed with a handler whose onCompleted calls updateFavorites2 when favoritesId
 * is non-empty, and createFavorites2 otherwise. Both calls build the same request type, and after
 * a success reply they post EventBus events and finish the activity.
 */
package com.lorrofen.flow.collect.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.collect.event.SelectionState;
import com.lorrofen.flow.collect.type.CollectCategoryType;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.widget.FlowSwitchButton;
import com.lorrofen.flow.data.event.CollectionBuilderEvent;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.collect.response.FavoritesDetailResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.main.request.CreateFavoritesRequest;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.utils.MaxLengthInputFilter;
import com.jakewharton.rxbinding.view.RxView;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

/**
 * 新建/编辑收藏夹或专辑
 */
public class CreateFavoritesFragment extends BaseFragment {

    @Bind(R.id.root_layout)
    LinearLayout rootLayout;
    @Bind(R.id.et_favorites_name)
    EditText etFavoritesName;
    @Bind(R.id.et_favorites_introduction)
    EditText etFavoritesIntroduction;
    @Bind(R.id.btn_switch)
    FlowSwitchButton switchButton;

    /**
     * Mirrors the switch state and is sent to the server as 1 for public and 0 for private.
     */
    boolean isPublic = false;
    private String feedId;
    private String favoritesId;//编辑收藏夹时的 id
    private String favoritesName;
    private String introduction;
    private boolean fromAlbum;//是否是来自于专辑的操作

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras come from the activity's intent, not from fragment arguments. A missing string
        // extra gives null, and a missing boolean gives false.
        feedId = getActivity().getIntent().getStringExtra("key_favorites_feedId");
        favoritesId = getActivity().getIntent().getStringExtra("key_favorites_id");
        favoritesName = getActivity().getIntent().getStringExtra("key_favorites_name");
        introduction = getActivity().getIntent().getStringExtra("key_favorites_introduction");
        fromAlbum = getActivity().getIntent().getBooleanExtra("key_from_album", false);
        isPublic = getActivity().getIntent().getBooleanExtra("key_favorites_public", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_favorites;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Must run before any use of the bound fields, including fillEditData, the switch listener
        // and the input filters.
        ButterKnife.bind(this, rootView);
        getTitleBar().getRightText().setVisibility(View.VISIBLE);
        getTitleBar().getRightText().setText(R.string.text_complete);
        getTitleBar().getRightText().setTextColor(ResourceUtils.getColor(R.color.mid_blue));

        // throttleFirst keeps the first event in each one-second window and drops the rest.
        RxView.clicks(getTitleBar().getRightText()).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            @Override
            public void onCompleted() {
                if (!TextUtils.isEmpty(favoritesId)) {
                    updateFavorites2();
                } else {
                    createFavorites2();
                }
            }
        });

        // Runs before addNameWatcher, so its setText does not reach the watcher. That is why it
        // sets the Complete state itself.
        fillEditData();

        // The listener is attached after fillEditData calls setChecked, so isPublic already holds
        // the intent value and is only changed here by later toggles.
        switchButton.setOnCheckedChangeListener((button, checked) -> isPublic = checked);

        setInputFilters();

        addNameWatcher();
    }


    /**
     * 编辑收藏夹时，填充文本
     */
    private void fillEditData() {
        // Edit mode is detected from a non-empty passed-in name, not from favoritesId. The title
        // text depends on fromAlbum.
        if (!TextUtils.isEmpty(favoritesName)) {
            etFavoritesName.setText(favoritesName);
            etFavoritesIntroduction.setText(introduction);
            switchButton.setChecked(isPublic);
            // Moves initial focus to the root layout instead of one of the input fields.
            rootLayout.setFocusableInTouchMode(true);
            rootLayout.requestFocus();
            getTitleBar().setTitle(fromAlbum ? ResourceUtils.getString(R.string.text_edit_album) : ResourceUtils.getString(R.string.text_edit_favorites));
            updateCompleteState(true);
        } else {
            // A new item starts with Complete grey and not clickable until a name is typed.
            KeyboardUtils.toggleSoftInput2(getActivity());
            updateCompleteState(false);
        }
    }


    /**
     * 设置输入框的输入长度限制
     */
    private void setInputFilters() {
        //设置收藏夹名称输入长度为12
        etFavoritesName.setFilters(new InputFilter[]{new MaxLengthInputFilter(getActivity(), 12,
                ResourceUtils.getString(R.string.text_beyond_max_word_count)
        )});
        //设置收藏夹介绍输入长度为1000
        etFavoritesIntroduction.setFilters(new InputFilter[]{new MaxLengthInputFilter(getActivity(), 1000,
                ResourceUtils.getString(R.string.text_beyond_max_word_count)
        )});
    }

    /**
     * 为收藏夹名称输入框添加文本改变监听
     */
    private void addNameWatcher() {

        // Only afterTextChanged has a body; the other two callbacks are required by the interface
        // but empty.
        etFavoritesName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length is checked before trimming. Typing two spaces enables Complete, but
                // the save methods trim the name to "" and show the empty-name toast instead of
                // sending.
                if (s.length() > 0) {
                    updateCompleteState(true);
                } else {
                    updateCompleteState(false);
                }
            }
        });
    }


    /**
     * 更新完成按钮状态
     */
    private void updateCompleteState(boolean isCanUsable) {
        // Both the colour and the clickability change, so the grey state also stops the text from
        // taking clicks.
        if (isCanUsable) {
            getTitleBar().getRightText().setTextColor(ResourceUtils.getColor(R.color.mid_blue));
            getTitleBar().getRightText().setClickable(true);
        } else {
            getTitleBar().getRightText().setTextColor(ResourceUtils.getColor(R.color.cool_grey));
            getTitleBar().getRightText().setClickable(false);
        }
    }


    /**
     * 新建收藏夹/专辑
     */
    private void createFavorites2() {
        // Only the name is trimmed; the introduction is sent exactly as typed.
        final String favoriteName = etFavoritesName.getText().toString().trim();
        String favoriteIntroduction = etFavoritesIntroduction.getText().toString();

        if (TextUtils.isEmpty(favoriteName)) {
            ToastUtils.show("收藏夹名称不能为空");
        } else {
            // Uses the same request shape as an update and passes favoritesId through as it is.
            CreateFavoritesRequest requestData = new CreateFavoritesRequest(
                    favoritesId,
                    favoriteName,
                    favoriteIntroduction,
                    isPublic ? 1 : 0
            );
            CommonPostBody body = new CommonPostBody(requestData);
            FlowApplication.getHttpManager().getFeedService().createFavorites(body).enqueue(new RepeatLoginResponseListener<FavoritesDetailResponse>() {
                @Override
                public void success(FavoritesDetailResponse result) {
                    FavoritesDetailResponse.ResultData data = result.getData();
                    // Events are posted only when the reply is ok and carries data. The activity
                    // is finished in either case.
                    if (result.isOk() && null != data) {
                        // Sends the new id from the response together with the trimmed name and
                        // the feedId from the intent.
                        EventBus.getDefault().post(new CollectionBuilderEvent(data.getId(), favoriteName, feedId));
                        EventBus.getDefault().post(new SelectionState(CollectCategoryType.COLLECT_FAVORITES.getId()));
                    }
                    // getActivity() returns null once the fragment is detached, which can happen
                    // before the async reply arrives.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }


                }

                @Override
                public void failure(int code, String msg) {
                    // Error handling is left entirely to the RepeatLoginResponseListener base
                    // class.
                    super.failure(code, msg);
                }
            });
        }
    }

    /**
     * 编辑收藏夹 / 专辑
     */
    private void updateFavorites2() {
        // Validation matches createFavorites2: trimmed name, with a toast and no request when it
        // is empty.
        final String favoriteName = etFavoritesName.getText().toString().trim();
        String favoriteIntroduction = etFavoritesIntroduction.getText().toString();

        if (TextUtils.isEmpty(favoriteName)) {
            ToastUtils.show("收藏夹名称不能为空");
        } else {
            CreateFavoritesRequest requestData = new CreateFavoritesRequest(
                    favoritesId,
                    favoriteName,
                    favoriteIntroduction,
                    isPublic ? 1 : 0
            );
            CommonPostBody body = new CommonPostBody(requestData);
            // Calls the update endpoint, and the reply is a plain CommonResponse with no new id.
            FlowApplication.getHttpManager().getFeedService().updateFavorites(body).enqueue(new RepeatLoginResponseListener<CommonResponse>() {
                @Override
                public void success(CommonResponse result) {
                    // Posts only the selection event, with no builder event, and does not read the
                    // response body before finishing.
                    EventBus.getDefault().post(new SelectionState(CollectCategoryType.COLLECT_FAVORITES.getId()));
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }

                @Override
                public void failure(int code, String msg) {
                    // Same delegation to the base failure handling as the create path.
                    super.failure(code, msg);
                }
            });
        }
    }


}
