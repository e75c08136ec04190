/*
 * Photo picker screen: it shows the photos of one album bucket in a four-column grid, toggles
 * selections through an AlbumPhotoSelector presenter, previews a tapped photo, and on next step
 * returns the chosen paths to the calling activity with RESULT_OK. initViews binds the views,
 * builds the adapter, then builds the presenter around that adapter, then asks the presenter to
 * load buckets. The loaded buckets fill the bucket picker, and the first bucket is shown. The
 * adapter and presenter are shared by every click and selection callback.
 */
package com.lorrofen.flow.bibi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.serializer.DataSerializer;
import com.lorrofen.flow.bibi.feed.AlbumPhotoSelector;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.GridItemDecoration;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.data.model.tool.MediaBucket;
import com.lorrofen.flow.preview.PreviewPhotoActivity;
import com.lorrofen.flow.preview.PreviewPhotoBean;
import com.lorrofen.flow.tool.adapter.AlbumPhotoListAdapter;
import com.lorrofen.flow.tool.fragment.PhotoAlbumFragment;
import com.lorrofen.flow.tool.mvp.model.ItemAlbumPhotoModel;
import com.lorrofen.flow.tool.mvp.view.AlbumPhotoSelectView;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.widget.SelectView;

import java.util.ArrayList;
import java.util.List;

public class SchoolBibiPhotoAlbumFragment extends BaseFragment {

    @Bind(R.id.image_close_page)
    ImageView imageClosePage;
    @Bind(R.id.text_album_bucket_choose)
    TextView textAlbumBucketChoose;
    @Bind(R.id.text_next_step)
    TextView textNextStep;
    @Bind(R.id.pullRecyclerView)
    PullRecyclerView pullRecyclerView;
    @Bind(R.id.view_album_photo_select)
    AlbumPhotoSelectView albumPhotoSelectView;

    /**
     * Created in initRecyclerView; showBucket replaces its data each time a bucket is shown.
     */
    private AlbumPhotoListAdapter adapter;
    AlbumPhotoSelector presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_school_bibi_photo_album;
    }

    @Override
    protected void initViews(View contentView, Bundle paramBundle) {
        // Must come first, because initRecyclerView configures pullRecyclerView and
        // updateBucketArrow uses the other bound views.
        ButterKnife.bind(this, contentView);
        initRecyclerView();
        // The presenter receives the adapter, so initRecyclerView must already have created it; it
        // also receives the count of photos chosen before this screen opened.
        presenter = new AlbumPhotoSelector(adapter, getAlreadySelectSize());
        presenter.loadAlbums(getActivity(), this::showAlbumBuckets);
        FeedViewUtils.setIntervalClickListener(imageClosePage, 1000, v -> finishIfNeeded());
        FeedViewUtils.setIntervalClickListener(textNextStep, 1000, v -> {
            List<String> selectedPaths = presenter.getSelectedPaths();
            // Nothing is returned while no path is selected or the activity is gone; the paths
            // travel as one serialized value under key_select_photos_data.
            if (!CollectionUtils.isEmpty(selectedPaths) && getActivity() != null && !getActivity().isFinishing()) {
                Intent intent = new Intent();
                intent.putExtra("key_select_photos_data", DataSerializer.getInstance().serialize(selectedPaths));
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        adapter.setListener(new AlbumPhotoListAdapter.PhotoItemListenerAdapter() {
            @Override
            public void onImageSelectChanged(ImageView imageView, SelectView selectView, ItemAlbumPhotoModel itemAlbumPhotoModel) {
                previewPhoto(imageView, itemAlbumPhotoModel.getItemMedia());
            }

            @Override
            public void onSelectChanged(SelectView selectView, ItemAlbumPhotoModel itemAlbumPhotoModel) {
                // checkMaxSelect only shows a toast; toggleSelection still runs afterwards, so
                // refusing the extra photo is left to the presenter.
                checkMaxSelect(selectView);
                presenter.toggleSelection(selectView, itemAlbumPhotoModel);
            }
        });
    }

    private void checkMaxSelect(SelectView selectView) {
        // The toast fires only when adding past the cap: with 6 paths selected, tapping an
        // unselected photo warns, while tapping a selected one (to remove it) does not. The
        // message is formatted with the same 6.
        if (presenter.getSelectedPaths().size() >= 6 && !selectView.isSelected()) {
            ToastUtils.show(ResourceUtils.getFormattedString(R.string.text_select_max_photo_tip, 6));
        }
    }

    private void previewPhoto(ImageView imageView, ItemMedia itemMedia) {
        Rect localRect = new Rect();
        // The thumbnail's on-screen rectangle is passed to the preview together with the single
        // image path, in two lists of equal size.
        imageView.getGlobalVisibleRect(localRect);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        List<Rect> rects = new ArrayList<>();
        List<String> imageList = new ArrayList<>();
        imageList.add(itemMedia.getMediaPath());
        rects.add(localRect);
        PreviewPhotoActivity.start(getActivity(), PreviewPhotoBean.builder().style(3).forbidZoomOut(true).imageList(imageList).rectList(rects).build());
    }

    private void initRecyclerView() {
        adapter = new AlbumPhotoListAdapter();
        // Starts empty so the grid has a list before the buckets arrive.
        adapter.setData(new ArrayList());
        pullRecyclerView.setCanLoadMore(false);
        pullRecyclerView.setCanRefresh(false);
        // No item animator, so selection updates redraw items without change animations.
        pullRecyclerView.getRecyclerView().setItemAnimator(null);
        pullRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        pullRecyclerView.addItemDecoration(new GridItemDecoration(0, ViewUtils.dpToPxFromApp(1.0f)));
        pullRecyclerView.setAdapter(adapter);
    }

    private void showAlbumBuckets(List<MediaBucket> bukets) {
        // Buckets whose media list is empty are ignored when picked.
        albumPhotoSelectView.setOnAlbumBucketClickListener(bucket -> {
            if (!CollectionUtils.isEmpty(bucket.getMediaList())) {
                showBucket(bucket);
            }
        });
        albumPhotoSelectView.setBuckets(bukets);
        // With no buckets the first element is null, and showBucket returns without changing the
        // grid.
        showBucket(CollectionUtils.getFirstOrNull(bukets));
    }

    private void showBucket(final MediaBucket bucket) {
        if (bucket == null) {
            return;
        }
        // Mode 0 hides the bucket picker and shows the down arrow each time a bucket is shown.
        updateBucketArrow(0);
        textAlbumBucketChoose.setText(bucket.getBucketName());
        // The current visibility is passed as the mode: View.VISIBLE is 0, so an open picker
        // closes; View.GONE is 8, which is nonzero, so a closed picker opens with the up arrow.
        textAlbumBucketChoose.setOnClickListener(v -> updateBucketArrow(albumPhotoSelectView.getVisibility()));
        List<ItemAlbumPhotoModel> photoList = new ArrayList<>();
        ItemAlbumPhotoModel itemAlbumPhotoModel;
        for (int i = 0; i < bucket.getMediaList().size(); i++) {
            // The loop index i is passed as each photo's position within the bucket.
            itemAlbumPhotoModel = new ItemAlbumPhotoModel(bucket.getMediaList().get(i), i, PhotoAlbumFragment.AlbumSelectType.AlbumMultiSelect);
            itemAlbumPhotoModel.setFrom(ItemAlbumPhotoModel.From.BIBI_ALBUM);
            photoList.add(itemAlbumPhotoModel);
        }
        adapter.setData(photoList);
    }

    /**
     * Mode 0 means collapsed (picker gone, down arrow); any other value means expanded (picker
     * visible, up arrow).
     */
    final void updateBucketArrow(int mode) {
        albumPhotoSelectView.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        Drawable drawable = ResourceUtils.getDrawable(mode == 0 ? R.drawable.icon_down_arrow : R.drawable.icon_up_arrow);
        textAlbumBucketChoose.setCompoundDrawables(null, null, drawable, null);
        textAlbumBucketChoose.setCompoundDrawablePadding(ViewUtils.dpToPx(getActivity(), 5.0f));
    }

    /**
     * Reads key_already_select_photo_size from the host intent, giving 0 when the extra is absent
     * or the activity is gone or finishing.
     */
    private int getAlreadySelectSize() {
        return getActivity() == null || getActivity().isFinishing()
                ? 0
                : getActivity().getIntent().getIntExtra("key_already_select_photo_size", 0);
    }
}
