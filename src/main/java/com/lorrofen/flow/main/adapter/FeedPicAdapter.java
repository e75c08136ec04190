/*
 * Pages through a feed's photos in a ViewPager. Each page is an ItemFeedPhotoView that loads its
 * image, shows brand tags and passes touch-zoom and gesture events to the callbacks the adapter
 * was given. On CITY and RECOMMEND pages a successful load reports the feed as finished. Because
 * instantiateItem returns the page view itself, isViewFromObject compares by identity and
 * destroyItem removes that view. setPrimaryItem keeps the page currently shown for getCurrentView.
 */
package com.lorrofen.flow.main.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.cloudcontroller.ubc.performance.FlowUBCCoreProcess;
import com.lorrofen.flow.commonui.image.exception.FlowImageException;
import com.lorrofen.flow.commonui.image.listener.ImageListener;
import com.lorrofen.flow.commonui.image.type.DataSource;
import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.main.mvp.view.ItemFeedPhotoView;
import com.lorrofen.flow.utils.SimplePageNavigator;
import com.lorrofen.flow.widget.brand.DragTagViewGroup;

import java.util.List;

public class FeedPicAdapter extends PagerAdapter {

    private List<ItemFeedDataEntity.ItemFeedPhoto> photos;
    private ItemFeedDataEntity feedEntity;
    private FeedPageType pageType;
    private View currentView;
    private rx.functions.Action1<View> touchZoomCallback;
    private GestureDetector gestureDetector;

    /**
     * Replacing the list changes getCount, and PagerAdapter expects notifyDataSetChanged after
     * such a change; pages already created keep their old photos.
     */
    public void setPhotos(List<ItemFeedDataEntity.ItemFeedPhoto> photos) {
        this.photos = photos;
    }

    public List<ItemFeedDataEntity.ItemFeedPhoto> getPhotos() {
        return photos;
    }

    public void setFeedEntity(ItemFeedDataEntity feedEntity) {
        this.feedEntity = feedEntity;
    }

    /**
     * This setter and setGestureDetector affect only pages created afterwards, since each page
     * receives them in instantiateItem.
     */
    public void setTouchZoomCallback(rx.functions.Action1<View> touchZoomCallback) {
        this.touchZoomCallback = touchZoomCallback;
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    /**
     * Photos come from the feed entity, so feedEntity must be non-null; a null photo list gives a
     * count of 0.
     */
    public FeedPicAdapter(ItemFeedDataEntity feedEntity, rx.functions.Action1<View> touchZoomCallback, GestureDetector gestureDetector, FeedPageType pageType) {
        this.photos = feedEntity.getFeedPhotos();
        this.feedEntity = feedEntity;
        this.pageType = pageType;
        this.touchZoomCallback = touchZoomCallback;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        ItemFeedPhotoView itemFeedPhotoView = new ItemFeedPhotoView(container.getContext());
        itemFeedPhotoView.loadImage(photos.get(position).getPhoto(), OfflineType.FOLLOW, feedEntity.getPhotoHue(), new ImageListener() {
            @Override
            public void onStart(Object model, View targetView) {
                //不需要处理
            }

            // Reports 1 when the first page loads and 0 for any other page.
            @Override
            public void onSuccess(Object model, Object bitmap, View targetView, DataSource dataSource) {
                if (pageType == FeedPageType.CITY || pageType == FeedPageType.RECOMMEND) {
                    FlowUBCCoreProcess.feedEnd(position == 0 ? 1 : 0);
                }
            }

            @Override
            public void onFailure(Object model, View targetView, @Nullable FlowImageException e) {
                //不需要处理
            }
        });
        container.addView(itemFeedPhotoView);
        itemFeedPhotoView.setTouchZoomViewCallback(touchZoomCallback);
        // The breathing indicator starts right away, while the tags are set in a posted runnable
        // that runs on a later main-thread pass, after the page has been added to the container. A
        // tag tap opens the brand feed by brand name.
        List<ItemFeedDataEntity.BrandTag> brands = photos.get(position).getFeedBrands();
        itemFeedPhotoView.getBrandTagContainer().showBreath();
        itemFeedPhotoView.getBrandTagContainer().post(() -> {
            itemFeedPhotoView.getBrandTagContainer().setTagModels(brands);
            itemFeedPhotoView.getBrandTagContainer().showTags(false, true, new DragTagViewGroup.TagClickListener() {
                @Override
                public void onTagClick(DragTagViewGroup group, ItemFeedDataEntity.BrandTag tag) {
                    SimplePageNavigator.openBrandFeedDetail(tag.getBrandName());
                }

                @Override
                public void onTagLongPress(DragTagViewGroup group) {
                    //不需要处理
                }
            });
        });
        //设置手势
        itemFeedPhotoView.setPictureGestureDetector(gestureDetector);
        return itemFeedPhotoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public View getCurrentView() {
        return currentView;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Records the page the pager reports as primary, so getCurrentView returns null until the
        // first such call.
        currentView = (View) object;
    }

}
