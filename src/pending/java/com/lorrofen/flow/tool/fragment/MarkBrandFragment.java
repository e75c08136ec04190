/*
 * Lets the user pick brands to mark on a photo or video, shows them in two linked lists and
 * returns the choice to the calling activity. initView sizes the preview from the media
 * dimensions, shows or plays the media, and fills both lists from any brands passed in. The top
 * list is given a reversed copy and the bottom list is given brands. Each add, delete or finished
 * drag rebuilds one list from the other, then refreshes both adapters and the tip views. Complete
 * refreshes the top list and, 200 ms later, captures the overlay, serializes the brands and
 * finishes the activity with a result.
 */
package com.lorrofen.flow.tool.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.BitmapUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.FilePathConstants;
import com.lorrofen.flow.common.FileUtils;
import com.lorrofen.flow.common.HandlerUtils;
import com.lorrofen.flow.common.StringUtils;
import com.lorrofen.flow.common.StringUtils2;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.GsonHelper;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.image.loader.ImageLoader;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;
import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.data.model.tool.MediaSizeInfo;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.lorrofen.flow.tool.activity.AddBrandSearchActivity;
import com.lorrofen.flow.tool.adapter.MarkBrandAdapter;
import com.lorrofen.flow.tool.adapter.MarkBrandBottomAdapter;
import com.lorrofen.flow.tool.helper.MediaInfoUtils;
import com.lorrofen.flow.tool.helper.VideoPlayerHelper;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.utils.DownloadUtils;
import com.lorrofen.flow.widget.FlowDragNvsLiveWindow;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class MarkBrandFragment extends BaseFragment {
    /**
     * Selected brands in bottom-list order; new picks are inserted at index 0, and this order is
     * what gets serialized into the result.
     */
    List<ItemBrandInfoData> brands;
    MarkBrandAdapter brandAdapter;
    private MarkBrandBottomAdapter bottomAdapter;
    /**
     * Non-null only while the font-download dialog is showing; access$6500 dismisses and nulls it,
     * and access$6800 creates one only when it is null.
     */
    LoadingDialog loadingDialog;
    @Bind(R.id.rl_header_container)
    RelativeLayout headerContainer;
    @Bind(R.id.layout_content_view)
    RelativeLayout layoutHeaderContent;
    @Bind(R.id.image_publish_feed)
    FlowImageView imagePublishFeed;
    @Bind(R.id.rv_mark_list)
    RecyclerView listMarkBrand;
    @Bind(R.id.rv_mark_list_bottom)
    RecyclerView listMarkBrandBottom;
    @Bind(R.id.rl_tip_container)
    RelativeLayout tipContainer;
    @Bind(R.id.text_mark_other_brand)
    LinearLayout textMarkOtherBrand;
    @Bind(R.id.text_mark_brand_limit)
    TextView textMarkBrandLimit;
    @Bind(R.id.text_drag_brand_reorder)
    TextView textDragReOrder;
    @Bind(R.id.ll_goto_mark)
    LinearLayout llClickToMarkBrand;
    @Bind(R.id.nvsLiveWindow)
    FlowDragNvsLiveWindow nvsLiveWindow;
    SendFeedInfoData sendFeedInfo;
    /**
     * Reverse-ordered copy of brands given to the top list; it is rebuilt in place, never
     * replaced.
     */
    private List<ItemBrandInfoData> reversedBrands;

    static void access$5600(MarkBrandFragment fragment) {
        // notifyDataSetChanged only schedules a relayout, so the capture is delayed 200 ms to let
        // the refreshed rows draw before the view is snapshotted.
        fragment.brandAdapter.notifyDataSetChanged();
        HandlerUtils.postDelayed(() -> access$6700(fragment), 200L);
    }

    static void access$6500(MarkBrandFragment fragment) {
        // Calling this with no dialog open does nothing, so both the completed and error callbacks
        // can call it.
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
            fragment.loadingDialog = null;
        }
    }

    static void access$6600(MarkBrandFragment fragment) {
        // Unlike the prompt button's path, this opens search directly with no font check.
        AddBrandSearchActivity.start(fragment.getActivity());
    }

    // Snapshots the marked picture or video overlay and returns it together with the selected brands.
    static void access$6700(MarkBrandFragment fragment) {
        String brandPicturePath;
        // Picture mode captures the whole header content, the photo together with its overlay,
        // after clearing the container background; the bitmap is saved under a random UUID name in
        // the image directory.
        if (fragment.layoutHeaderContent != null && fragment.sendFeedInfo.getMediaType() == ItemMedia.MediaType.PICTURE) {
            fragment.headerContainer.setBackgroundResource(R.color.transparent);
            brandPicturePath = BitmapUtils.saveToFile(BitmapUtils.captureView(fragment.layoutHeaderContent),
                    UUID.randomUUID().toString(), FilePathConstants.IMAGE_DIR);
        } else {
            brandPicturePath = "";
        }
        String brandVideoPath;
        // Video mode captures only the top brand list with a transparent background, so the saved
        // image holds just that list's rows.
        if (fragment.listMarkBrand != null && fragment.sendFeedInfo.getMediaType() == ItemMedia.MediaType.VIDEO) {
            fragment.listMarkBrand.setBackgroundResource(R.color.transparent);
            brandVideoPath = BitmapUtils.saveToFile(BitmapUtils.captureView(fragment.listMarkBrand),
                    UUID.randomUUID().toString(), FilePathConstants.IMAGE_DIR);
        } else {
            brandVideoPath = "";
        }
        // Skipped when the fragment has no activity; the captures may already be written, but no
        // result is returned.
        if (fragment.getActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("key_intent_brands_result", GsonHelper.getInstance().toJson(fragment.brands));
            intent.putExtra("key_intent_with_brand_pic_path", brandPicturePath);
            intent.putExtra("key_intent_with_brand_video_path", brandVideoPath);
            // -1 is Activity.RESULT_OK. The caller gets the brands as a JSON array plus both
            // capture paths; a path stays empty unless the media type matches and its view exists.
            fragment.getActivity().setResult(-1, intent);
            fragment.getActivity().finish();
        }
    }

    // Opens the brand search once the label font is available, downloading it first if needed.
    static void access$6800(MarkBrandFragment fragment) {
        // When the font file is already in the font directory, search opens at once with no
        // dialog.
        if (FileUtils.exists(new File(FilePathConstants.FONT_DIR + "NotoSansHans-Medium.otf").getAbsolutePath())) {
            AddBrandSearchActivity.start(fragment.getActivity());
        } else {
            // The non-cancelable dialog is shown only if the activity is alive and no dialog is
            // open, so a second tap during a download does not stack another dialog.
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment.loadingDialog == null) {
                LoadingDialog.Builder builder = new LoadingDialog.Builder(fragment.getActivity());
                builder.message = StringUtils2.getString(R.string.text_loading);
                builder.cancelable = false;
                fragment.loadingDialog = builder.create();
                fragment.loadingDialog.show();
            }
            // The same name serves as the download key and the file name inside the font directory
            // checked above.
            DownloadUtils.download("NotoSansHans-Medium.otf",
                    FilePathConstants.FONT_DIR + "NotoSansHans-Medium.otf", new MarkBrandFragment$3(fragment));
        }
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_mark_brand;
    }

    @Override
    protected final void initView(View rootView, Bundle savedInstanceState) {
        // The views must be bound before anything below touches them.
        ButterKnife.bind(this, rootView);
        // Every branch below reads sendFeedInfo, so initView depends on this intent extra.
        String sendFeedInfoString = getActivity().getIntent().getStringExtra("key_send_feed_info");
        this.sendFeedInfo = GsonHelper.getInstance().fromJson(sendFeedInfoString, SendFeedInfoData.class);
        getTitleBar().setTitle(StringUtils2.getString(R.string.text_mark_brand));
        // Throughout this class 8 is View.GONE and 0 is View.VISIBLE.
        getTitleBar().getLeftIcon().setVisibility(8);
        getTitleBar().getRightText().setText(StringUtils2.getString(R.string.text_complete));
        getTitleBar().getRightText().setTextColor(StringUtils2.getColor(R.color.mid_blue));
        // throttleFirst passes the first tap and drops any further taps for 5 seconds, so repeated
        // taps within that window build the result only once.
        RxView.clicks(getTitleBar().getRightText()).throttleFirst(5L, TimeUnit.SECONDS).subscribe(new MarkBrandFragment$1(this));
        this.tipContainer.setVisibility(8);
        if (this.sendFeedInfo.getMediaType() == ItemMedia.MediaType.PICTURE) {
            String currentSelectFilePath = this.sendFeedInfo.getFilterPicturePath();
            MediaSizeInfo sizeInfo = MediaInfoUtils.getMediaSizeInfo(currentSelectFilePath);
            float scaleRate;
            // scaleRate is the long side divided by the short side, so it is never below 1: for
            // 720x1280 it is 1280 / 720 ≈ 1.78.
            if (sizeInfo.getHeight() > sizeInfo.getWidth()) {
                scaleRate = (((float) sizeInfo.getHeight()) * 1.0f) / ((float) sizeInfo.getWidth());
            } else {
                scaleRate = (((float) sizeInfo.getWidth()) * 1.0f) / ((float) sizeInfo.getHeight());
            }
            // Only media narrower than the screen is enlarged, with both sides using the same
            // factor so the aspect ratio holds: on a 1080 px screen, 720x1280 becomes 1280x2275.
            int mediaWidth = sizeInfo.getWidth() < ViewUtils.getScreenWidth() ? (int) (((float) sizeInfo.getWidth()) * scaleRate) : sizeInfo.getWidth();
            int mediaHeight = sizeInfo.getWidth() < ViewUtils.getScreenWidth() ? (int) (((float) sizeInfo.getHeight()) * scaleRate) : sizeInfo.getHeight();
            this.layoutHeaderContent.getLayoutParams().width = mediaWidth;
            this.layoutHeaderContent.getLayoutParams().height = mediaHeight;
            ImageLoader.loadLocalImage(this.imagePublishFeed, currentSelectFilePath);
            // The header is at least one screen width tall; media taller than that sets the height
            // itself.
            this.headerContainer.getLayoutParams().height = mediaHeight < ViewUtils.getScreenWidth() ? ViewUtils.getScreenWidth() : mediaHeight;
            // Picture mode hides the live window, so any playback is stopped first.
            VideoPlayerHelper.stop();
            this.nvsLiveWindow.setVisibility(8);
            this.imagePublishFeed.setVisibility(0);
        } else {
            VideoClipInfoData videoClipInfoData = this.sendFeedInfo.getVideoClipInfoData();
            float scaleOffsetRate;
            if (videoClipInfoData.getHeight() > videoClipInfoData.getWidth()) {
                scaleOffsetRate = (((float) videoClipInfoData.getHeight()) * 1.0f) / ((float) videoClipInfoData.getWidth());
            } else {
                scaleOffsetRate = (((float) videoClipInfoData.getWidth()) * 1.0f) / ((float) videoClipInfoData.getHeight());
            }
            // Same sizing rule as the picture branch, using the clip's own width and height.
            int mediaWidth = videoClipInfoData.getWidth() < ViewUtils.getScreenWidth() ? (int) (((float) videoClipInfoData.getWidth()) * scaleOffsetRate) : videoClipInfoData.getWidth();
            int mediaHeight = videoClipInfoData.getWidth() < ViewUtils.getScreenWidth() ? (int) (((float) videoClipInfoData.getHeight()) * scaleOffsetRate) : videoClipInfoData.getHeight();
            this.layoutHeaderContent.getLayoutParams().width = mediaWidth;
            this.layoutHeaderContent.getLayoutParams().height = mediaHeight;
            // Plays only the clip's range from its start time to its end time.
            VideoPlayerHelper.play(this.nvsLiveWindow, videoClipInfoData.getStartTime(), videoClipInfoData.getEndTime());
            this.headerContainer.getLayoutParams().height = mediaHeight < ViewUtils.getScreenWidth() ? ViewUtils.getScreenWidth() : mediaHeight;
            this.nvsLiveWindow.setVisibility(0);
            this.imagePublishFeed.setVisibility(8);
        }
        this.llClickToMarkBrand.setVisibility(0);
        this.llClickToMarkBrand.setOnClickListener(v -> access$6800(this));
        this.textMarkOtherBrand.setOnClickListener(v -> access$6600(this));
        // Brands from an earlier visit arrive as JSON; without that extra the selection starts
        // empty.
        String existedBrandJson = getActivity().getIntent().getStringExtra("key_intent_enter_again_brands");
        if (StringUtils.isNotEmpty(existedBrandJson)) {
            this.brands = (List) GsonHelper.getInstance().fromJson(existedBrandJson, new MarkBrandFragment$2(this).getType());
        } else {
            this.brands = new ArrayList<>();
        }
        this.brandAdapter = new MarkBrandAdapter();
        // Orientation 1 is vertical, and reverseLayout draws position 0 at the bottom: brands [A,
        // B, C] become [C, B, A], which show top to bottom as A, B, C, the same order as the
        // bottom list.
        this.listMarkBrand.setLayoutManager(new LinearLayoutManager(getActivity(), 1, true));
        this.listMarkBrand.setAdapter(this.brandAdapter);
        this.reversedBrands = new ArrayList<>(this.brands);
        Collections.reverse(this.reversedBrands);
        this.brandAdapter.setData(this.reversedBrands);
        // Both lists reorder by drag only; the flag tells clearView which direction to sync in
        // once a drag ends.
        new ItemTouchHelper(new ReorderCallback(this.brandAdapter, true)).attachToRecyclerView(this.listMarkBrand);
        this.bottomAdapter = new MarkBrandBottomAdapter();
        this.listMarkBrandBottom.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.listMarkBrandBottom.setAdapter(this.bottomAdapter);
        this.bottomAdapter.setData(this.brands);
        new ItemTouchHelper(new ReorderCallback(this.bottomAdapter, false)).attachToRecyclerView(this.listMarkBrandBottom);
        // Removes the item from the bottom adapter's data, then rebuilds the top copy from brands
        // and refreshes both lists and the tips; the guard skips the delete when the data is
        // empty.
        this.bottomAdapter.onItemDeleteListener = data -> {
            if (CollectionUtils.isNotEmpty(this.bottomAdapter.getData())) {
                this.bottomAdapter.getData().remove(data);
                syncReversedBrands();
                this.bottomAdapter.notifyDataSetChanged();
                this.brandAdapter.notifyDataSetChanged();
                updateTipVisibility();
            }
        };
        // The initial tip state reflects any brands passed in.
        updateTipVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops on every pause and restarts in onResume only when the live window is
        // visible, which only video mode sets.
        VideoPlayerHelper.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.nvsLiveWindow.getVisibility() == 0) {
            VideoPlayerHelper.resume(this.nvsLiveWindow);
        }
    }

    private void updateTipVisibility() {
        // With no brands, only the mark prompt shows and the tips and bottom list are hidden.
        if (CollectionUtils.isEmpty((Collection) this.brands)) {
            this.tipContainer.setVisibility(8);
            this.llClickToMarkBrand.setVisibility(0);
            this.listMarkBrandBottom.setVisibility(8);
            return;
        }
        this.tipContainer.setVisibility(0);
        this.llClickToMarkBrand.setVisibility(8);
        this.listMarkBrandBottom.setVisibility(0);
        // One or two brands show the add-other entry; three or more swap it for the limit notice.
        // Size 0 already returned above.
        if (this.brands.size() > 0 && this.brands.size() < 3) {
            this.textMarkOtherBrand.setVisibility(0);
            this.textMarkBrandLimit.setVisibility(8);
        }
        if (this.brands.size() >= 3) {
            this.textMarkBrandLimit.setVisibility(0);
            this.textMarkOtherBrand.setVisibility(8);
        }
        // The drag hint shows only when there are at least two brands to reorder.
        this.textDragReOrder.setVisibility(this.brands.size() > 1 ? 0 : 8);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 8194 with RESULT_OK and a non-null intent is handled. The pick goes to
        // index 0 of brands, so after the rebuild it shows at the top of both lists.
        if (requestCode == 8194 && resultCode == -1 && data != null) {
            this.brands.add(0, (ItemBrandInfoData) data.getSerializableExtra("key_intent_selected_brand"));
            // The copy is rebuilt before the notify calls, so the top list redraws from current
            // data.
            syncReversedBrands();
            updateTipVisibility();
            this.bottomAdapter.notifyDataSetChanged();
            this.brandAdapter.notifyDataSetChanged();
        }
    }

    private void syncReversedBrands() {
        // clear and addAll keep the same list object that initView gave the top adapter, instead
        // of creating a new one.
        this.reversedBrands.clear();
        this.reversedBrands.addAll(this.brands);
        Collections.reverse(this.reversedBrands);
    }

    /**
     * Drag-only callback used by both lists; isTopList decides which list is rebuilt from the
     * other when a drag ends.
     */
    private final class ReorderCallback extends ItemTouchHelper.Callback {
        private BaseRecycleAdapter adapter;
        private boolean isTopList;

        ReorderCallback(BaseRecycleAdapter adapter, boolean isTopList) {
            this.adapter = adapter;
            this.isTopList = isTopList;
        }

        @Override
        public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags;
            // 15 is ItemTouchHelper UP|DOWN|LEFT|RIGHT (1|2|4|8) for grids, and 3 allows only
            // UP|DOWN for linear lists; swipe flags are 0, so swiping is disabled.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = 15;
            } else {
                dragFlags = 3;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            // Adjacent swaps shift every item between the two positions by one, matching
            // notifyItemMoved: moving 1 to 3 in [A, B, C, D] gives [A, C, D, B].
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(this.adapter.getData(), i, i + 1);
                }
            } else {
                for (int i2 = from; i2 > to; i2--) {
                    Collections.swap(this.adapter.getData(), i2, i2 - 1);
                }
            }
            // During the drag only this adapter's data changes; the other list catches up in
            // clearView.
            this.adapter.notifyItemMoved(from, to);
            return true;
        }

        @Override
        public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // When a drag ends on the top list, brands is rebuilt as the reverse of
            // reversedBrands; after a bottom-list drag, reversedBrands is rebuilt from brands.
            // Both lists are then refreshed.
            if (this.isTopList) {
                MarkBrandFragment.this.brands.clear();
                MarkBrandFragment.this.brands.addAll(MarkBrandFragment.this.reversedBrands);
                Collections.reverse(MarkBrandFragment.this.brands);
            } else {
                MarkBrandFragment.this.syncReversedBrands();
            }
            MarkBrandFragment.this.bottomAdapter.notifyDataSetChanged();
            MarkBrandFragment.this.brandAdapter.notifyDataSetChanged();
        }

        @Override
        public final boolean isLongPressDragEnabled() {
            // Long-press drag needs at least two items; null data also disables it.
            return this.adapter.getData() != null ? this.adapter.getData().size() > 1 : false;
        }
    }
}
