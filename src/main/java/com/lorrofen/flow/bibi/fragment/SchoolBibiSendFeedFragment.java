/*
 * Compose screen for a feed post. The top view holds the text and a photo strip, the bottom view
 * shows role controls, and while the keyboard is up a second bottom view appears in a popup; a
 * title bar button publishes. All parts share one BibiPublishManager, whose publish data holds the
 * content, photos, role and topic. Text and photo edits write into that data and then call
 * updatePublishButton. initViews sets up the top view at once but waits for loadRoleInfo before
 * wiring the keyboard listener and the default bottom view. setTitleBar may be called at any
 * point, and the button is left alone until it is.
 */
package com.lorrofen.flow.bibi.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.bibi.data.SchoolBibiPublishData;
import com.lorrofen.flow.bibi.data.SchoolBibiRoleData;
import com.lorrofen.flow.bibi.feed.BibiPublishManager;
import com.lorrofen.flow.bibi.mvp.model.SchoolBibiPublishBottomModel;
import com.lorrofen.flow.bibi.mvp.model.SchoolBibiPublishTopModel;
import com.lorrofen.flow.bibi.mvp.presenter.PublishBottomPresenter;
import com.lorrofen.flow.bibi.mvp.presenter.SchoolBibiPublishTopPresenter;
import com.lorrofen.flow.bibi.mvp.view.SchoolBibiPublishBottomView;
import com.lorrofen.flow.bibi.mvp.view.SchoolBibiPublishTopView;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.NetworkUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.keyboard.KeyboardHeightObserver;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.listener.SimpleTextWatcher;
import com.lorrofen.flow.preview.PreviewPhotoActivity;
import com.lorrofen.flow.preview.PreviewPhotoBean;
import com.lorrofen.flow.utils.FeedViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SchoolBibiSendFeedFragment extends BaseFragment {

    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;
    @Bind(R.id.layout_bottom_view)
    SchoolBibiPublishBottomView defaultBottomView;
    @Bind(R.id.layout_top_view)
    SchoolBibiPublishTopView defaultTopView;

    /**
     * Null until setTitleBar runs; updatePublishButton returns early while it is null.
     */
    private CustomTitleBarItem titleBarItem;

    /**
     * Set from loadRoleInfo's callback or from setRoleData.
     */
    SchoolBibiRoleData roleData;
    SchoolBibiPublishTopPresenter topPresenter;
    BibiPublishManager publishController;

    /**
     * Both popup fields are non-null only while the keyboard popup is showing; dismissBottomPopup
     * resets them.
     */
    private PopupWindow popupWindow;
    private SchoolBibiPublishBottomView bottomPopupView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_school_bibi_send_feed;
    }

    @Override
    protected void initViews(View contentView, Bundle paramBundle) {
        ButterKnife.bind(this, contentView);
        // Created before initTopView because the top presenter's listeners and model read its
        // publish data.
        publishController = new BibiPublishManager();
        initTopView(defaultTopView);
        // The keyboard listener and default bottom view wait for the role, because the bottom
        // model is built with roleData.
        publishController.loadRoleInfo(role -> {
            this.roleData = role;
            listenKeyboard(contentView);
            initBottomView(defaultBottomView);
        });
        // Topic comes from the intent; it is "" when the activity is gone or finishing, and null
        // when the extra is absent.
        publishController.getPublishData().setBeepTopic(getTopicName());
    }

    public void setTitleBar(CustomTitleBarItem titleBar) {
        if (titleBar == null) {
            return;
        }
        this.titleBarItem = titleBar;
        updatePublishButton();
        titleBar.getRightText().setText(ResourceUtils.getString(R.string.text_publish));
        FeedViewUtils.setIntervalClickListener(titleBar.getRightText(), 1000, v -> {
            // Repeats updatePublishButton's rule at click time, so a disabled button does nothing.
            if (titleBar.getRightText().isEnabled()) {
                // The progress dialog is shown only when the network is available, but publish is
                // called either way, and the callback dismisses the dialog in both cases.
                if (NetworkUtils.isNetworkAvailable(ContextHolder.getContext())) {
                    showProgressDialog(ResourceUtils.getString(R.string.text_publish_feed_ing));
                }
                publishController.publish(success -> {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        dismissProgressDialog();
                        if (success) {
                            // On failure the screen stays open with the draft intact.
                            finishIfNeeded();
                        }
                    }
                });
            }
        });
    }

    public void addPhoto(String photo) {
        if (TextUtils.isEmpty(photo)) {
            return;
        }
        List<String> photoList = Collections.singletonList(photo);
        publishController.addLocalPicPaths(photoList);
        List<String> photos = new ArrayList<>(publishController.getPublishData().getLocalPicPathList());
        // Fewer than 6 photos get an empty placeholder appended after the last one: for example 2
        // photos are shown as 3 entries, the last being "". At 6 nothing is added. The copy keeps
        // the placeholder out of the publish data.
        if (photos.size() < 6) photos.add("");
        topPresenter.showPhotos(publishController.getPublishData(), photos);
        updatePublishButton();
    }

    public void addPhotos(List<String> localPicPathList) {
        if (CollectionUtils.isEmpty(localPicPathList)) {
            return;
        }

        publishController.addLocalPicPaths(localPicPathList);
        List<String> photos = new ArrayList<>(publishController.getPublishData().getLocalPicPathList());
        if (photos.size() < 6) photos.add("");
        topPresenter.showPhotos(publishController.getPublishData(), photos);
        updatePublishButton();
    }

    public void setRoleData(SchoolBibiRoleData roleData) {
        // A role is accepted only when both its name and avatar are non-empty; otherwise the
        // current role stays.
        if (roleData == null || TextUtils.isEmpty(roleData.getRoleName()) || TextUtils.isEmpty(roleData.getRoleAvatar())) {
            return;
        }

        this.roleData = roleData;
        publishController.updateRoleData(roleData);
    }

    public void setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        publishController.updateContent(content);
    }

    private void initTopView(SchoolBibiPublishTopView itemView) {
        topPresenter = new SchoolBibiPublishTopPresenter(itemView);
        topPresenter.setTextWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                publishController.updateContent(s.toString());
                updatePublishButton();
            }
        });
        // After a removal the list is rebuilt from the publish data rather than edited in place.
        topPresenter.setPhotoDeleteListener(path -> {
            publishController.removeLocalPic(path);
            List<String> photos = new ArrayList<>(publishController.getPublishData().getLocalPicPathList());
            // keep an empty placeholder entry after the last photo
            if (CollectionUtils.isEmpty(photos) || !TextUtils.isEmpty(CollectionUtils.getLast(photos))) {
                // For example, deleting one of six photos leaves five real paths with a non-empty
                // last entry, so a placeholder is appended; deleting the only photo leaves an
                // empty list, which also gets one.
                photos.add("");
            }
            topPresenter.showPhotos(publishController.getPublishData(), photos);
            updatePublishButton();
        });
        // The add tap only notifies the manager; the photos themselves arrive later through
        // addPhoto or addPhotos.
        topPresenter.setPhotoAddListener(v -> publishController.notifyPicPathsChanged());
        topPresenter.setPhotoPreviewAction((path, imageView) -> {
            // The empty placeholder entry has nothing to preview.
            if (!TextUtils.isEmpty(path)) {
                previewPhoto(imageView, path, publishController.getPublishData().getLocalPicPathList());
            }
        });
        topPresenter.bindData(new SchoolBibiPublishTopModel(publishController.getPublishData()));
    }

    /**
     * Every image in the preview shares the tapped thumbnail's rectangle. The start index is
     * delUrl's position in photoList, and indexOf gives -1 when it is not there.
     */
    final void previewPhoto(ImageView imageView, String delUrl, List<String> photoList) {
        Rect localRect = new Rect();
        imageView.getGlobalVisibleRect(localRect);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        List<Rect> rectList = new ArrayList<>();
        List<String> imageList = new ArrayList<>();
        for (String itemImage : photoList) {
            imageList.add(itemImage);
            rectList.add(localRect);
        }

        PreviewPhotoActivity.start(getActivity(), PreviewPhotoBean.builder()
                .style(3)
                .forbidZoomOut(true)
                .showPreviewIndex(true)
                .index(photoList.indexOf(delUrl))
                .imageList(imageList).rectList(rectList).build());
    }

    private void initBottomView(SchoolBibiPublishBottomView itemView) {
        PublishBottomPresenter bottomPresenter = new PublishBottomPresenter(itemView);
        // The presenter and its model are appended to the manager's lists; the default view is
        // registered first, and a popup copy is added after it each time the keyboard shows.
        publishController.getItemViews().addLast(bottomPresenter);
        SchoolBibiPublishBottomModel bottomModel = new SchoolBibiPublishBottomModel(topPresenter.getEditTextLength(), publishController.getPublishData(), roleData);
        publishController.getBottomModels().addLast(bottomModel);
        bottomPresenter.bindData(bottomModel);
    }

    public void listenKeyboard(View contentView) {
        KeyboardHeightObserver observer = new KeyboardHeightObserver(contentView);
        observer.addListener(new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                // Vertical offset from the bottom: keyboard height minus status bar height plus
                // top navigation bar height. For example, 800 - 60 + 0 places the popup 740 px
                // above the bottom edge.
                int bottom = height - ViewUtils.getStatusBarHeight(ContextHolder.getContext()) + ViewUtils.getTopNavigationBarHeight();
                showBottomPopup(ViewUtils.getAppScreenWidth() / 2, bottom);
            }

            @Override
            public void onKeyboardHidden() {
                dismissBottomPopup();
            }
        });
    }

    private void showBottomPopup(int x, int y) {
        // Ignores repeated shown events, so at most one popup and one extra bottom presenter exist
        // at a time.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // The top container is hidden while the popup is up and restored in dismissBottomPopup.
        topPresenter.setContainerVisibility(View.GONE);
        bottomPopupView = (SchoolBibiPublishBottomView) ViewUtils.inflateLayoutFromApp(R.layout.layout_send_bibi_feed_bottom);
        initBottomView(bottomPopupView);
        popupWindow = new PopupWindow(bottomPopupView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        // Not focusable, so focus stays with the fragment's views and the keyboard is not
        // dismissed by the popup.
        popupWindow.setFocusable(false);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.showAtLocation(layoutRootView, Gravity.BOTTOM, x, y);
    }

    private void dismissBottomPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            topPresenter.setContainerVisibility(View.VISIBLE);
            // Removes the presenter added last, which is the popup's, because showBottomPopup
            // registers it after the default one.
            publishController.getItemViews().pollLast(); // bottom view
            bottomPopupView.setVisibility(View.GONE);
            bottomPopupView = null;
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    final void updatePublishButton() {
        if (titleBarItem == null) return;
        SchoolBibiPublishData data = publishController.getPublishData();
        // Enabled with text or at least one photo: empty text with one photo enables the button in
        // blue, and empty text with no photos disables it in grey.
        boolean isEnable = !TextUtils.isEmpty(data.getBeepContent()) || !CollectionUtils.isEmpty(data.getLocalPicPathList());
        titleBarItem.getRightText().setEnabled(isEnable);
        titleBarItem.getRightText().setTextColor(ResourceUtils.getColor(isEnable ? R.color.mid_blue : R.color.cool_grey));
    }

    private String getTopicName() {
        return getActivity() == null || getActivity().isFinishing() ? "" : getActivity().getIntent().getStringExtra("key_topic_name");
    }
}
