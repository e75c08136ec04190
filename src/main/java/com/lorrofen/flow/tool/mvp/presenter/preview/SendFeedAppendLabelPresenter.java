/*
 * Presenter for the brand-label row of the feed preview. On bind it makes a click on the view open
 * the brand-marking screen with the model's send-feed data. It then counts the brand tags and
 * shows that count in the view's label text. A video counts its own brand list, while pictures add
 * up the brands of each processed picture.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

import android.app.Activity;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.data.model.tool.ItemPictureInfo;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.tool.activity.MarkBrandActivity;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.preview.ItemSendFeedLabelModel;
import com.lorrofen.flow.tool.mvp.view.preview.ItemSendFeedAppendLabelView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 品牌标签
 *
 */
public class SendFeedAppendLabelPresenter extends BasePresenter<ItemSendFeedAppendLabelView, ItemSendFeedLabelModel> {

    public SendFeedAppendLabelPresenter(ItemSendFeedAppendLabelView view) {
        super(view);
    }

    @Override
    public void bind(ItemSendFeedLabelModel model) {
        
        SendFeedInfoData sendFeedInfoData = model.getSendFeedInfoData();

        // Only the first click in each one-second window passes, so a quick double tap starts one
        // screen, not two.
        RxView.clicks(view)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new LoggingSubscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        Activity activity = ContextHolder.getActivityFromView(view);
                        // When no activity is found for the view, the click does nothing.
                        if (null != activity) {
                            MarkBrandActivity.start(activity, sendFeedInfoData);
                        }
                    }
                });


        int labelCount = 0;
        // For pictures with 2, no, and 3 brands, the loop skips the empty one and gives 2 + 3 = 5.
        if (sendFeedInfoData.getMediaType() == ItemMedia.MediaType.VIDEO) {
            List<ItemFeedDataEntity.BrandTag> brands = sendFeedInfoData.getVideoBrands();
            labelCount = CollectionUtils.isEmpty(brands) ? 0 : brands.size();
        } else {
            // A null picture list counts as empty, so the total stays 0.
            for (ItemPictureInfo itemPictureInfo : CollectionUtils.nullToEmpty(sendFeedInfoData.getAfterHandlePaths())) {
                if (CollectionUtils.isEmpty(itemPictureInfo.getBrands())) {
                    continue;
                }
                labelCount += itemPictureInfo.getBrands().size();
            }
        }
        // A count of 0 shows empty text instead of a formatted zero.
        view.getTextTotalFlagLabel().setText(labelCount ==0? "": ResourceUtils.getFormattedString(R.string.text_flag_label_count,labelCount));
    }
}
