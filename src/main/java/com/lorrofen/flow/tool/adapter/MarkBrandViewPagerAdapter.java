/*
 * Pages through pictures for brand tagging, using a fixed list of page views paired by position
 * with ItemPictureInfo entries. instantiateItem fills a page's tag container from that picture's
 * brands, loads its image, and wires the image tap and the tag long-press. destroyItem only
 * removes the view, so the same view objects are reused when a page comes back. A long press opens
 * a confirmation dialog that removes the pressed tag.
 */
package com.lorrofen.flow.tool.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.tool.ItemPictureInfo;
import com.lorrofen.flow.tool.activity.AddBrandSearchActivity;
import com.lorrofen.flow.widget.brand.DragTagContainerView;
import com.lorrofen.flow.widget.brand.DragTagViewGroup;

import java.util.List;

public class MarkBrandViewPagerAdapter extends PagerAdapter {
    private List<View> views;
    private List<ItemPictureInfo> pictureInfos;


    Activity activity;

    public MarkBrandViewPagerAdapter(Activity activity, List<View> views,
                                     List<ItemPictureInfo> pictures) {
        this.activity = activity;
        this.views = views;
        this.pictureInfos = pictures;
    }

    @Override
    public int getCount() {
        // The page count comes from views, so pictureInfos must have an entry for every view
        // position.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Comparing by identity works because instantiateItem returns the page view itself as the
        // key object.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final View view = views.get(position);
        final ImageView imageView = view.findViewById(R.id.image_photo);
        final DragTagContainerView dragTagContainerView = view.findViewById(R.id.tag_container);
        dragTagContainerView.setNewTagModels(pictureInfos.get(position).getBrands());
        // initTagViews is queued with post, so it runs after this method has added the view to the
        // container.
        dragTagContainerView.post(() -> dragTagContainerView.initTagViews(true, true,
                new DragTagViewGroup.TagClickListener() {
                    @Override
                    public void onTagClick(DragTagViewGroup viewGroup, ItemFeedDataEntity.BrandTag tag) {
                    }

                    @Override
                    public void onTagLongPress(DragTagViewGroup viewGroup) {
                        confirmTagDeletion(dragTagContainerView, viewGroup);
                    }
                }));

        imageView.setOnClickListener(v -> {
            // Tapping the image opens the brand search only while fewer than five tags exist; at
            // five or more, a toast is shown instead.
            if (dragTagContainerView.getTagCount() < 5) {
                AddBrandSearchActivity.start(activity);
            } else {
                ToastUtils.show(ResourceUtils.getString(R.string.text_most_mark_tag_count));
            }
        });
        ImageLoader2.loadNoCache(imageView, pictureInfos.get(position).getFilePath());
        container.addView(views.get(position));
        return views.get(position);
    }

    private void confirmTagDeletion(DragTagContainerView view, DragTagViewGroup viewGroup) {
        final FlowAlertDialog dialog = new FlowAlertDialog.AlertDialogBuilder(activity)
                .setCancelable2(false)
                .setMessage(ResourceUtils.getString(R.string.text_confirm_delete_tag))
                .setNegativeTextRes(R.string.text_cancel)
                .setPositiveTextRes(R.string.text_confirm)
                .setPositiveListener((alertDialog, action) -> {
                    // Only the positive button removes the tag, after dismissing the dialog; no
                    // negative listener is set here.
                    alertDialog.dismiss();
                    view.removeTag(viewGroup);
                })
                .build();
        dialog.show();
    }
}
