/*
 * Drives the long-video publish form. bindData loads the cover, wires the cover-change button, and
 * binds the channel picker, title, brand tags and description, each writing the user's entries
 * into the model's LongVideoSendData. The channel row fetches channels on click and shows them in
 * a popup, where one row is picked and then confirmed. The title and description editors are
 * created once and update the data through text watchers. Brand tags come from the send-feed info
 * and appear as deletable chips capped at 10, sharing one list with brandTags; isDataValid checks
 * title, channel and brands.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.keyboard.KeyboardHeightObserver;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.SimpleRequest;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.data.model.tool.LongVideoSendData;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.listener.SimpleTextWatcher;
import com.lorrofen.flow.tool.activity.AddBrandSearchActivity;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.mvp.model.preview.ItemSendLongVideoInfoModel;
import com.lorrofen.flow.tool.mvp.view.preview.ItemBelongChannelView;
import com.lorrofen.flow.tool.mvp.view.preview.LongVideoSendPreviewInfoView;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.heaven7.android.dragflowlayout.ClickToDeleteItemListenerImpl;
import com.heaven7.android.dragflowlayout.DragAdapter;
import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.heaven7.android.dragflowlayout.IDraggable;

import java.util.List;

import rx.functions.Action1;

/**
 * Project：Flow
 * 用途：填写信息Presenter
 */

public class LongVideoSendInfoPresenter extends BasePresenter<LongVideoSendPreviewInfoView, ItemSendLongVideoInfoModel> {

    /**
     * Created lazily by bindTitle and null until the first bind, which is why clearFocus and
     * isDataValid check it.
     */
    private EditText titleEditText;//输入标题

    /**
     * Created lazily by bindInformation; clearFocus null-checks it for the same reason.
     */
    private EditText informationEditText;//输入简介

    /**
     * Shared singleton, combined with an 80-character LengthFilter in bindTitle.
     */
    private InputFilter titleFilter = WhitespaceInputFilter.getInstance(); // 输入字符过滤器 - 空格过滤

    /**
     * Set as soon as a row in the channel dialog is tapped, before the button is pressed.
     * isDataValid reads it, and so do the dialog's initial row highlight and button state.
     */
    RecChannelsResponse.Channel selectedChannel;//所属频道

    /**
     * Replaced on each showChannelDialog call; dismissChannelDialog acts on the most recent one.
     */
    PopupDialog channelDialog;//频道Dialog

    /**
     * The same list object as the send-feed info's video brands and the one passed to
     * createBrandTagsView, so chip deletions shrink it and isDataValid sees the change. It is null
     * or empty when no brands were supplied.
     */
    List<ItemFeedDataEntity.BrandTag> brandTags;//品牌信息

    /**
     * Registers a keyboard observer on the item view so that hiding the soft keyboard drops focus
     * from both editors; the shown callback does nothing.
     */
    public LongVideoSendInfoPresenter(LongVideoSendPreviewInfoView itemView) {
        super(itemView);
        //软键盘监听
        new KeyboardHeightObserver(itemView).addListener(new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {

            }

            @Override
            public void onKeyboardHidden() {
                clearFocus();
            }
        });
    }

    @Override
    public void bindData(ItemSendLongVideoInfoModel model) {
        VideoClipInfoData videoClipInfoData = model.getSendFeedInfoData().getVideoClipInfoData();

        //设置封面
        ImageLoadUtils.loadDrawable(infoView.getImageVideoCover(), videoClipInfoData.getVideoCoverFilePath());

        infoView.getImageChangeVideoCover().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_from_page", CameraToolFromPageType.LONG_VIDEO_SEND_PAGE);
                // Opens the camera tool tab screen, marked as launched from this page, for a
                // result with request code 11002 from the activity hosting the view.
                ActivityLauncher.startActivityForResult(ContextHolder.getActivityFromView(infoView), CameraToolTabActivity.class, bundle, 11002);
            }
        });

        //所属频道
        bindChannelClick(model.getLongVideoSendData());

        //绑定标题
        bindTitle(model.getLongVideoSendData());

        //绑定品牌
        bindBrands(model);

        //绑定简介
        bindInformation(model.getLongVideoSendData());

        // Copies the clip data from the send-feed info onto LongVideoSendData, the same object the
        // binders above write the user's entries into.
        model.getLongVideoSendData().setVideoClipInfoData(videoClipInfoData);
    }

    /**
     * 判断信息填写是否正确
     */
    public boolean isDataValid() {
        // Requires a non-empty title, a channel tapped in the dialog (selectedChannel, not the
        // channel set on the send data) and at least one brand tag. It returns false before
        // bindTitle has created the title editor; the description is not checked.
        return titleEditText != null && !TextUtils.isEmpty(titleEditText.getText()) && selectedChannel != null && !CollectionUtils.isEmpty(brandTags);
    }

    /**
     * 设置封面
     */
    public void loadVideoCover(String path) {
        // Replaces only the displayed cover with the file at path; the clip data stored in
        // LongVideoSendData is not changed here.
        ImageLoadUtils.loadDrawable(infoView.getImageVideoCover(), path);
    }

    //所属频道
    private void bindChannelClick(LongVideoSendData data) {
        // Clicks on the channel row go through FeedViewUtils' interval listener with 3000 ms. Each
        // accepted click requests the channel list anew, since nothing is cached.
        FeedViewUtils.setIntervalClickListener(infoView.getItemBelongChannel(), 3000L, new Action1<Void>() {
            @Override
            public void call(Void o) {
                clearFocus();
                FlowApplication.getHttpManager().getHomeFeedService().loadLongVideoChannelsData(new CommonPostBody(new SimpleRequest())).enqueue(new RepeatLoginResponseListener<RecChannelsResponse>() {
                    @Override
                    public void success(RecChannelsResponse recChannelsResponse) {
                        onChannelsLoaded(recChannelsResponse);
                    }

                    // Hands the response's data to the dialog, which shows nothing when that data
                    // is null.
                    public void onChannelsLoaded(RecChannelsResponse recChannelsResponse) {
                        showChannelDialog(data, recChannelsResponse.getData());
                    }

                    @Override
                    public void failureWithMessageToShow(String toShowMessage) {
                        // On failure only a toast appears; the selection and the send data are
                        // left as they were.
                        ToastUtils.show(toShowMessage);
                    }
                });
            }
        });
    }

    /**
     * Called when the keyboard hides and before each picker opens; it works before bindData
     * because both editors are null-checked.
     */
    public void clearFocus() {
        if (titleEditText != null) {
            titleEditText.clearFocus();
        }
        if (informationEditText != null) {
            informationEditText.clearFocus();
        }
    }

    /**
     * 显示频道列表
     */
    private void showChannelDialog(LongVideoSendData data, RecChannelsResponse.RecChannelsData recChannelsData) {
        Activity currentActivity = ContextHolder.getActivityFromView(infoView);
        // Returns early when the view has no live activity or the response carried no data, so a
        // late reply cannot open a dialog on a finishing screen.
        if (currentActivity == null || currentActivity.isFinishing() || recChannelsData == null) {
            return;
        }

        View popupView = ViewUtils.inflateLayoutFromApp(R.layout.layout_belong_channel_container);
        LinearLayout layoutBelongChannelContainer = (LinearLayout) popupView.findViewById(R.id.layout_belong_channel_container);
        TextView textView = (TextView) popupView.findViewById(R.id.text_make_sure);

        // Adds one row per channel; a null channel list yields no rows and a content height of 0.
        for (RecChannelsResponse.Channel channel : CollectionUtils.nullToEmpty(recChannelsData.getChannels())) {
            View itemBelongChannelView = createChannelView(channel, layoutBelongChannelContainer, textView);
            layoutBelongChannelContainer.addView(itemBelongChannelView);
        }

        // The dialog height is rows × 71 dp capped at 360 dp. For example, 3 channels give 213 dp,
        // while 6 would need 426 dp and are cut to 360 dp.
        int maxHeight = ViewUtils.dpToPxFromApp(360.0F);
        int itemHeight = ViewUtils.dpToPxFromApp(71.0F);
        int contentHeight = CollectionUtils.nullToEmpty(recChannelsData.getChannels()).size() * itemHeight;
        // With no selection the button reads cancel on gray. Once a channel is selected, in this
        // opening or an earlier one, it reads confirm on blue.
        textView.setText(selectedChannel == null ? R.string.text_cancel : R.string.text_sure);
        textView.setBackgroundColor(ResourceUtils.getColor(selectedChannel == null ? R.color.main_gray : R.color.mid_blue));
        channelDialog = PopupDialog.showWithHeight(currentActivity, popupView, contentHeight > maxHeight ? maxHeight : contentHeight, false);
        channelDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes every key-down while the dialog is showing, so keys such as back are
                // swallowed instead of reaching the dialog's default handling.
                return event.getAction() == KeyEvent.ACTION_DOWN && channelDialog.isShowing();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button dismisses the dialog whatever its label. The channel is written to
                // the row label and the send data only when one is selected; a row tap has already
                // set selectedChannel, so pressing the button after it commits that choice.
                dismissChannelDialog();
                if (selectedChannel != null) {
                    infoView.getItemBelongChannel().setChannelName(selectedChannel.getName());
                    data.setChannel(selectedChannel);
                }
            }
        });
    }

    private View createChannelView(final RecChannelsResponse.Channel channel, final LinearLayout layout, final TextView textView) {
        final ItemBelongChannelView itemBelongChannelView = ItemBelongChannelView.inflate();
        itemBelongChannelView.setData(channel);
        // When the dialog is reopened, the row whose channel id matches the current selection
        // starts out highlighted.
        if (selectedChannel != null && selectedChannel.getId() == channel.getId()) {
            itemBelongChannelView.applySelection(true);
        }
        itemBelongChannelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection changes at tap time, before confirmation. The loop then re-applies
                // highlighting over every ItemBelongChannelView child so only the tapped row stays
                // selected.
                selectedChannel = channel;
                for (int i = 0; i < layout.getChildCount(); i++) {
                    View child = layout.getChildAt(i);
                    if (child instanceof ItemBelongChannelView) {
                        ((ItemBelongChannelView) child).applySelection(child == itemBelongChannelView);
                    }
                }
                // Switches the button to its confirm look, matching what showChannelDialog sets
                // when a selection already exists.
                textView.setText(R.string.text_sure);
                textView.setBackgroundColor(ResourceUtils.getColor(R.color.mid_blue));
            }
        });
        return itemBelongChannelView;
    }

    final void dismissChannelDialog() {
        // channelDialog is null until the first showChannelDialog call.
        if (channelDialog != null) {
            channelDialog.dismiss();
        }
    }

    //简介
    private void bindInformation(LongVideoSendData data) {
        // Builds the description editor only on the first bind. Later binds leave it and its
        // watcher untouched, so the watcher keeps writing to the LongVideoSendData passed the
        // first time.
        if (informationEditText == null) {

            View view = ViewUtils.inflateLayoutFromApp(R.layout.layout_simple_editext);
            informationEditText = (EditText) view.findViewById(R.id.editText_input);
            informationEditText.setHint(ResourceUtils.getString(R.string.text_input_information_tip));
            // Caps the description at 250 characters; unlike the title, no whitespace filter is
            // applied.
            informationEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(250)});

            infoView.getItemInformation().setCustomView(view);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) infoView.getItemInformation().getLayoutCustomViewContainer().getLayoutParams();
            // Indents the editor 127 dp from the left inside the row's custom-view container.
            layoutParams.setMargins(ViewUtils.dpToPxFromApp(127.0F), 0, 0, 0);
            infoView.getItemInformation().getLayoutCustomViewContainer().setLayoutParams(layoutParams);

            informationEditText.addTextChangedListener(new SimpleTextWatcher(){
                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit writes the whole current text back, so the data matches what the
                    // editor shows.
                    data.setInformation(s.toString());
                }
            });
        }
    }

    //绑定品牌
    private void bindBrands(ItemSendLongVideoInfoModel model) {
        // Brand row clicks (1000 ms interval) open the brand search screen only while fewer than
        // 10 tags are held. At 10 a click just clears focus, and nullToEmpty makes a null list
        // count as 0.
        FeedViewUtils.setIntervalClickListener(infoView.getItemMarkBrand(), 1000L, new Action1<Void>() {
            @Override
            public void call(Void o) {
                clearFocus();
                Activity currentActivity = ContextHolder.getActivityFromView(infoView);
                if (currentActivity != null && CollectionUtils.nullToEmpty(brandTags).size() < 10) {
                    AddBrandSearchActivity.start(currentActivity);
                }
            }
        });

        // Takes the list by reference. A null or empty list leaves the row without a tag view and
        // sets no brand tags on the send data.
        brandTags = model.getSendFeedInfoData().getVideoBrands();
        if (!CollectionUtils.isEmpty(brandTags)) {
            // With 10 or more tags the more-arrow is hidden, matching the click guard above.
            if (CollectionUtils.nullToEmpty(brandTags).size() >= 10) {
                infoView.getItemMarkBrand().setMoreArrowVisibility(View.GONE);
            }
            infoView.getItemMarkBrand().setCustomView(createBrandTagsView(brandTags, model.getLongVideoSendData()));
            // The send data receives the same list object that chip deletion removes from.
            model.getLongVideoSendData().setBrandTags(brandTags);
        }
    }

    /**
     * 创建品牌标签列表
     */
    private View createBrandTagsView(final List<ItemFeedDataEntity.BrandTag> dataList, final LongVideoSendData data) {
        // A new DragFlowLayout of chips is built each time bindBrands finds tags.
        DragFlowLayout layout = new DragFlowLayout(infoView.getContext());
        // Tapping a chip's clear button removes the chip; onDeleteSuccess then updates the shared
        // list, the hint and the arrow.
        layout.setOnItemClickListener(new ClickToDeleteItemListenerImpl(R.id.image_clear_button) {
            @Override
            protected void onDeleteSuccess(DragFlowLayout parent, View item, Object extra) {
                if (extra instanceof BrandTagItem) {
                    ItemFeedDataEntity.BrandTag brandTag = ((BrandTagItem) extra).getBrandTag();
                    // dataList is the presenter's brandTags list, so isDataValid turns false once
                    // the last tag goes; the shrunk list is then set on the send data again.
                    dataList.remove(brandTag);
                    data.setBrandTags(dataList);
                }
                if (CollectionUtils.isEmpty(dataList)) {
                    // With the list empty, the select-a-tag hint shows again.
                    infoView.getItemMarkBrand().setHintText(ResourceUtils.getString(R.string.text_select_tag_tip));
                }

                if (CollectionUtils.nullToEmpty(dataList).size() < 10) {
                    // Dropping below 10, for example from 10 to 9, brings the arrow back, in line
                    // with the click guard that again allows adding.
                    infoView.getItemMarkBrand().setMoreArrowVisibility(View.VISIBLE);
                }
            }
        });
        layout.setDragAdapter(new DragAdapter() {
            @Override
            public void onBindData(View view, int position, Object data) {
                bindBrandTagItem(view, position, (BrandTagItem) data);
            }

            @Override
            public int getItemLayoutId() {
                return R.layout.item_long_video_tag_view;
            }

            @Override
            @NonNull
            public Object getData(View view) {
                return getBrandTagItem(view);
            }

            // Stores the item as the view's tag so getData can hand the same BrandTagItem back.
            public void bindBrandTagItem(View item, int position, BrandTagItem brandTagItem) {
                item.setTag(brandTagItem);
                TextView textView = (TextView) item.findViewById(R.id.text_mark_brand_name);
                textView.setText(brandTagItem.getBrandTag().getBrandName());
            }

            @NonNull
            public BrandTagItem getBrandTagItem(View item) {
                return (BrandTagItem) item.getTag();
            }
        });


        // Adds one chip per tag, in list order.
        for (ItemFeedDataEntity.BrandTag brandTag : dataList) {
            BrandTagItem brandTagItem = new BrandTagItem(brandTag);
            layout.getDragItemManager().addItem(brandTagItem);
        }

        // beginDrag is called after all chips are added, while each BrandTagItem reports
        // isDraggable false.
        layout.beginDrag();

        return layout;
    }


    /**
     * Wraps a BrandTag as an IDraggable for the flow layout; onDeleteSuccess unwraps it and
     * removes the wrapped object from the list.
     */
    private static class BrandTagItem implements IDraggable {

        private ItemFeedDataEntity.BrandTag brandTag;

        public ItemFeedDataEntity.BrandTag getBrandTag() {
            return brandTag;
        }

        BrandTagItem(ItemFeedDataEntity.BrandTag brandTag) {
            this.brandTag = brandTag;
        }

        @Override
        public boolean isDraggable() {
            return false;
        }
    }

    //标题
    private void bindTitle(LongVideoSendData data) {
        // Built once, like the description editor; the watcher stays bound to the first
        // LongVideoSendData.
        if (titleEditText == null) {

            // The counter starts at 0 of 80.
            infoView.getItemTitle().setCount(0, 80);

            View view = ViewUtils.inflateLayoutFromApp(R.layout.layout_simple_editext);
            titleEditText = (EditText) view.findViewById(R.id.editText_input);
            titleEditText.setHint(ResourceUtils.getString(R.string.text_input_title_tip));
            // The 80-character cap and the whitespace filter run together, so a lone space or
            // newline typed into the title is dropped.
            titleEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(80), titleFilter});

            infoView.getItemTitle().setCustomView(view);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) infoView.getItemTitle().getLayoutCustomViewContainer().getLayoutParams();
            // Uses the same 127 dp left margin as the description, plus 36 dp on the right.
            layoutParams.setMargins(ViewUtils.dpToPxFromApp(127.0F), 0, ViewUtils.dpToPxFromApp(36.0F), 0);
            infoView.getItemTitle().getLayoutCustomViewContainer().setLayoutParams(layoutParams);

            titleEditText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // The counter shows min(length, 80): typing "abc" shows 3 of 80. The length
                    // filter already keeps the text at 80 or below.
                    int formatCount = (s.length() >= 80 ?
                            80 : s.length());
                    infoView.getItemTitle().setCount(formatCount, 80);

                    // The title is stored exactly as it appears in the editor, without trimming.
                    data.setTitle(s.toString());
                }
            });
        }
    }

}
