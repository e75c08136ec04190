/*
 * Hosts a single-picture edit screen where the user picks a static filter, adjusts its strength,
 * and crops or rotates before the result is saved. initView reads intent extras and sets up the
 * title bar. It then builds the shared SendFeedInfoData and FeedPictureEditData, and creates four
 * presenters that read and write those same objects. Presenter callbacks swap visibility among the
 * filter, alpha, preview and angle views. The title-bar save renders the preview layout to a
 * bitmap and writes it as a PNG under a temp name kept in sendFeedInfo. It then either returns
 * extras to the calling activity (filter-mode entry) or opens the send-preview activity. On
 * devices flagged by DeviceFilter the filter strip is skipped, and the screen opens straight into
 * angle editing.
 */
package com.lorrofen.flow.tool.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.BitmapSaveUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.HashUtils;
import com.lorrofen.flow.common.LocationUtils;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.listener.StaticFilterListener;
import com.lorrofen.flow.staticfilter.ImageFilterUtil;
import com.lorrofen.flow.subject.data.OpenCameraJsResult;
import com.lorrofen.flow.tool.activity.NewSendFeedPreviewActivity;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.data.FeedPictureEditData;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.EditFeedFilterAlphaModel;
import com.lorrofen.flow.tool.mvp.model.EditFeedPictureAngleModel;
import com.lorrofen.flow.tool.mvp.model.EditFeedPictureFilterModel;
import com.lorrofen.flow.tool.mvp.model.EditFeedPicturePreviewModel;
import com.lorrofen.flow.tool.mvp.presenter.EditFeedFilterAlphaPresenter;
import com.lorrofen.flow.tool.mvp.presenter.EditPictureAngleRatioPresenter;
import com.lorrofen.flow.tool.mvp.presenter.FeedPictureFilterPresenter;
import com.lorrofen.flow.tool.mvp.presenter.FeedPicturePreviewPresenter;
import com.lorrofen.flow.tool.mvp.view.EditFeedFilterAlphaView;
import com.lorrofen.flow.tool.mvp.view.EditFeedPictureAngleRatioView;
import com.lorrofen.flow.tool.mvp.view.EditFeedPictureFilterView;
import com.lorrofen.flow.tool.mvp.view.EditFeedPicturePreView;
import com.lorrofen.flow.tool.utils.DeviceFilter;
import com.lorrofen.flow.tool.utils.FeedToolUtils;
import com.lorrofen.flow.utils.ActivityUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.yalantis.ucrop.model.RotateData;
import com.yalantis.ucrop.model.ScaleData;
import com.yalantis.ucrop.model.TranslateData;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * @描述 图片滤镜
 */
public class EditFeedPictureFragment extends AsyncLoadFragment {

    @Bind(R.id.customTitleBarItem)
    CustomTitleBarItem customTitleBarItem;

    /**
     * Created last in initPresenters, after the preview presenter's touch callbacks are
     * registered, which is why those callbacks check it for null.
     */
    FeedPictureFilterPresenter filterPresenter;
    private EditPictureAngleRatioPresenter anglePresenter;
    FeedPicturePreviewPresenter picturePreviewPresenter;
    private EditFeedFilterAlphaPresenter alphaPresenter;

    /**
     * Parsed from intent JSON in initSendFeedInfo and shared by every presenter. The filter type,
     * crop path, filter path and temp file name are written into it as editing proceeds.
     */
    SendFeedInfoData sendFeedInfo;
    /**
     * Either taken from sendFeedInfo or freshly built and attached to it, so both always refer to
     * the same object. The angle and alpha models wrap this instance.
     */
    FeedPictureEditData feedPictureEditData;
    //是否从滤镜模式页面进入编辑
    boolean filterModePage;
    //编辑页面入口
    private CameraToolFromPageType fromPageType = CameraToolFromPageType.NONE;

    @Bind(R.id.feed_picture_filter_view)
    EditFeedPictureFilterView feedPictureFilterView;
    @Bind(R.id.feed_picture_edit_preview)
    EditFeedPicturePreView feedPicturePreView;
    @Bind(R.id.feed_picture_alpha_view)
    EditFeedFilterAlphaView feedPictureAlphaView;
    @Bind(R.id.feed_picture_angle_view)
    EditFeedPictureAngleRatioView feedPictureAngleView;
    @Bind(R.id.layout_bottom_button)
    LinearLayout layoutBottomButton;
    @Bind(R.id.text_filter_button)
    TextView textFilterButton;
    @Bind(R.id.text_cut_button)
    TextView textClipButton;

    /**
     * Read together with fromPageType, and only when the intent carries key_from_page.
     */
    private OpenCameraJsResult subjectJsResult;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_picture_filter;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Must run first, because every following line touches a bound view.
        ButterKnife.bind(this, view);

        // fromPageType keeps its NONE default unless key_from_page is present, and filterModePage
        // defaults to false.
        if (getActivity() != null && getActivity().getIntent() != null) {
            if(getActivity().getIntent().hasExtra("key_from_page")){
                this.fromPageType = (CameraToolFromPageType) getActivity().getIntent().getSerializableExtra("key_from_page");
                subjectJsResult = (OpenCameraJsResult) getActivity().getIntent().getSerializableExtra("key_subject_js_result");
            }
            this.filterModePage = getActivity().getIntent().getBooleanExtra("key_from_mode_filter_page", false);
        }

        if (filterModePage) {
            customTitleBarItem.getRightText().setText(ResourceUtils.getString(R.string.text_complete));
            customTitleBarItem.getLeftText().setText(ResourceUtils.getString(R.string.text_cancel));
            customTitleBarItem.getLeftText().setVisibility(View.VISIBLE);
            customTitleBarItem.getLeftIcon().setVisibility(View.GONE);
            customTitleBarItem.getLeftText().setOnClickListener(v -> onBackPressed());
        } else {
            customTitleBarItem.getRightText().setText(ResourceUtils.getString(R.string.text_next));
        }

        // throttleFirst drops any further clicks within one second of an accepted one. The
        // subscriber also disables the button before saving.
        RxView.clicks(customTitleBarItem.getRightText())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new LoggingSubscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        // The enabled flag blocks a second save. Only the non-filter-mode path
                        // turns it back on, 500 ms after opening the preview activity; filter mode
                        // finishes the activity instead.
                        if (customTitleBarItem.getRightText().isEnabled()) {
                            customTitleBarItem.getRightText().setEnabled(false);//避免快速点击
                            // The saved image is a render of the edited preview layout, so the
                            // filter, alpha and crop are captured exactly as displayed.
                            Bitmap resultBitmap = BitmapSaveUtils.viewToBitmap(feedPicturePreView.getLayoutAfterEditPicture());
                            saveEditedPicture(resultBitmap);
                        }

                    }
                });

        customTitleBarItem.getLeftIcon().setOnClickListener(v -> onBackPressed());

        // Order matters: the presenters capture sendFeedInfo and feedPictureEditData when
        // constructed, so both must exist first.
        initSendFeedInfo();
        initPresenters();
        initTabButtons();
    }

    private void initTabButtons() {
        // Filtered devices hide this button, and the block at the end of this method jumps
        // straight to angle editing.
        textFilterButton.setVisibility(DeviceFilter.isFilteredDevice() ? View.GONE : View.VISIBLE);
        // Each button calls the method that darkens and bolds that same button. selectClipTab
        // highlights textFilterButton, and selectFilterTab highlights textClipButton.
        textFilterButton.setOnClickListener(v -> selectClipTab());
        textClipButton.setOnClickListener(v -> {
            selectFilterTab();
            //滤镜尚未全部加载时先显示加载提示
            if (filterPresenter.getLoadedFilterCount() < ImageFilterUtil.StaticFilterType.values().length
                    && !DeviceFilter.isFilteredDevice()) {
                showProgressDialog(ResourceUtils.getString(R.string.text_loading));
            } else {
                switchToAngleEdit();
            }
        });

        // On filtered devices the screen opens directly in angle editing, with textClipButton
        // highlighted.
        if (DeviceFilter.isFilteredDevice()) {
            selectFilterTab();
            switchToAngleEdit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back acts only while the filter strip is visible. During alpha or angle editing the
        // press is ignored here, and those modes leave through their own cancel listeners.
        if (feedPictureFilterView.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
            // super runs first, and only then is the temp PNG named in sendFeedInfo removed.
            deleteTempFile();//返回则删除临时文件
        }
    }


    @Override
    protected void loadData() {
        applyExifLocation();
    }

    private void applyExifLocation() {
        // Only the first EXIF entry's shooting position is used. Coordinates stay 0.0 when there
        // is no entry. The default location is fetched only when both values pass
        // LocationUtils.isInvalidCoordinate.
        double latitude = 0.0;
        double longitude = 0.0;
        ItemPrepareSendFeedData.FeedExifInfo feedExifInfo = CollectionUtils.getFirstOrNull(sendFeedInfo.getFeedExifInfoList());
        if (feedExifInfo != null) {
            latitude = feedExifInfo.getShootLatitude();
            longitude = feedExifInfo.getShootLongitude();
        }
        if (!LocationUtils.isInvalidCoordinate(latitude) && !LocationUtils.isInvalidCoordinate(longitude)) {
            FeedToolUtils.fetchDefaultLocation(latitude, longitude);
        }
    }

    //初始化数据
    private void initSendFeedInfo() {
        // Returning here assigns nothing, so sendFeedInfo and feedPictureEditData stay null.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        sendFeedInfo = JsonUtils.getPlainGson().fromJson(getActivity().getIntent().getStringExtra("key_send_feed_info"), SendFeedInfoData.class);
        // Outside filter mode the filter always restarts at S_Filter_None. In filter mode an
        // earlier choice is kept, or replaced by S_Filter_None when absent.
        if (!filterModePage || sendFeedInfo.getFilterType() == null) {
            sendFeedInfo.setFilterType(ImageFilterUtil.StaticFilterType.S_Filter_None);
        }
        // The origin file path becomes the pending file path of any freshly built alpha data.
        initEditData(sendFeedInfo.getOriginFilePath());

    }


    private void initEditData(String cropPath) {
        // Existing edit data is reused only when both its rotate and alpha parts are present. If
        // either is missing, the whole object is replaced, including a rotate part that was there.
        if (sendFeedInfo.getFeedPictureEditData() == null ||
                sendFeedInfo.getFeedPictureEditData().getPictureRotateData() == null
                || sendFeedInfo.getFeedPictureEditData().getFilterAlphaData() == null) {
            // Starts from an empty map and default-constructed rotate, scale and translate
            // objects.
            FeedPictureEditData.EditFilterAlphaData editFilterAlphaData = new FeedPictureEditData.EditFilterAlphaData(new HashMap<>());
            editFilterAlphaData.setPendingFilePath(cropPath);

            FeedPictureEditData.EditPictureRotateData editPictureRotateData = new FeedPictureEditData.EditPictureRotateData();
            editPictureRotateData.setRotateData(new RotateData());
            editPictureRotateData.setScaleData(new ScaleData());
            editPictureRotateData.setTranslateData(new TranslateData());

            feedPictureEditData = new FeedPictureEditData(editFilterAlphaData, editPictureRotateData);
            // Attaching it keeps one shared instance for the presenters and for the data handed on
            // at save time.
            sendFeedInfo.setFeedPictureEditData(feedPictureEditData);
        } else {
            feedPictureEditData = sendFeedInfo.getFeedPictureEditData();

        }
    }


    private void initPresenters() {
        // The preview is created first because the alpha and filter callbacks call
        // picturePreviewPresenter.
        initPicturePresenter();//预览
        initAlphaPresenter();//透明度
        initAnglePresenter();//旋转
        initFilterPresenter();//滤镜
    }

    private void initAnglePresenter() {
        anglePresenter = new EditPictureAngleRatioPresenter(feedPictureAngleView, sendFeedInfo);
        // On filtered devices there is no filter screen to go back to, so cancelling the crop
        // closes the activity. Otherwise it restores the filter layout.
        anglePresenter.setCancelListener(ignored -> {
            if (DeviceFilter.isFilteredDevice()) {
                ActivityUtils.finishActivity(getActivity());
            } else {
                customTitleBarItem.setVisibility(View.VISIBLE);
                feedPictureFilterView.setVisibility(View.VISIBLE);
                feedPicturePreView.setVisibility(View.VISIBLE);
                feedPictureAngleView.setVisibility(View.GONE);
                layoutBottomButton.setVisibility(View.VISIBLE);
                selectClipTab();
            }
        });
        // Filtered devices save the cropped file directly. Other devices restore the filter
        // screen, push the new crop into the preview, and rebuild the filter pictures from the
        // cropped file using its total rotate-90 value.
        anglePresenter.setCropResultCallback((Uri uri, FeedPictureEditData editData) -> {
            if (DeviceFilter.isFilteredDevice()) {
                // decodeFile yields null when the file cannot be decoded, and saveEditedPicture
                // checks for that null.
                saveEditedPicture(BitmapFactory.decodeFile(uri.getPath()));
            } else {
                float rotate90Value = editData.getPictureRotateData().getRotateData().getTotalRotate90Value();
                // Only filter mode records the crop path, which finishWithResult later returns to
                // the caller.
                if (filterModePage) {
                    sendFeedInfo.setCropPicturePath(uri.getPath());
                }
                customTitleBarItem.setVisibility(View.VISIBLE);
                feedPictureFilterView.setVisibility(View.VISIBLE);
                feedPicturePreView.setVisibility(View.VISIBLE);
                feedPictureAngleView.setVisibility(View.GONE);
                layoutBottomButton.setVisibility(View.VISIBLE);
                selectClipTab();
                picturePreviewPresenter.updateCropPicture(uri, editData);
                filterPresenter.refreshFilterPictures(uri.getPath(), sendFeedInfo.getFilterType(), rotate90Value, filterModePage);
            }
        });
        anglePresenter.setModel(new EditFeedPictureAngleModel(feedPictureEditData));
    }

    private void initPicturePresenter() {
        picturePreviewPresenter = new FeedPicturePreviewPresenter(feedPicturePreView);
        picturePreviewPresenter.setModel(new EditFeedPicturePreviewModel(sendFeedInfo));
        // The touch-up callback calls showOriginPicture with true and the touch-end callback calls
        // it with false, both for the origin file.
        picturePreviewPresenter.setTouchUpCallback(ignored -> {
            if (filterPresenter != null) {
                filterPresenter.showOriginPicture(sendFeedInfo.getOriginFilePath(), true);
            }
        });
        picturePreviewPresenter.setTouchEndCallback(ignored -> {
            if (filterPresenter != null) {
                filterPresenter.showOriginPicture(sendFeedInfo.getOriginFilePath(), false);
            }
        });

        if (filterModePage && sendFeedInfo.getFilterType() != null && sendFeedInfo.getFilterType() != ImageFilterUtil.StaticFilterType.S_Filter_None) {
            //有静态滤镜，显示进度
            picturePreviewPresenter.setProgressVisibility(View.VISIBLE);
        }


    }

    private void initAlphaPresenter() {
        alphaPresenter = new EditFeedFilterAlphaPresenter(feedPictureAlphaView);
        // Slider changes go straight to the preview as a float, without writing into
        // feedPictureEditData here.
        alphaPresenter.setAlphaChangeListener((Float alpha) -> picturePreviewPresenter.updateFilterAlpha(alpha.floatValue()));
        // Cancel restores the filter chrome and reapplies the alpha stored in feedPictureEditData,
        // which drops the slider value that was only previewed. The left side shows the cancel
        // text in filter mode and the back icon otherwise.
        alphaPresenter.setCancelListener(ignored -> {
            feedPictureFilterView.setVisibility(View.VISIBLE);
            layoutBottomButton.setVisibility(View.VISIBLE);
            customTitleBarItem.getRightText().setVisibility(View.VISIBLE);
            customTitleBarItem.getLeftText().setVisibility(filterModePage ? View.VISIBLE : View.GONE);
            customTitleBarItem.getLeftIcon().setVisibility(!filterModePage ? View.VISIBLE : View.GONE);
            customTitleBarItem.setTitle("");
            picturePreviewPresenter.applyFilterAlpha(feedPictureEditData);
        });
        // Complete restores the same chrome but does not reapply the stored alpha, so the last
        // slider value sent to the preview stays on screen.
        alphaPresenter.setCompleteListener((Float alpha) -> {
            layoutBottomButton.setVisibility(View.VISIBLE);
            feedPictureFilterView.setVisibility(View.VISIBLE);
            customTitleBarItem.getLeftText().setVisibility(filterModePage ? View.VISIBLE : View.GONE);
            customTitleBarItem.getLeftIcon().setVisibility(!filterModePage ? View.VISIBLE : View.GONE);
            customTitleBarItem.getRightText().setVisibility(View.VISIBLE);
            customTitleBarItem.setTitle("");
        });

        alphaPresenter.setModel(new EditFeedFilterAlphaModel(EditFeedFilterAlphaModel.Type.PICTURE, feedPictureEditData));
    }

    private void initFilterPresenter() {
        filterPresenter = new FeedPictureFilterPresenter(feedPictureFilterView, 0);
        filterPresenter.setFilterListener(new StaticFilterListener() {
            @Override
            public void onFilterSelected(ImageFilterUtil.StaticFilterType filterType) {
            }

            @Override
            public void onFilterApplied(ImageFilterUtil.StaticFilterType filterType, String filterPath, boolean cached) {
                // The chosen type goes into both sendFeedInfo and the alpha data, so the save step
                // and the alpha model agree on the filter.
                sendFeedInfo.setFilterType(filterType);//保存滤镜类型
                feedPictureEditData.getFilterAlphaData().setFilterType(filterType);//更新滤镜类型在数据中
                filterPresenter.selectFilter(filterType, filterPath, cached);//记录滤镜类型
                Bitmap filterBitmap = filterPresenter.findCachedBitmap(filterPath, filterType);
                // The alpha is applied after the new bitmap is shown, so the current strength
                // carries over to the new filter.
                picturePreviewPresenter.showBitmap(filterBitmap);//加载滤镜
                picturePreviewPresenter.applyFilterAlpha(feedPictureEditData);//加载滤镜透明度
            }

            @Override
            public void onFilterResult(boolean success, ImageFilterUtil.StaticFilterType filterType, String filterPath) {
                // A failed filter result turns the preview progress indicator on.
                if (!success) {
                    picturePreviewPresenter.setProgressVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel() {
                if (shouldReturnToAngle()) {
                    switchToAngleEdit();
                }
                resetFilterState();
            }
        });


        filterPresenter.setModel(new EditFeedPictureFilterModel(sendFeedInfo, filterModePage));
    }

    /**
     * Hides the title bar, the bottom buttons and every panel except the angle view. From here the
     * anglePresenter cancel and crop callbacks are the way back.
     */
    final void switchToAngleEdit() {
        customTitleBarItem.setVisibility(View.GONE);
        feedPictureAlphaView.setVisibility(View.GONE);
        feedPictureFilterView.setVisibility(View.GONE);
        feedPicturePreView.setVisibility(View.GONE);
        feedPictureAngleView.setVisibility(View.VISIBLE);
        layoutBottomButton.setVisibility(View.GONE);
    }

    private void saveEditedPicture(Bitmap resultBitmap) {
        // Rotation is read before anything else, so filter mode can return it even though
        // resetAngle runs afterwards.
        float rotate90Value = feedPictureEditData.getPictureRotateData().getRotateData().getTotalRotate90Value();
        // A null bitmap with a real filter shows a failure toast and skips writing, leaving
        // filterPicturePath unchanged. Either branch then continues to finish or to the preview.
        if (resultBitmap == null && sendFeedInfo.getFilterType() != ImageFilterUtil.StaticFilterType.S_Filter_None) {
            ToastUtils.showToast(R.string.text_add_picture_filter_fail_tip);
        } else {
            // Reusing the stored temp name means repeated saves overwrite one PNG instead of
            // creating new files.
            String filterFilePath = BitmapSaveUtils.saveBitmapToDir(ensureTempFileName(), resultBitmap, Bitmap.CompressFormat.PNG);
            //保存滤镜处理后的图片
            sendFeedInfo.setFilterPicturePath(filterFilePath);
        }

        if (filterModePage) {
            anglePresenter.resetAngle();
            finishWithResult(rotate90Value);
        } else {
            NewSendFeedPreviewActivity.startWithDataAndPage(getActivity(), sendFeedInfo, fromPageType);
            customTitleBarItem.getRightText().postDelayed(() -> customTitleBarItem.getRightText().setEnabled(true), 500L);
        }
    }

    private String ensureTempFileName() {
        String tempFileName = sendFeedInfo.getTempFileName();
        if (TextUtils.isEmpty(tempFileName)) {
            // The name is a hash of the current millisecond timestamp. It is stored so later saves
            // and deleteTempFile use the same name.
            tempFileName = HashUtils.hashString(System.currentTimeMillis() + "");
            sendFeedInfo.setTempFileName(tempFileName);
        }
        return tempFileName;
    }

    private void finishWithResult(float rotate90Value) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        // Crop path is set by the crop callback in filter mode, or otherwise comes from the
        // incoming JSON. The filter path is the last PNG written.
        intent.putExtra("key_single_edit_crop_path", sendFeedInfo.getCropPicturePath());
        intent.putExtra("key_single_edit_filter_path", sendFeedInfo.getFilterPicturePath());
        intent.putExtra("key_single_edit_position", sendFeedInfo.getSingleEditPosition());
        intent.putExtra("key_single_edit_rotation_90", rotate90Value);
        // initSendFeedInfo replaces a null filter type with S_Filter_None, and the filter type's
        // getValue() is what the caller receives.
        intent.putExtra("key_single_edit_filter_type", sendFeedInfo.getFilterType().getValue());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Greys textFilterButton and darkens and bolds textClipButton; selectClipTab below does the
     * mirror image.
     */
    final void selectFilterTab() {
        textFilterButton.setTextColor(ResourceUtils.getColor(R.color.cool_grey));
        textClipButton.setTextColor(ResourceUtils.getColor(R.color.dark));
        textFilterButton.setTypeface(Typeface.DEFAULT);
        textClipButton.setTypeface(Typeface.DEFAULT_BOLD);
    }

    final void selectClipTab() {
        textClipButton.setTextColor(ResourceUtils.getColor(R.color.cool_grey));
        textFilterButton.setTextColor(ResourceUtils.getColor(R.color.dark));
        textClipButton.setTypeface(Typeface.DEFAULT);
        textFilterButton.setTypeface(Typeface.DEFAULT_BOLD);
    }
    private void deleteTempFile() {
        String tempFileName = sendFeedInfo.getTempFileName();
        if (sendFeedInfo != null && !TextUtils.isEmpty(tempFileName)) {
            // Removes the PNG under PathConfig.brandTempCachePath named by the stored temp name
            // plus ".png".
            FeedToolUtils.deleteFile(PathConfig.brandTempCachePath + tempFileName + ".png");
        }
    }
}
