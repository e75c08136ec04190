/*
 * Hosts a multi-picture edit screen. It reads a SendFeedInfoData from the activity intent as JSON
 * and lets the user page through the cropped pictures. The user can apply a static filter with an
 * alpha level, rotate or crop one picture, and add brand tags. Each processed picture is then
 * saved to disk before the data goes to the send-feed preview activity. The presenters share state
 * through sendFeedInfo, whose filter type map and edit data map are keyed by each picture's
 * original file path, and through currentPosition and currentOriginPath. Export is a callback loop
 * between processNextOrFinish and onItemHandled.
 */
package com.lorrofen.flow.tool.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.AsyncUtils;
import com.lorrofen.flow.common.BitmapUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.CoordinateUtils;
import com.lorrofen.flow.common.FileNameUtils;
import com.lorrofen.flow.common.FileUtils;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;
import com.lorrofen.flow.data.model.tool.ItemPictureInfo;
import com.lorrofen.flow.listener.StaticFilterListener;
import com.lorrofen.flow.nearbyschool.widget.AnimationEndAdapter;
import com.lorrofen.flow.staticfilter.ImageFilterUtil.StaticFilterType;
import com.lorrofen.flow.tool.activity.AddBrandSearchActivity;
import com.lorrofen.flow.tool.activity.NewSendFeedPreviewActivity;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.data.FeedPictureEditData;
import com.lorrofen.flow.tool.data.ItemAfterHandleData;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.EditFeedFilterAlphaModel;
import com.lorrofen.flow.tool.mvp.model.EditFeedPictureAngleModel;
import com.lorrofen.flow.tool.mvp.model.EditFeedPictureFilterModel;
import com.lorrofen.flow.tool.mvp.model.filter.FeedMoreFilterModel;
import com.lorrofen.flow.tool.mvp.presenter.EditFeedFilterAlphaPresenter;
import com.lorrofen.flow.tool.mvp.presenter.EditPictureAngleRatioPresenter;
import com.lorrofen.flow.tool.mvp.presenter.FeedMoreFilterPreviewPresenter;
import com.lorrofen.flow.tool.mvp.presenter.FeedPictureFilterPresenter;
import com.lorrofen.flow.tool.mvp.view.EditFeedFilterAlphaView;
import com.lorrofen.flow.tool.mvp.view.EditFeedPictureAngleRatioView;
import com.lorrofen.flow.tool.mvp.view.EditFeedPictureFilterView;
import com.lorrofen.flow.tool.mvp.view.FeedMoreFilterPreview;
import com.lorrofen.flow.tool.mvp.view.ItemFeedMoreFilterCardView;
import com.lorrofen.flow.tool.utils.DeviceFilter;
import com.lorrofen.flow.tool.utils.FeedToolUtils;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.yalantis.ucrop.model.RotateData;
import com.yalantis.ucrop.model.ScaleData;
import com.yalantis.ucrop.model.TranslateData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The overridden hooks (getLayoutResId, initViews, loadData, onNewIntent, onBackPressed) come from
 * AsyncLoadFragment. Every other member assumes initViews has already bound the views and built
 * the presenters.
 */
public class FeedMorePictureFilterFragment extends AsyncLoadFragment {

    /**
     * Card list of the pictures. Handlers look up its view holders by adapter position to reach a
     * card's image view and tag container.
     */
    @Bind(R.id.feed_picture_edit_preview)
    FeedMoreFilterPreview feedMoreFilterPreview;

    /**
     * Filter chooser panel. Its apply-to-all toggle is hidden when exactly one picture is being
     * edited.
     */
    @Bind(R.id.feed_picture_filter_view)
    EditFeedPictureFilterView feedPictureFilterView;

    /**
     * Rotate and crop panel. The adjustment button slides it in; the angle presenter's cancel or
     * crop result slides it out.
     */
    @Bind(R.id.feed_picture_angle_ratio_view)
    EditFeedPictureAngleRatioView editFeedPictureAngleRatioView;
    /**
     * Shown only while the current picture's filter map entry is a filter other than S_Filter_None
     * (see updateAlphaVisibility).
     */
    @Bind(R.id.feed_picture_alpha_view)
    EditFeedFilterAlphaView feedPictureAlphaView;


    @Bind(R.id.linear_brand)
    LinearLayout linearBrand;

    @Bind(R.id.linear_adjustment)
    LinearLayout linearAdjustment;

    @Bind(R.id.linear_filter)
    LinearLayout linearFilter;

    /**
     * Container that slides in and out for the filter panel. Its visibility decides what
     * updateTouchIntercept passes to the preview's touch layout.
     */
    @Bind(R.id.linearLayout_filter_view)
    LinearLayout linearLayoutFilterView;

    @Bind(R.id.image_close_page)
    ImageView imageClosePage;

    /**
     * Shows a 1-based index over the picture count: currentPosition 1 with 5 pictures is formatted
     * with 2 and 5.
     */
    @Bind(R.id.text_select_num)
    TextView textSelectNum;

    /**
     * Press-and-hold control: while it is held, the current card shows the unfiltered original
     * file.
     */
    @Bind(R.id.text_origin_pic)
    TextView textViewOriginPic;

    /**
     * Runs processNextOrFinish. In send-feed and re-edit modes its label becomes the confirm
     * string.
     */
    @Bind(R.id.text_next_step)
    TextView textNextStep;

    /**
     * Hidden while the filter panel is open and shown again when it closes.
     */
    @Bind(R.id.constraint_adjustment_view)
    ConstraintLayout constraintAdjustmentView;
    @Bind(R.id.customTitleBarItem)
    RelativeLayout customTitleBarItem;

    @Bind(R.id.image_delete_item)
    ImageView imageDeleteItem;//删除按钮

    /**
     * Built only by initFilterPresenter. It stays null until the filter panel is first opened, or
     * until restoreFromSendFeed finds an existing filter. The preview's tap and release listeners
     * check for null.
     */
    FeedPictureFilterPresenter pictureFilterPresenter;
    /**
     * Shared editing state parsed from the intent. Each initSendFeedInfo run replaces the whole
     * object.
     */
    SendFeedInfoData sendFeedInfo;

    EditFeedFilterAlphaPresenter alphaPresenter;
    private EditPictureAngleRatioPresenter anglePresenter;
    /**
     * Owns the card list. Its position listener is the only writer of currentPosition.
     */
    FeedMoreFilterPreviewPresenter moreFilterPresenter;

    /**
     * Edit data of the current picture. initEditDataList sets a blank instance, and
     * initAnglePresenter replaces it with the map entry for currentOriginPath, which may be null.
     */
    private FeedPictureEditData pictureEditData;//滤镜数据

    /**
     * Index of the next handled item to request during export. It is reset to 0 after the list is
     * handed on.
     */
    int handledCount;
    /**
     * When true, filter and alpha changes are copied to every picture. The value is mirrored into
     * sendFeedInfo.isAllToFilter.
     */
    boolean applyToAll;
    /**
     * Items whose processed bitmap was saved, in completion order. Cleared after the hand-off.
     */
    List<ItemPictureInfo> pictureList = new ArrayList<>();
    CameraToolFromPageType fromPageType = CameraToolFromPageType.NONE;
    /**
     * Set on re-entry from the send-feed page and cleared when the filter panel is opened. While
     * it is set, a successful filter build applies all filters instead of only activating the
     * preview.
     */
    boolean sendFeedMode;
    /**
     * Last chosen filter. It is reused when apply-to-all is toggled or the filter panel is
     * reopened in batch mode.
     */
    StaticFilterType filterType = StaticFilterType.S_Filter_None;

    //记录currentPosition 用于重新刷新adapter
    int currentPosition;
    /**
     * Key into both the filter type map and the edit data map for the picture being edited.
     */
    String currentOriginPath;//当前的原图地址
    /**
     * Positions for which the filter and angle presenters were last built. The initial -1 means
     * the first open of each panel always builds one.
     */
    int filterPosition = -1, anglePosition = -1;

    /**
     * Alpha on a 0–100 scale. The alpha listener receives 0–1 and multiplies by 100, so 0.35
     * becomes 35.
     */
    float alphaPercent = 100f;

    boolean dirty = false;
    /**
     * Tells the shared slide animations which panel to show or hide: the angle panel when true,
     * the filter panel otherwise.
     */
    boolean angleMode;

    /**
     * Both animations are shared by the two panels. Their end listeners read angleMode when the
     * animation ends, not when it starts.
     */
    Animation slideInAnimation;
    Animation slideOutAnimation;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_more_picture_filter;
    }


    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        // Binding must come first; every later step touches the bound views.
        ButterKnife.bind(this, root);
        slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_slide_in_from_bottom);
        slideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_slide_out_to_bottom);

        imageClosePage.setOnClickListener(view -> navigateBack());


        // Without the extra, fromPageType keeps its NONE default.
        if (getActivity().getIntent().hasExtra("key_from_page")) {
            fromPageType = (CameraToolFromPageType) getActivity().getIntent().getSerializableExtra("key_from_page");
        }
        // initSendFeedInfo must run before initPresenters and initListeners. Both read
        // sendFeedInfo, and initAnglePresenter indexes its picture list.
        initSendFeedInfo();
        initPresenters();//初始化presenter
        FeedViewUtils.setIntervalClickListener(textNextStep, 1000L, aVoid -> processNextOrFinish());
        initListeners();

        // Has an effect only when the page type is FROM_SEND_FEED. It runs after initListeners, so
        // its counter text replaces the one set there.
        restoreFromSendFeed(sendFeedInfo);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (getActivity() != null) {
            // initSendFeedInfo parses from getActivity().getIntent(), not from the argument, so
            // the new intent must be installed first.
            getActivity().setIntent(intent);
        }

        // There is no hasExtra check here. A missing extra leaves fromPageType null, which equals
        // no page type.
        fromPageType = (CameraToolFromPageType) intent.getSerializableExtra("key_from_page");

        sendFeedInfo = JsonUtils.fromJson(intent.getStringExtra("key_send_feed_info"), SendFeedInfoData.class);

        initSendFeedInfo();
        // Presenters are rebuilt against the new data. The view listeners from initViews keep
        // working because they read fields at click time.
        initPresenters();//初始化presenter

        restoreFromSendFeed(sendFeedInfo);
    }

    /**
     * Used when returning from the send-feed page. It switches to confirm-style buttons, turns off
     * the stored apply-to-all flag, and scrolls the preview to the picture selected there. It then
     * rebinds the preview with filter data and builds the filter presenter only if some picture
     * already carries a filter.
     */
    private void restoreFromSendFeed(SendFeedInfoData sendFeedInfo) {

        if (fromPageType == CameraToolFromPageType.FROM_SEND_FEED) {
            this.sendFeedMode = true;
            // Only the stored flag is cleared here; the applyToAll field keeps its value.
            this.sendFeedInfo.isAllToFilter = false;
            imageClosePage.setImageResource(R.drawable.ic_close_white_30);
            textNextStep.setText(ResourceUtils.getString(R.string.text_sure));

            this.sendFeedInfo.setCropPicturePaths(sendFeedInfo.getCropPicturePaths());
            this.sendFeedInfo.setAfterHandlePaths(sendFeedInfo.getAfterHandlePaths());
            this.sendFeedInfo.setFilterType(sendFeedInfo.getFilterType());
            this.sendFeedInfo.setFeedPictureEditDataList(sendFeedInfo.getFeedPictureEditDataList());
            this.sendFeedInfo.setImageSelectedPosition(sendFeedInfo.getImageSelectedPosition());

            // The selected position from the data is used as an index without a bounds check.
            final int position = this.sendFeedInfo.getImageSelectedPosition();
            ItemPictureInfo item = this.sendFeedInfo.getCropPicturePaths().get(position);

            // The filter type is looked up by the picture's original path. An absent entry yields
            // null.
            StaticFilterType currentFilterType = this.sendFeedInfo.getFilterTypeList().get(item.getOriginFilePath());
            moreFilterPresenter.scrollToPosition(position);

            this.filterType = currentFilterType;
            moreFilterPresenter.setCurrentPosition(position);

            // The counter is 1-based: selected index 2 of 4 pictures is formatted with 3 and 4.
            textSelectNum.setText(ResourceUtils.getFormattedString(R.string.text_count_limit, this.sendFeedInfo.getImageSelectedPosition() + 1, this.sendFeedInfo.getCropPicturePaths().size()));

            //滤镜数据
            moreFilterPresenter.bindWithFilterTypes(new FeedMoreFilterModel(this.sendFeedInfo));

            Map<String, StaticFilterType> filterMap = this.sendFeedInfo.getFilterTypeList();
            boolean hasFilter = false;

            // Looks for any picture with a real filter. Null values count as no filter, and the
            // scan stops at the first hit. When every entry is None or null, no filter presenter
            // is built now; opening the panel builds it later.
            if (CollectionUtils.isMapNotEmpty(filterMap)) {

                for (Map.Entry<String, StaticFilterType> e : filterMap.entrySet()) {
                    StaticFilterType type = e.getValue();
                    if (type != null && type != StaticFilterType.S_Filter_None) {
                        hasFilter = true;
                        break;
                    }
                }
            }
            if (hasFilter) {
                // sendFeedMode is true at this point, so the presenter's success callback calls
                // applyAllFilters.
                initFilterPresenter(position);
            }
        }


    }

    /**
     * Wires the view controls once. Each handler reads fields such as currentPosition and
     * sendFeedInfo at event time, so it follows later changes.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {

        if (sendFeedInfo != null) {
            if (sendFeedInfo.isReedit()) {
                imageClosePage.setImageResource(R.drawable.ic_close_white_30);
                textNextStep.setText(ResourceUtils.getString(R.string.text_sure));
            }
            // With exactly one picture there is nothing to apply to, so both parts of the
            // apply-to-all toggle are hidden.
            if (CollectionUtils.hasNonEmptyFirst(sendFeedInfo.getCropPicturePaths()) && sendFeedInfo.getCropPicturePaths().size() == 1) {//一张照片
                feedPictureFilterView.getImageChooseToApplyAll().setVisibility(View.GONE);
                feedPictureFilterView.getTextViewApplyToAll().setVisibility(View.GONE);
            }
            // The counter always starts at 1 here. restoreFromSendFeed may overwrite it with the
            // selected index.
            textSelectNum.setText(ResourceUtils.getFormattedString(R.string.text_count_limit, 1, sendFeedInfo.getCropPicturePaths().size()));

        }

        // Visibility is applied when the animation ends: slide-in leaves the chosen panel VISIBLE,
        // and slide-out, below, sets it GONE.
        slideInAnimation.setAnimationListener(new AnimationEndAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (!angleMode) {
                    linearLayoutFilterView.setVisibility(View.VISIBLE);
                } else {
                    editFeedPictureAngleRatioView.setVisibility(View.VISIBLE);
                }
            }
        });

        slideOutAnimation.setAnimationListener(new AnimationEndAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (!angleMode) {
                    linearLayoutFilterView.setVisibility(View.GONE);
                } else {
                    editFeedPictureAngleRatioView.setVisibility(View.GONE);
                }
            }
        });

        // Opens the filter panel. It leaves send-feed mode, hides the title bar and adjustment
        // bar, and rebuilds the filter presenter only if the picture changed since the last build.
        // In batch mode the shared filterType is selected again in the presenter.
        FeedViewUtils.setIntervalClickListener(linearFilter, 1000L, aVoid -> {
            angleMode = false;
            sendFeedMode = false;
            linearLayoutFilterView.clearAnimation();
            linearLayoutFilterView.startAnimation(slideInAnimation);
            customTitleBarItem.setVisibility(View.INVISIBLE);
            updateTouchIntercept();
            if (filterPosition != currentPosition) {
                initFilterPresenter(currentPosition);
                filterPosition = currentPosition;
            }
            if (applyToAll) {
                pictureFilterPresenter.setCurrentFilter(filterType);
            }
            updateAlphaVisibility();
            constraintAdjustmentView.setVisibility(View.INVISIBLE);
            alphaPresenter.selectPosition(currentPosition);
            // Stored alpha is 0–100, but the preview takes 0–1: a stored 80 is passed as 0.8.
            float alphaValue = sendFeedInfo.getCropPicturePaths().get(currentPosition).getAlphaValue() / 100.0F;
            moreFilterPresenter.updateAlphaProgress(alphaValue, currentPosition);
        });

        FeedViewUtils.setIntervalClickListener(feedPictureFilterView.getImageClose(), 1000L, aVoid -> hideFilterPanel());

        // Opens the angle panel and hides the filter panel and all edit views at once. The angle
        // presenter is rebuilt only when the picture changed, so it always crops the current
        // picture's original file.
        FeedViewUtils.setIntervalClickListener(linearAdjustment, 1000L, aVoid -> {
            angleMode = true;
            editFeedPictureAngleRatioView.clearAnimation();
            editFeedPictureAngleRatioView.startAnimation(slideInAnimation);
            linearLayoutFilterView.setVisibility(View.GONE);
            setEditViewsVisibility(View.GONE);
            if (anglePosition != currentPosition) {
                initAnglePresenter();
                anglePosition = currentPosition;
            }
        });
        // Resets the tag container's touch-down point to 0,0 before opening the brand search. Each
        // picture allows at most 5 tags: a card with 4 opens the search, a card with 5 shows a
        // toast. If the current card has no laid-out view holder, nothing happens.
        FeedViewUtils.setIntervalClickListener(linearBrand, 1000L, aVoid -> {
            RecyclerView.ViewHolder holder = feedMoreFilterPreview.getRecyclerViewMoreFilter().getRecyclerView()
                    .findViewHolderForAdapterPosition(currentPosition);
            if (holder != null) {
                ItemFeedMoreFilterCardView itemView = (ItemFeedMoreFilterCardView) holder.itemView;
                itemView.getDragTagContainerView().setDownX(0.0F);
                itemView.getDragTagContainerView().setDownY(0.0F);
                if (itemView.getDragTagContainerView().getTagCount() < 5) {
                    AddBrandSearchActivity.start(getActivity());
                } else {
                    ToastUtils.show(ResourceUtils.getString(R.string.text_most_mark_tag_count));
                }
            }
        });

        // Toggle. The branch tests the old state because the flag flips only afterwards. Turning
        // on copies the current filter and alpha to every picture. Turning off resets every
        // picture to no filter and alpha 100, then puts back the current picture's own filter and
        // alpha, so only that picture keeps the edit.
        FeedViewUtils.setIntervalClickListener(feedPictureFilterView.getLayoutViewApplyToAll(), 1000L, aVoid -> {
            if (!applyToAll) {
                feedPictureFilterView.getImageChooseToApplyAll().setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_select_white_16));
                applyFilterToAll(filterType, true);
                applyAlphaToAll(alphaPercent);
            } else {
                feedPictureFilterView.getImageChooseToApplyAll().setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_unselect_white_16));
                applyFilterToAll(StaticFilterType.S_Filter_None, true);
                if (sendFeedInfo.getCropPicturePaths().size() > currentPosition) {
                    sendFeedInfo.getFilterTypeList().put(currentOriginPath, filterType);
                }
                applyAlphaToAll(100.0F);
                sendFeedInfo.getCropPicturePaths().get(currentPosition).setAlphaValue(alphaPercent);
            }
            applyToAll = !applyToAll;
            sendFeedInfo.isAllToFilter = applyToAll;
            // The preview is switched to the new mode and rebound. Thumbnails are regenerated only
            // when leaving batch mode.
            moreFilterPresenter.setBatchMode(applyToAll);
            moreFilterPresenter.refreshAdapter();
            moreFilterPresenter.setPendingFilterType(filterType);
            moreFilterPresenter.setActive(true);
            if (!applyToAll) {
                moreFilterPresenter.regenerateFilterBitmaps();
            }
        });

        // Press-and-hold compare. ACTION_DOWN swaps the current card's image for the original
        // file, and ACTION_UP or ACTION_CANCEL rebinds the cards. Returning true consumes the
        // gesture, so the UP and CANCEL events reach this listener.
        textViewOriginPic.setOnTouchListener(new View.OnTouchListener() {
            // Kept between events. If the list is too short for currentPosition, the previously
            // read path is reused.
            String originFilePath = "";

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (sendFeedInfo.getCropPicturePaths() != null && sendFeedInfo.getCropPicturePaths().size() > currentPosition) {
                    originFilePath = sendFeedInfo.getCropPicturePaths().get(currentPosition).getOriginFilePath();
                }
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ItemFeedMoreFilterCardView cardView = (ItemFeedMoreFilterCardView) feedMoreFilterPreview.getRecyclerViewMoreFilter().getRecyclerView().
                                findViewHolderForAdapterPosition(moreFilterPresenter.getCurrentPosition()).itemView;
                        cardView.getImageEditPicture().setImageURI(Uri.fromFile(new File(originFilePath)));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Rebinding the cards restores the current one's filtered picture.
                        moreFilterPresenter.refreshAdapter();
                        break;
                }
                return true;
            }
        });

    }

    /**
     * Reverse of opening the filter panel. It is used by the panel's close button and as the
     * single-tap handler that updateTouchIntercept installs.
     */
    void hideFilterPanel() {
        linearLayoutFilterView.clearAnimation();
        linearLayoutFilterView.startAnimation(slideOutAnimation);
        customTitleBarItem.setVisibility(View.VISIBLE);
        constraintAdjustmentView.setVisibility(View.VISIBLE);
        updateTouchIntercept();
    }

    /**
     * Rebinds the preview cards on every resume. moreFilterPresenter already exists because
     * initViews builds the presenters.
     */
    @Override
    public void onResume() {
        super.onResume();
        moreFilterPresenter.refreshAdapter();

    }

    /**
     * 更新滤镜
     *
     * @param position          更新的位置
     * @param originFilePath    原始路径
     * @param filterFilePath    滤镜图片路径
     * @param alphaValue        透明度
     * @param currentFilterType 当前滤镜类型
     */
    public void updateFilteredItem(int position, String originFilePath, String filterFilePath, float alphaValue, StaticFilterType currentFilterType) {
        // Forwards to the preview presenter. Calls made before the presenters exist are ignored.
        if (moreFilterPresenter != null) {
            moreFilterPresenter.updateFilteredItem(position, originFilePath, filterFilePath, alphaValue, currentFilterType);
        }
    }

    /**
     * Parses sendFeedInfo from the activity intent and normalises it. In re-edit mode each
     * picture's file path is pointed back at its original and existing filter entries are kept.
     * Otherwise every picture starts with no filter. Both branches then make sure each picture has
     * an edit data entry.
     */
    private void initSendFeedInfo() {
        // Returns before parsing when the activity is gone or finishing, so sendFeedInfo keeps its
        // previous value, which is null on a first run.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        sendFeedInfo = JsonUtils.fromJson(getActivity().getIntent().getStringExtra("key_send_feed_info"), SendFeedInfoData.class);
        // This local shadows the field; the currentPosition field is not changed here.
        int currentPosition = sendFeedInfo.getImageSelectedPosition();//当前选择的position值

        if (sendFeedInfo.getCropPicturePaths() != null && sendFeedInfo.getCropPicturePaths().size() > currentPosition) {
            // currentOriginPath starts as the first picture's path, which matches the
            // currentPosition field's starting value of 0.
            currentOriginPath = sendFeedInfo.getCropPicturePaths().get(0).getOriginFilePath();
        }

        if (sendFeedInfo.isReedit()) {
            // After this loop, each picture's displayed file path is its original file.
            for (int i = 0; i < sendFeedInfo.getCropPicturePaths().size(); i++) {
                sendFeedInfo.getCropPicturePaths().get(i).setFilePath(sendFeedInfo.getCropPicturePaths().get(i).getOriginFilePath());
            }

            if (sendFeedInfo.getCropPicturePaths().size() > sendFeedInfo.getImageSelectedPosition()) {
                int position = sendFeedInfo.getImageSelectedPosition();

                if (sendFeedInfo.getFilterTypeList() != null) {
                    sendFeedInfo.setFilterType(sendFeedInfo.getFilterTypeList().get(currentOriginPath));
                }

                ItemPictureInfo item = sendFeedInfo.getCropPicturePaths().get(position);
                sendFeedInfo.setOriginFilePath(item.getFilePath());
                sendFeedInfo.setCropPicturePath(item.getFilePath());
                sendFeedInfo.setFilterPicturePath(item.getFilePath());

            }

            // Without force, existing filter entries survive and only pictures without an entry
            // get None.
            applyFilterToAll(StaticFilterType.S_Filter_None, false);
            initEditDataList();

        } else {
            sendFeedInfo.setFilterType(StaticFilterType.S_Filter_None);

            // The non-re-edit path reads the first picture without checking, so it expects a
            // non-empty list.
            ItemPictureInfo item = sendFeedInfo.getCropPicturePaths().get(0);

            sendFeedInfo.setOriginFilePath(item.getFilePath());
            sendFeedInfo.setCropPicturePath(item.getFilePath());
            sendFeedInfo.setFilterPicturePath(item.getFilePath());
            // Forced, so every picture's filter entry becomes None.
            applyFilterToAll(StaticFilterType.S_Filter_None, true);
            initEditDataList();
        }

    }

    /**
     * Builds a blank pictureEditData and makes sure the edit data map holds an entry for every
     * original path. Existing entries are kept; new ones get an empty alpha map and fresh rotate,
     * scale and translate data. The map from sendFeedInfo is reused when present; otherwise a new
     * map is created and stored.
     */
    private void initEditDataList() {
        if (sendFeedInfo != null) {
            FeedPictureEditData.EditFilterAlphaData editFilterAlphaData = new FeedPictureEditData.EditFilterAlphaData(new HashMap<>());
            FeedPictureEditData.EditPictureRotateData editPictureRotateData = new FeedPictureEditData.EditPictureRotateData();
            editPictureRotateData.setRotateData(new RotateData());
            editPictureRotateData.setScaleData(new ScaleData());
            editPictureRotateData.setTranslateData(new TranslateData());
            pictureEditData = new FeedPictureEditData(editFilterAlphaData, editPictureRotateData);
            HashMap<String, FeedPictureEditData> feedPictureEditDataList = new HashMap<>();

            if (sendFeedInfo.getFeedPictureEditDataList() != null) {
                feedPictureEditDataList = sendFeedInfo.getFeedPictureEditDataList();
            }

            for (int i = 0; i < sendFeedInfo.getCropPicturePaths().size(); i++) {
                if (!feedPictureEditDataList.containsKey(sendFeedInfo.getCropPicturePaths().get(i).getOriginFilePath())) {
                    FeedPictureEditData.EditPictureRotateData rotateData = new FeedPictureEditData.EditPictureRotateData();
                    rotateData.setRotateData(new RotateData());
                    rotateData.setScaleData(new ScaleData());
                    rotateData.setTranslateData(new TranslateData());
                    feedPictureEditDataList.put(sendFeedInfo.getCropPicturePaths().get(i).getOriginFilePath(), new FeedPictureEditData(new FeedPictureEditData.EditFilterAlphaData(new HashMap<>()), rotateData));
                }
            }
            sendFeedInfo.setFeedPictureEditDataList(feedPictureEditDataList);
        }
    }

    /**
     * initAnglePresenter runs last. It reads currentPosition and currentOriginPath, so it binds
     * whichever picture is current at that moment.
     */
    private void initPresenters() {
        //透明度presenter
        initAlphaPresenter();
        //筛选presenter
        initMoreFilterPresenter();

        initAnglePresenter();
    }

    /**
     * Builds a new angle and crop presenter for the current picture. The source is the picture's
     * original file and the destination is a new JPEG, named from the current time, in the filter
     * cache directory.
     */
    final void initAnglePresenter() {
        String orgFileName = System.currentTimeMillis() + ".jpg";
        String originFilePath = "";

        // A currentPosition beyond the list size falls back to the last picture.
        if (currentPosition > sendFeedInfo.getCropPicturePaths().size()) {
            originFilePath = sendFeedInfo.getCropPicturePaths().get(sendFeedInfo.getCropPicturePaths().size() - 1).getOriginFilePath();
        } else {
            originFilePath = sendFeedInfo.getCropPicturePaths().get(currentPosition).getOriginFilePath();
        }
        Uri source = Uri.fromFile(new File(originFilePath));
        Uri destination = Uri.fromFile(new File(PathUtils.getFilterPictureCacheDir(), orgFileName));
        anglePresenter = new EditPictureAngleRatioPresenter(editFeedPictureAngleRatioView);
        // On a filtered device, cancelling finishes the activity. Otherwise the edit views return
        // and the panel slides out.
        anglePresenter.setCancelListener(aVoid -> {
            if (DeviceFilter.isFilteredDevice()) {
                ActivityLauncher.finishWithMainAnim(getActivity());
            } else {
                setEditViewsVisibility(View.VISIBLE);
                editFeedPictureAngleRatioView.clearAnimation();
                editFeedPictureAngleRatioView.startAnimation(slideOutAnimation);
            }
        });
        // Handles a crop result. The new file is recorded as the crop path and as the current
        // picture's edit file path, and editData is stored under currentOriginPath. The card image
        // is then replaced and the filter carried in editData is applied again, so the crop keeps
        // its chosen filter.
        anglePresenter.setCropResultCallback((uri, editData) -> {
            sendFeedInfo.setCropPicturePath(uri.getPath());
            sendFeedInfo.getFeedPictureEditDataList().put(currentOriginPath, editData);
            sendFeedInfo.getCropPicturePaths().get(currentPosition).setEditFilePath(uri.getPath());
            setEditViewsVisibility(View.VISIBLE);
            editFeedPictureAngleRatioView.clearAnimation();
            editFeedPictureAngleRatioView.startAnimation(slideOutAnimation);
            moreFilterPresenter.setActive(true);
            moreFilterPresenter.replaceEditedPicture(uri, editData, currentPosition);
            moreFilterPresenter.setBatchMode(applyToAll);
            if (applyToAll) {
                moreFilterPresenter.refreshAdapter();
            } else {
                moreFilterPresenter.refreshAdapter();
            }
            filterType = editData.getFilterAlphaData().getFilterType();
            moreFilterPresenter.applyFilter(filterType);
            editData.getFilterAlphaData().setFilterType(filterType);
            sendFeedInfo.getFilterTypeList().put(currentOriginPath, filterType);
        });

        // The lookup may return null when the map has no entry for currentOriginPath.
        pictureEditData = sendFeedInfo.getFeedPictureEditDataList().get(currentOriginPath);
        anglePresenter.bind(new EditFeedPictureAngleModel(pictureEditData, originFilePath, source, destination));
    }

    /**
     * Builds the alpha slider presenter. Each change is pushed to the preview and, in batch mode,
     * copied to every picture.
     */
    private void initAlphaPresenter() {
        alphaPresenter = new EditFeedFilterAlphaPresenter(feedPictureAlphaView);
        alphaPresenter.setAlphaChangeListener(alpha -> {
            moreFilterPresenter.updateAlphaProgress(alpha.floatValue(), currentPosition);
            // The listener's 0–1 value is stored as a percentage: 0.6 becomes 60.
            alphaPercent = alpha * 100.0F;
            if (applyToAll) {
                applyAlphaToAll(alphaPercent);
            }
        });
        alphaPresenter.bind(new EditFeedFilterAlphaModel(EditFeedFilterAlphaModel.Type.PICTURE, this.sendFeedInfo));
    }


    /**
     * Builds the preview presenter. A tap shows the current picture's file path on its card and a
     * release rebinds the cards; both do nothing until the filter presenter exists. Position
     * changes update the current picture and the counter.
     */
    private void initMoreFilterPresenter() {
        moreFilterPresenter = new FeedMoreFilterPreviewPresenter(feedMoreFilterPreview);
        moreFilterPresenter.setOnTapListener(aVoid -> {
            if (pictureFilterPresenter != null) {
                String filePath = sendFeedInfo.getCropPicturePaths().get(currentPosition).getFilePath();
                ItemFeedMoreFilterCardView cardView = (ItemFeedMoreFilterCardView) feedMoreFilterPreview.getRecyclerViewMoreFilter().getRecyclerView().
                        findViewHolderForAdapterPosition(currentPosition).itemView;
                cardView.getImageEditPicture().setImageURI(Uri.fromFile(new File(filePath)));
            }
        });
        moreFilterPresenter.setOnReleaseListener(aVoid -> {
            if (pictureFilterPresenter != null) {
                moreFilterPresenter.refreshAdapter();
            }
        });
        moreFilterPresenter.setOnPositionChangeListener(position -> {
            // This is the only place currentPosition changes, so every other handler follows the
            // preview's current position.
            currentPosition = position;
            if (sendFeedInfo.getCropPicturePaths().size() > currentPosition) {
                currentOriginPath = sendFeedInfo.getCropPicturePaths().get(currentPosition).getOriginFilePath();
            }
            textSelectNum.setText(ResourceUtils.getFormattedString(R.string.text_count_limit, currentPosition + 1, sendFeedInfo.getCropPicturePaths().size()));
        });
        moreFilterPresenter.bind(new FeedMoreFilterModel(sendFeedInfo));
    }

    /**
     * Shows or hides the title bar, filter view, preview and adjustment bar together, around the
     * angle panel.
     */
    void setEditViewsVisibility(int visibility) {
        customTitleBarItem.setVisibility(visibility);
        feedPictureFilterView.setVisibility(visibility);
        feedMoreFilterPreview.setVisibility(visibility);
        constraintAdjustmentView.setVisibility(visibility);
    }

    /**
     * Shows loading and builds the filter presenter for the given picture. Of the listener
     * methods, only onFilterApplied does anything. dismissLoading runs only when the completion
     * callback reports true. In that case, in send-feed mode every filter is applied; otherwise
     * the preview is just activated.
     */
    private void initFilterPresenter(int position) {
        showLoading(ResourceUtils.getString(R.string.text_loading));
        pictureFilterPresenter = new FeedPictureFilterPresenter(feedPictureFilterView, position);
        pictureFilterPresenter.setFilterListener(new StaticFilterListener() {
            @Override
            public void onFilterResult(boolean success, StaticFilterType filterType, String originFilePath) {

            }

            @Override
            public void onFilterSelected(StaticFilterType filterType) {

            }

            @Override
            public void onFilterApplied(StaticFilterType filterType, String originFilePath, boolean dirty) {
                applyFilterResult(filterType, originFilePath, false);
            }

            @Override
            public void onCancel() {

            }
        });
        pictureFilterPresenter.setCompleteCallback(success -> {
            if (success != null && success) {
                dismissLoading();
                if (fromPageType == CameraToolFromPageType.FROM_SEND_FEED && sendFeedMode) {
                    moreFilterPresenter.applyAllFilters();
                } else {
                    moreFilterPresenter.setActive(true);
                }
            }
        });
        pictureFilterPresenter.bind(new EditFeedPictureFilterModel(sendFeedInfo, true));
    }

    /**
     * Records a chosen filter in every place it is kept: the field, sendFeedInfo's single filter,
     * the filter map and edit data entry for currentOriginPath, and pictureEditData. It then
     * points the preview at the picture whose original path matches, selects the filter in the
     * presenter, and in batch mode copies the filter and the current alpha to all pictures.
     */
    private void applyFilterResult(final StaticFilterType filterType, String originFilePath,
                                   boolean dirty) {
        this.filterType = filterType;
        sendFeedInfo.setFilterType(filterType);
        sendFeedInfo.getFilterTypeList().put(this.currentOriginPath, filterType);

        final HashMap<String, FeedPictureEditData> editDataMap = sendFeedInfo.getFeedPictureEditDataList();
        // The edit data entry is updated only when the map holds one for the current path.
        if (CollectionUtils.isMapNotEmpty(editDataMap) && editDataMap.get(this.currentOriginPath) != null) {
            editDataMap.get(this.currentOriginPath).getFilterAlphaData().setFilterType(filterType);
        }

        if (pictureEditData != null) {
            pictureEditData.getFilterAlphaData().setFilterType(filterType);
        }

        if (CollectionUtils.hasNonEmptyFirst(sendFeedInfo.getCropPicturePaths())) {

            // The search stops at the first matching original path. With no match, the preview
            // position stays unchanged.
            for (int i = 0; i < sendFeedInfo.getCropPicturePaths().size(); i++) {
                ItemPictureInfo item = sendFeedInfo.getCropPicturePaths().get(i);

                if (item != null && TextUtils.equals(item.getOriginFilePath(), originFilePath)) {
                    moreFilterPresenter.setCurrentPosition(i);
                    break;
                }
            }

        }
        //批量应用滤镜
        moreFilterPresenter.setBatchMode(applyToAll);
        moreFilterPresenter.setPendingFilterType(filterType);
        moreFilterPresenter.setActive(true);
        pictureFilterPresenter.selectFilter(filterType, originFilePath, false);

        if (applyToAll) {//应用到所有图片 批量应用
            applyFilterToAll(this.filterType, true);
            applyAlphaToAll(alphaPercent);
        }

        // The map entry has just changed, so the alpha controls may need to appear or disappear.
        updateAlphaVisibility();
    }

    /**
     * Uses the first picture's EXIF shooting coordinates to fetch a default location. It skips
     * when there are no pictures or no EXIF info, or when isZeroDouble reports either coordinate
     * as zero; latitude 0 with longitude 10 is skipped.
     */
    private void locateFirstPicture() {
        List<ItemPictureInfo> pictures = sendFeedInfo.getCropPicturePaths();
        if (CollectionUtils.isEmpty(pictures)) {
            return;
        }
        ItemPictureInfo pictureInfo = pictures.get(0);
        if (pictureInfo.getFeedExifInfo() == null) {
            return;
        }
        double latitude = pictureInfo.getFeedExifInfo().getShootLatitude();
        double longitude = pictureInfo.getFeedExifInfo().getShootLongitude();
        if (!CoordinateUtils.isZeroDouble(latitude) && !CoordinateUtils.isZeroDouble(longitude)) {
            FeedToolUtils.fetchDefaultLocation(latitude, longitude);
        }
    }

    @Override
    protected void loadData() {
        locateFirstPicture();
    }

    /**
     * Passes false to setOnInterceptTouchEvent while the filter panel is visible and true
     * otherwise. Each call also reinstalls the single-tap listener that closes the panel.
     */
    final void updateTouchIntercept() {
        if (moreFilterPresenter != null) {//需要点击事件
            if (linearLayoutFilterView.getVisibility() == View.VISIBLE) {
                feedMoreFilterPreview.getExtendedTouchLayout().setOnInterceptTouchEvent(false);
            } else {
                feedMoreFilterPreview.getExtendedTouchLayout().setOnInterceptTouchEvent(true);
            }
            feedMoreFilterPreview.getExtendedTouchLayout().setOnSingleTabListener(() -> hideFilterPanel());
        }
    }

    /**
     * Drives the export loop. Each call either requests item handledCount from the preview
     * presenter with onItemHandled as callback, or, once handledCount equals the handled-data
     * size, builds the send list and opens the preview activity. With 3 entries it requests 0, 1
     * and 2 and finishes on the fourth call; with 0 entries it finishes at once.
     */
    final void processNextOrFinish() {

        if (moreFilterPresenter != null) {


            if (handledCount == moreFilterPresenter.getHandledData().size()) {//代表数据全部处理完毕
                dismissLoading();
                List<ItemPictureInfo> tempList = collectItemsForSend();

                List<ItemPictureInfo> list = sendFeedInfo.getCropPicturePaths();
                // Copies each picture's edit file path onto the saved item with the same original
                // path, so crops survive the hand-off.
                if (CollectionUtils.hasNonEmptyFirst(list) && CollectionUtils.hasNonEmptyFirst(tempList)) {
                    for (ItemPictureInfo itemA : list) {
                        if (itemA != null) {
                            for (ItemPictureInfo itemB : tempList) {
                                if (itemB != null) {
                                    if (TextUtils.equals(itemA.getOriginFilePath(), itemB.getOriginFilePath())) {
                                        itemB.setEditFilePath(itemA.getEditFilePath());
                                    }
                                }
                            }
                        }
                    }
                }

                sendFeedInfo.setCropPicturePaths(tempList);
                sendFeedInfo.setAfterHandlePaths(tempList);

                NewSendFeedPreviewActivity.startWithDataAndPage(getActivity(), sendFeedInfo, fromPageType);
                // Reset so the next tap on the next button starts a fresh pass.
                handledCount = 0;
                pictureList.clear();
            } else {
                showLoading(ResourceUtils.getString(R.string.text_loading));
                moreFilterPresenter.requestHandledData(handledCount, this::onItemHandled);
            }

        }

    }

    // 将处理后的图片保存到文件，再继续处理下一张
    private void onItemHandled(ItemAfterHandleData data) {
        // Every outcome increments handledCount and calls processNextOrFinish, so the loop never
        // waits on one item. A missing, empty or recycled bitmap, or a failed save, skips that
        // item; only successful saves are added to pictureList.
        if (data != null && data.getBitmap() != null && data.getBitmap().getWidth() > 0
                && data.getBitmap().getHeight() > 0 && !data.getBitmap().isRecycled()) {
            // The save runs through AsyncUtils.execute, and the second lambda receives the saved
            // path.
            AsyncUtils.execute(() -> {
                Bitmap bitmap = Bitmap.createBitmap(data.getBitmap());
                // Saved as PNG under a name generated from the current time in milliseconds.
                return BitmapUtils.saveBitmap(FileNameUtils.generate("" + System.currentTimeMillis()), bitmap,
                        Bitmap.CompressFormat.PNG);
            }, savedPath -> {
                if (FileUtils.isInvalidFile(savedPath)) {
                    handledCount++;
                    processNextOrFinish();
                } else {
                    ItemPictureInfo itemPictureInfo = data.getItemPictureInfo();
                    itemPictureInfo.setFilePath(savedPath);
                    pictureList.add(itemPictureInfo);
                    handledCount++;
                    processNextOrFinish();
                }
            });
        } else {
            handledCount++;
            processNextOrFinish();
        }
    }

    /**
     * Builds the list to send. If any saved item came from the camera, a copy of pictureList is
     * returned unchanged. Otherwise, camera items from afterHandlePaths are each inserted at index
     * 0, so they end up in reverse order: reserved c1, c2 with saved p gives c2, c1, p.
     */
    private List<ItemPictureInfo> collectItemsForSend() {

        for (ItemPictureInfo itemPictureInfo : pictureList) {
            if (itemPictureInfo != null && itemPictureInfo.isFromTakePicture()) {
                return new ArrayList<>(pictureList);
            }
        }

        List<ItemPictureInfo> tempList = new ArrayList<>(pictureList);
        List<ItemPictureInfo> reservedItems = sendFeedInfo.getAfterHandlePaths();
        if (reservedItems != null && reservedItems.size() > 0) {
            for (ItemPictureInfo itemPictureInfo : reservedItems) {
                if (itemPictureInfo != null && itemPictureInfo.isFromTakePicture()) {
                    tempList.add(0, itemPictureInfo);
                }
            }
        }
        return tempList;
    }


    /**
     * Adds a brand tag through the preview presenter. Calls made before the presenter exists are
     * ignored.
     */
    public void addBrandTag(ItemBrandInfoData itemBrandInfoData) {
        if (moreFilterPresenter != null){
            moreFilterPresenter.addBrandTag(itemBrandInfoData);
        }

    }

    /**
     * Writes currentFilterType into the filter map for each picture's original path. Returns
     * unchanged when the list is empty; a null map is replaced by a new one and stored back. For
     * pictures a and b with map {a: X}, a call without force and None gives {a: X, b: None}; with
     * force, both become None.
     */
    private void applyFilterToAll(final StaticFilterType currentFilterType, boolean forceApplyToAll) {
        final List<ItemPictureInfo> list = sendFeedInfo.getCropPicturePaths();
        if (!CollectionUtils.hasNonEmptyFirst(list)) {
            return;
        }
        HashMap<String, StaticFilterType> filterTypeMap = sendFeedInfo.getFilterTypeList();
        if (filterTypeMap == null) {
            filterTypeMap = new HashMap<>();
        }
        final boolean finalForceApplyToAll = forceApplyToAll;
        final HashMap<String, StaticFilterType> finalFilterTypeMap = filterTypeMap;
        for (int i = 0; i < list.size(); i++) {

            if (!finalFilterTypeMap.containsKey(list.get(i).getOriginFilePath()) || finalForceApplyToAll) {
                finalFilterTypeMap.put(list.get(i).getOriginFilePath(), currentFilterType);
            }

        }
        sendFeedInfo.setFilterTypeList(finalFilterTypeMap);
    }

    /**
     * Back press takes the same path as the close button.
     */
    @Override
    public void onBackPressed() {
        navigateBack();
    }

    /**
     * Sets the same 0–100 alpha on every picture. Returns without change on an empty list.
     */
    private void applyAlphaToAll(float alphaPercent) {
        List<ItemPictureInfo> list = sendFeedInfo.getCropPicturePaths();
        if (!CollectionUtils.hasNonEmptyFirst(list)) {
            return;
        }
        for (ItemPictureInfo infoData : list) {
            infoData.setAlphaValue(alphaPercent);
        }
    }

    /**
     * Shows or hides the current card's edit image. Does nothing when that card has no laid-out
     * view holder.
     */
    final void setCardEditVisibility(int visibility) {
        RecyclerView.ViewHolder holder = feedMoreFilterPreview.getRecyclerViewMoreFilter().getRecyclerView().findViewHolderForAdapterPosition(currentPosition);
        if (holder != null) {
            ((ItemFeedMoreFilterCardView) holder.itemView).getImageEditPicture().setVisibility(visibility);
        }
    }

    final void updateAlphaVisibility() {//透明度面板的显示隐藏

        // Both controls are shown only when the current picture's map entry is a real filter. An
        // empty map or picture list returns early and leaves them as they are.
        final HashMap<String, StaticFilterType> filterMap = sendFeedInfo.getFilterTypeList();
        final List<ItemPictureInfo> pictures = sendFeedInfo.getCropPicturePaths();
        if (filterMap.isEmpty() || CollectionUtils.isEmpty(pictures)) {
            return;
        }
        final String originFilePath = pictures.size() > currentPosition ? pictures.get(currentPosition).getOriginFilePath() : "";

        final StaticFilterType type = filterMap.get(originFilePath);

        if (type == null || type == StaticFilterType.S_Filter_None) {
            feedPictureAlphaView.setVisibility(View.GONE);
            textViewOriginPic.setVisibility(View.GONE);
        } else {
            feedPictureAlphaView.setVisibility(View.VISIBLE);
            textViewOriginPic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * From the send-feed page, the crop list is restored from afterHandlePaths and the preview
     * activity is restarted with it before this activity finishes. From any other origin, the
     * activity just finishes.
     */
    final void navigateBack() {
        if (fromPageType == CameraToolFromPageType.FROM_SEND_FEED) {
            if (sendFeedInfo == null) {
                ActivityLauncher.finishWithMainAnim(getActivity());
                return;
            }
            sendFeedInfo.setCropPicturePaths(sendFeedInfo.getAfterHandlePaths());
            NewSendFeedPreviewActivity.startWithBackSend(getActivity(), sendFeedInfo, fromPageType);

        }
        ActivityLauncher.finishWithMainAnim(getActivity());
    }

}
