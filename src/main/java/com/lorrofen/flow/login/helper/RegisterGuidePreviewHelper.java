/*
 * Drives an auto-scrolling preview of registration guide photos that the user cannot touch. The
 * constructor sets up the RecyclerView with a smooth-scroll layout manager and a touch-swallowing
 * listener, then signals loginCallback. showGuides attaches the adapter, loads the data and starts
 * a long smooth scroll. The adapter reports Integer.MAX_VALUE rows and maps each position back
 * into the data with modulo. It picks one of two layouts per item and loads one or two photos per
 * row through OssManager, whose callback sets each image.
 */
package com.lorrofen.flow.login.helper;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ColorUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.data.model.login.response.RegisterGuideResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.login.mvp.model.RegisterGuideItem;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.widget.FeedWithPlaceholderImage;
import com.lorrofen.flow.commonui.recyclerview.SmoothScrollLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class RegisterGuidePreviewHelper {

    private final GuidePreviewAdapter adapter;
    private final RecyclerView recyclerView;

    /**
     * loginCallback is optional and is called synchronously at the end of setup, before any guides
     * are shown.
     */
    public RegisterGuidePreviewHelper(LoginCallback loginCallback, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new SmoothScrollLayoutManager(ContextHolder.getContext()));
        adapter = new GuidePreviewAdapter();
        // swallow all touches so the preview can't be scrolled by the user
        recyclerView.setOnTouchListener(TouchConsumer.getInstance());
        if (loginCallback != null) {
            loginCallback.onComplete();
        }
    }

    public void showGuides(List<RegisterGuideItem> guides) {
        recyclerView.setAdapter(adapter);
        adapter.setNewData(guides);
        // Scrolling starts as soon as data is set; with an empty list scrollToCenter does nothing.
        scrollToCenter();
    }

    public void stopScroll() {
        recyclerView.stopScroll();
    }

    public void scrollToCenter() {
        if (ObjectUtils.isNotEmpty(adapter.getData())) {
            // The target is Integer.MAX_VALUE / 2 = 1073741823, so the smooth scroll runs through
            // a long stream of wrapped rows until stopScroll ends it.
            recyclerView.smoothScrollToPosition(Integer.MAX_VALUE / 2);
        }
    }

    // endless adapter: positions wrap around the data list
    static class GuidePreviewAdapter extends BaseMultiItemQuickAdapter<RegisterGuideItem, BaseViewHolder> {

        /**
         * Static so GuideImageCallback can call it without an adapter instance; the photo's hue
         * string goes through parseColorSafe and is handed to the image view along with the URL.
         */
        static void showLoadedImage(BaseViewHolder holder, int res, RegisterGuideResponse.ResultData photo, String path) {
            FeedWithPlaceholderImage imageView = holder.getView(res);
            imageView.setImage(path, ColorUtils.parseColorSafe(photo.getPhotoHue()));
        }

        GuidePreviewAdapter() {
            super(new ArrayList<>());
            // These type ids must match what RegisterGuideItem reports. bindPreview fills two
            // image slots for type 1 and one slot for type 2.
            this.addItemType(1, R.layout.item_register_guide_preview_small);
            this.addItemType(2, R.layout.item_register_guide_preview_big);
        }

        @Override
        public int getItemCount() {
            // An empty list reports 0 rows so nothing is bound; otherwise the count is effectively
            // endless.
            return ObjectUtils.isEmpty(getData()) ? 0 : Integer.MAX_VALUE;
        }

        @Override
        protected void convert(BaseViewHolder helper, RegisterGuideItem item) {
            bindPreview(helper, item);
        }

        @Override
        public RegisterGuideItem getItem(int position) {
            // Routes the library's own item lookups through the wrapping lookup, so convert
            // receives data-list items for huge positions.
            return getItemAt(position);
        }

        public RegisterGuideItem getItemAt(int position) {
            RegisterGuideItem item = null;
            try {
                // With 5 items, position 1073741823 maps to index 3 (1073741823 % 5). On an empty
                // list the modulo by zero throws ArithmeticException, which is caught and logged,
                // and null is returned.
                item = getData().get(position % getData().size());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return item;
        }

        @Override
        public int getItemViewType(int position) {
            int size = getData().size();
            // A size of 0 is treated as 1 to avoid division by zero, so every position becomes 0.
            position = position % (size <= 0 ? 1 : size);
            return super.getItemViewType(position);
        }

        protected void bindPreview(BaseViewHolder holder, RegisterGuideItem item) {
            if (item == null) {
                return;
            }

            // The type is recomputed from the holder's layout position, which getItemViewType
            // wraps in the same way as getItemAt.
            if (getItemViewType(holder.getLayoutPosition()) == 1) {
                if (item.getResultDataList().size() > 0) {
                    loadImage(holder, item.getResultDataList().get(0), R.id.image_register_guide_preview_1);
                }
                if (item.getResultDataList().size() > 1) {
                    loadImage(holder, item.getResultDataList().get(1), R.id.image_register_guide_preview_2);
                }
            } else if (getItemViewType(holder.getLayoutPosition()) == 2) {
                // The null check covers an item that has no photo to show.
                RegisterGuideResponse.ResultData firstPhoto = CollectionUtils.getFirst(item.getResultDataList());
                if (firstPhoto != null) {
                    loadImage(holder, firstPhoto, R.id.image_register_guide_preview);
                }
            }
        }

        private void loadImage(BaseViewHolder holder, RegisterGuideResponse.ResultData photoData, int res) {
            // The URL arrives asynchronously, so the image in view res is set later through
            // GuideImageCallback.
            OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_512, photoData.getPhoto(), GuideImageCallback.create(holder, res, photoData));
        }
    }
}
