package com.lorrofen.flow.preview;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseActivity;
import com.lorrofen.flow.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture viewer: one PhotoFragment a picture, side by side. The picture the user
 * tapped grows out of where it stood on the screen (its rect) and shrinks back there when the
 * viewer closes (a tap on the picture, or back).
 */
public class PreviewPhotoActivity extends BaseActivity {

    private final List<PhotoFragment> photoFragments = new ArrayList<>();
    private ViewPager viewPager;
    private boolean closing;

    public static void start(Activity activity, PreviewPhotoBean previewPhotoBean) {
        start(previewPhotoBean, "", activity);
    }

    public static void start(PreviewPhotoBean previewPhotoBean, String fromPage, Activity activity) {
        if (activity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_preview_photo", JsonUtils.getPlainGson().toJson(previewPhotoBean));
        bundle.putString("key_from_page", fromPage);
        ActivityLauncher.startActivityWithBundle(activity, PreviewPhotoActivity.class, bundle);
        // The picture's own zoom is the transition.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Local pictures: without the transition they open and close in place.
     */
    public static void start(Activity activity, PreviewPhotoOptions options) {
        start(activity, PreviewPhotoBean.builder()
                .style(options.getPreviewType())
                .showPreviewIndex(options.isShowIndicator())
                .imageList(options.getImagePaths())
                .rectList(options.isTransitionEnabled() ? options.getImageRects() : null)
                .build());
    }

    @Override
    protected View createContentView(FrameLayout container) {
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        container.addView(viewPager);
        return container;
    }

    @Override
    protected boolean fitsSystemWindows() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String previewJson = getIntent().getStringExtra("key_preview_photo");
        PreviewPhotoBean previewData = JsonUtils.getPlainGson().fromJson(previewJson, PreviewPhotoBean.class);
        if (previewData == null || previewData.getImageList() == null || previewData.getImageList().isEmpty()) {
            finish();
            return;
        }
        List<String> imageList = previewData.getImageList();
        List<Rect> rectList = previewData.getRectList();
        for (int i = 0; i < imageList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("key_preview_photo", previewJson);
            bundle.putString("img", imageList.get(i));
            // An empty rect turns the zoom off for that picture.
            bundle.putParcelable("startBounds", rectList != null && i < rectList.size() && rectList.get(i) != null ? rectList.get(i) : new Rect());
            bundle.putString("key_from_page", getIntent().getStringExtra("key_from_page"));
            photoFragments.add(PhotoFragment.newInstance(bundle));
        }
        viewPager.setAdapter(new PhotoPagerAdapter(getSupportFragmentManager()));
        int index = Math.max(0, Math.min(previewData.getIndex(), imageList.size() - 1));
        viewPager.setCurrentItem(index);
        // The tapped picture grows from its place once its view is there.
        viewPager.post(() -> photoFragments.get(viewPager.getCurrentItem()).animateIn(SmoothImageStatusCallbackA.create(this)));
    }

    /**
     * The picture has grown to full screen; PhotoFragment shows its buttons itself, so the viewer
     * has nothing more to do.
     */
    void onEnterStatusChanged(SmoothImageView.Status status) {
    }

    /**
     * The picture is back in its place: the viewer closes.
     */
    void onExitStatusChanged(SmoothImageView.Status status) {
        finish();
    }

    /**
     * A tap on the picture: it shrinks back to where it came from, then the viewer closes.
     */
    public void onPhotoFinished() {
        if (closing) {
            return;
        }
        closing = true;
        photoFragments.get(viewPager.getCurrentItem()).animateOut(SmoothImageStatusCallbackB.create(this));
    }

    @Override
    public void onBackPressed() {
        if (photoFragments.isEmpty()) {
            super.onBackPressed();
            return;
        }
        onPhotoFinished();
    }

    @Override
    protected void finishWithAnim() {
        overridePendingTransition(0, 0);
    }

    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return photoFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoFragment fragment = (PhotoFragment) super.instantiateItem(container, position);
            photoFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return photoFragments.size();
        }
    }
}
