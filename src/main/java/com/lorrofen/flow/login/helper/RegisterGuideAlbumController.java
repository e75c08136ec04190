/*
 * Shows the device's album media in a four-column grid inside a draggable recycler view on the
 * registration guide. The constructor sets up the grid, attaches drag and tap listeners, and then
 * asks the presenter to load album photos; the presenter later hands the list back through
 * setData. Dragging blends a dimmed background in or out and tells the presenter to show or hide
 * the guide. Tapping an item opens the camera tool with that media, reports statistics and
 * finishes the activity. The grid is padded from the top by the profile layout's measured height.
 */
package com.lorrofen.flow.login.helper;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ImageUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.commonui.image.ImageLoadUtils;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.data.model.tool.SendFeedStatisticsData;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.widget.GenerousRecyclerView;

import java.util.List;

public class RegisterGuideAlbumController {



    /**
     * Assigned at the end of the constructor; the click listener reads it only when a tap happens.
     */
    private String sourcePage;
    /**
     * Binds each ItemMedia to the item layout, showing its picture and, for videos, a duration
     * label.
     */
    static class AlbumAdapter extends BaseQuickAdapter<ItemMedia, BaseViewHolder> {
        AlbumAdapter() {
            super(R.layout.item_register_guide_album);
        }

        @Override
        protected void convert(BaseViewHolder helper, ItemMedia item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, ItemMedia item) {
            //处理视频类型信息展示
            helper.setVisible(R.id.text_video_duration, item.getMediaType() == ItemMedia.MediaType.VIDEO);
            // Registering the cell as a child-click view is what lets the OnItemChildClickListener
            // below receive taps on it.
            helper.addOnClickListener(R.id.layout_item_album);

            ImageLoadUtils.ImageLoader2.loadDrawable((ImageView) helper.getView(R.id.image_item_album_photo), item.getMediaPath());

            TextView textVideoDuration = helper.getView(R.id.text_video_duration);
            // For videos the duration text is filled in asynchronously after binding.
            loadDuration(textVideoDuration, item);

        }

        /**
         * The duration is read off the main thread and formatted in the callback. The millisecond
         * value is turned into whole seconds by integer division, so 65432 ms becomes 65 seconds.
         */
        private void loadDuration(TextView textVideoDuration, ItemMedia itemMedia) {
            if (itemMedia.getMediaType() == ItemMedia.MediaType.VIDEO) {
                //加载视频时长
                ThreadUtils.runCallable(() -> {
                    //子线程中获取视频总时长
                    return FormatUtils.getVideoDuration(itemMedia.getMediaPath());
                }, duration -> {
                    //主线程中格式化视频总时长并显示
                    String videoDurationFormat = FormatUtils.formatSeconds((int) (duration / 1000));
                    // An empty formatted string leaves the label's current text unchanged.
                    if (!TextUtils.isEmpty(videoDurationFormat)) {
                        textVideoDuration.setText(videoDurationFormat);
                    }
                });
            }
        }
    }

    private final GenerousRecyclerView recyclerView;
    private final AlbumAdapter adapter;
    /**
     * The adapter is created before setupRecycler because that method attaches this.adapter.
     * Loading starts only after the grid and listeners are in place, so results reaching setData
     * find a ready adapter.
     */
    public RegisterGuideAlbumController(RegisterGuidePresenter registerGuidePresenter,
                                        GenerousRecyclerView recyclerView,
                                        LinearLayout layoutPersonProfile, String sourcePage) {

        this.recyclerView = recyclerView;
        this.adapter = new AlbumAdapter();

        setupRecycler(recyclerView);
        bindListeners(registerGuidePresenter, recyclerView, layoutPersonProfile);

        registerGuidePresenter.loadAlbumPhotos();

        this.sourcePage = sourcePage;
    }

    private void bindListeners(RegisterGuidePresenter registerGuidePresenter,
                               GenerousRecyclerView recyclerView,
                               LinearLayout layoutPersonProfile){
        recyclerView.setOnDragRecyclerViewListener((Float fraction, Boolean isMax) -> {
            if(fraction > 0 || fraction < 1) {
                // Blends between the transparent and dim colors in proportion to the drag
                // fraction.
                String blendColor = ImageUtils.blendColors("#00000000", "#4D0C0C0C", fraction);
                recyclerView.setBackgroundColor(Color.parseColor(blendColor));
            }
            // isMax reaching true makes the presenter scroll the guide to centre; any other drag
            // state stops that scroll.
            if (isMax) {
                registerGuidePresenter.showGuide();
            }else{
                registerGuidePresenter.hideGuide();
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is looked up in this controller's adapter, and a null item, for example
                // from a stale position, is ignored.
                ItemMedia itemMedia = RegisterGuideAlbumController.this.adapter.getItem(position);
                if (itemMedia == null) {
                    return;
                }
                // Opens the camera tool with the tapped media, tagging it with the guide source
                // and a send-success statistic.
                CameraToolTabActivity.start(recyclerView.getContext(),
                        itemMedia.getMediaPath(),
                        new SendFeedStatisticsData(PageUserActionStatisticsData.ActionType.CLICK_REGISTER_GUIDE_SEND_FEED_SUCCESS),
                        CameraToolFromPageType.FROM_GUIDE);

                FeedStatsHelper.reportClick(PageUserActionStatisticsData.ActionType.CLICK_REGISTER_GUIDE_SEND_FEED);

                // The tap is logged both as a feed-stats click and as a guide event carrying the
                // source page and "album".
                FlowUBCLogin.eventContributionGuideClick(sourcePage,"album");
                // Finishes the guide activity once the camera tool has been started.
                registerGuidePresenter.finishActivity();
            }
        });

        // post runs after layout, so getHeight returns the measured height. The grid is padded
        // down by that height, and its scroll range is set to match.
        layoutPersonProfile.post(() -> {
            int height = layoutPersonProfile.getHeight();
            recyclerView.setPadding(0, height, 0, 0);
            recyclerView.setScrollRange(height);
        });
    }

    private void setupRecycler(GenerousRecyclerView recyclerView){
        recyclerView.setHasFixedSize(true);
        // Four items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(ContextHolder.getContext(), 4));
        recyclerView.addItemDecoration(new GridDividerItemDecoration.Builder(recyclerView.getContext())
                .setVerticalSpacing(1).setHorizontalSpacing(1).build());
        recyclerView.setAdapter(adapter);
    }


    public void setData(List<ItemMedia> itemMedias) {
        // Auto-expand is enabled only past two full rows of four; for example, 9 items give true
        // and 8 give false.
        recyclerView.setShouldAutoExpand(itemMedias.size() > 8);
        adapter.setNewData(itemMedias);
    }

}
