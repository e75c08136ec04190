/*
 * Runs the filter step of posting a feed: it reads the post data from the activity's intent as
 * JSON, shows the cropped picture in a square box, and lists seven filters with thumbnails, with
 * None first. Picking a filter marks it selected, records its type in the post data and shows a
 * full-size filtered copy of the crop. The title-bar next action saves that copy to a file, stores
 * its path in the post data and passes the data on to the add-music screen. initViews must parse
 * the data before building the list, because the thumbnails and the None entry read the crop path
 * from it.
 */
package com.lorrofen.flow.tool.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.AppContextHolder;
import com.lorrofen.flow.common.BitmapUtils;
import com.lorrofen.flow.common.StringUtils2;
import com.lorrofen.flow.common.FileUtils;
import com.lorrofen.flow.common.LayoutInflaterUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.json.JsonParser;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.image.options.ImageLoadOptions;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.staticfilter.FilterHelper;
import com.lorrofen.flow.tool.activity.AddMusicWithFeedActivity;
import com.lorrofen.flow.tool.adapter.FeedPictureFilterAdapter;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.filter.FeedPictureFilterModel;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 图片-滤镜处理
 */

public class FeedPictureFilterFragment extends BaseFragment {

    @Bind(R.id.image_after_crop)
    FlowImageView imageAfterCrop;
    @Bind(R.id.recyclerView_picture_filter)
    RecyclerView recyclerViewPictureFilter;
    @Bind(R.id.image_edit_picture)
    ImageView imageEditPicture;
    @Bind(R.id.layout_after_crop)
    RelativeLayout layoutAfterCrop;

    /**
     * Post data carried to the next screen; its filter type is reset to None on creation and is
     * updated by each selection.
     */
    private SendFeedInfoData sendFeedInfo;
    private FeedPictureFilterAdapter adapter;
    private FilterHelper filterHelper;
    /**
     * Full-size result of the last selected filter; it stays null until a filter is tapped and is
     * what goToAddMusic saves.
     */
    Bitmap filteredBitmap;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_picture_filter;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        sendFeedInfo = JsonParser.getInstance().fromJson(getActivity().getIntent().getStringExtra("key_send_feed_info"), SendFeedInfoData.class);
        // Starts with no filter, matching the None entry that initFilterList pre-selects.
        sendFeedInfo.setFilterType(FilterHelper.FilterType.S_Filter_None);
        filterHelper = new FilterHelper();
        // The adapter and its data list are created here, so this must run before initFilterList
        // appends to that list.
        initRecyclerView();
        initFilterList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The crop file is reloaded only when no live filtered bitmap exists, so returning to this
        // screen keeps a chosen filter's image in place.
        if (filteredBitmap == null || filteredBitmap.isRecycled()) {
            imageAfterCrop.loadFile(new File(sendFeedInfo.getCropPicturePath()), new ImageLoadOptions());
        }
    }

    /**
     * The host calls this with its title bar, and the right-hand text becomes the next button.
     */
    public void setupTitleBar(CustomTitleBarItem customTitleBarItem) {
        customTitleBarItem.getRightText().setText(StringUtils2.getString(R.string.text_next));
        customTitleBarItem.getRightText().setOnClickListener(view -> goToAddMusic());
    }

    final void goToAddMusic() {
        // Moving on is blocked only when a filter other than None is recorded without a result
        // bitmap; with None and no bitmap, as on an untouched entry, the data passes on with its
        // filter picture path unchanged.
        if (filteredBitmap == null && sendFeedInfo.getFilterType() != FilterHelper.FilterType.S_Filter_None) {
            ToastUtils.show(R.string.text_add_picture_filter_fail_tip);
        } else {
            if (filteredBitmap != null) {
                // The saved file path replaces any earlier one, so the next screen gets the
                // picture of the most recent selection.
                String filterPicturePath = BitmapUtils.saveBitmap(filteredBitmap);
                sendFeedInfo.setFilterPicturePath(filterPicturePath);
            }
            AddMusicWithFeedActivity.start(getActivity(), sendFeedInfo);
        }
    }

    private void initFilterList() {
        List<FeedPictureFilterModel> filterModels = adapter.getDataList();
        // The None entry carries no thumbnail bitmap and starts selected.
        FeedPictureFilterModel filterNoneModel = new FeedPictureFilterModel(FilterHelper.FilterType.S_Filter_None, sendFeedInfo.getCropPicturePath(), null);
        //是否选中
        filterNoneModel.setSelected(true);
        filterModels.add(filterNoneModel);
        // Each filtered entry decodes the crop afresh and filters it into a thumbnail, so building
        // the list decodes the file six times.
        filterModels.add(new FeedPictureFilterModel(FilterHelper.FilterType.S_Filter_Clarendon, sendFeedInfo.getCropPicturePath(), applyFilter(loadCropBitmap(), FilterHelper.FilterType.S_Filter_Clarendon)));
        filterModels.add(new FeedPictureFilterModel(FilterHelper.FilterType.S_Filter_Gingham, sendFeedInfo.getCropPicturePath(), applyFilter(loadCropBitmap(), FilterHelper.FilterType.S_Filter_Gingham)));
        filterModels.add(new FeedPictureFilterModel(FilterHelper.FilterType.S_Filter_Moon, sendFeedInfo.getCropPicturePath(), applyFilter(loadCropBitmap(), FilterHelper.FilterType.S_Filter_Moon)));
        filterModels.add(new FeedPictureFilterModel(FilterHelper.FilterType.S_Filter_Lark, sendFeedInfo.getCropPicturePath(), applyFilter(loadCropBitmap(), FilterHelper.FilterType.S_Filter_Lark)));
        filterModels.add(new FeedPictureFilterModel(FilterHelper.FilterType.S_Filter_Reyes, sendFeedInfo.getCropPicturePath(), applyFilter(loadCropBitmap(), FilterHelper.FilterType.S_Filter_Reyes)));
        filterModels.add(new FeedPictureFilterModel(FilterHelper.FilterType.S_Filter_Juno, sendFeedInfo.getCropPicturePath(), applyFilter(loadCropBitmap(), FilterHelper.FilterType.S_Filter_Juno)));
        adapter.setDataList(filterModels);
    }

    /**
     * 给预览图片应用滤镜
     */
    private Bitmap applyFilter(Bitmap bitmap, FilterHelper.FilterType filterType) {
        Bitmap temp = filterHelper.applyFilter(bitmap, filterType);
        // The row thumbnails pass through this scaling with 200. The full preview chosen in the
        // listener is filtered without it.
        bitmap = BitmapUtils.scaleBitmap(temp, 200);
        return bitmap;
    }

    /**
     * 加载裁剪后的滤镜的Bitmap
     */
    final Bitmap loadCropBitmap() {
        Bitmap bitmap = null;
        if (sendFeedInfo != null && !TextUtils.isEmpty(sendFeedInfo.getCropPicturePath())) {

            File cropImageFile = new File(sendFeedInfo.getCropPicturePath());
            if (FileUtils.isFileExists(cropImageFile.getAbsolutePath())) {
                try {
                    // Decoding goes through the compress helper's default instance, and any
                    // exception it throws is caught below.
                    bitmap = CompressHelper.getDefault(AppContextHolder.getContext()).compressToBitmap(cropImageFile);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    //防止影响UI，展示默认图片
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
                }
            } else {
                //防止影响UI，展示默认图片
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
            }
        } else {
            bitmap = Bitmap.createBitmap(0, 0, Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }


    private void initRecyclerView() {
        adapter = new FeedPictureFilterAdapter();
        adapter.setDataList(new ArrayList<FeedPictureFilterModel>());
        // The layout is horizontal and not reversed; fixed size tells the list that item changes
        // do not alter its own dimensions.
        recyclerViewPictureFilter.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewPictureFilter.setHasFixedSize(true);
        recyclerViewPictureFilter.setAdapter(adapter);
        adjustCropHeight();
        // A tap first updates the selection and the post data, then filters a freshly decoded
        // full-size crop without the thumbnail scaling and shows it in the large box.
        adapter.setListener(m -> {
            selectFilter(m);
            filteredBitmap = filterHelper.applyFilter(loadCropBitmap(), m);
            imageAfterCrop.setImageBitmap(filteredBitmap);
        });
        imageEditPicture.setOnClickListener(view -> {
        });
    }

    /**
     * 调整裁剪框大小
     */
    private void adjustCropHeight() {
        // The box height equals the screen width minus a 16 dp margin on each side; for example, a
        // 1080-pixel screen at density 3 gives 1080 - 48 * 2 = 984 pixels.
        int bigCropW = LayoutInflaterUtils.getScreenWidth((Context) this.getActivity()) - LayoutInflaterUtils.dpToPx(getActivity(), 16.0f) * 2;
        ViewGroup.LayoutParams cropLayoutWrapperLayoutParams = layoutAfterCrop.getLayoutParams();
        cropLayoutWrapperLayoutParams.height = bigCropW;
        layoutAfterCrop.setLayoutParams(cropLayoutWrapperLayoutParams);
    }

    private void selectFilter(FilterHelper.FilterType m) {
        List<FeedPictureFilterModel> feedPictureFilterModels = adapter.getDataList();
        // Clears every selected flag and sets it on the entry of the tapped type, so one row stays
        // selected when each type appears once.
        for (FeedPictureFilterModel filterModel : feedPictureFilterModels) {
            if (filterModel.isSelected()) {
                filterModel.setSelected(false);
            }
            if (filterModel.getFilterType() == m) {
                filterModel.setSelected(true);
            }
        }
        sendFeedInfo.setFilterType(m);
        // A full refresh redraws both the old and the new selection.
        adapter.notifyDataSetChanged();
    }
}
