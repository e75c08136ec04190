/*
 * Shows a relative time line under a feed item and hides it when the model says not to show a
 * timestamp. The text starts with the time span from the model's timestamp to now. A private feed
 * appends a view count when it is above zero and then a private album label, while a public feed
 * appends only the view count when it is above zero. Segments are joined by a middle dot with 4dp
 * spaces.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.SpanUtils;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.main.mvp.model.ItemFeedTimestampModel;
import com.lorrofen.flow.main.mvp.view.ItemFeedTimestampView;
import com.lorrofen.flow.utils.RecyclerViewUtils;

public class ItemFeedTimestampPresenter extends BasePresenter<ItemFeedTimestampView, ItemFeedTimestampModel> {

    public ItemFeedTimestampPresenter(ItemFeedTimestampView view) {
        super(view);
    }

    @Override
    public void bind(ItemFeedTimestampModel model) {

        RecyclerViewUtils.enableFullSpan(view);

        //设置时间戳
        view.getTextFeedTimestamp().setText(buildTimestampText(model));
        view.getTextFeedTimestamp().setVisibility(model.isShouldShowTimestamp() ? View.VISIBLE : View.GONE);

    }

    /**
     * Example: a public feed with 0 views returns the plain time span; with views it returns the
     * span, a 4dp space, a dot, a 4dp space, the see-count text and a trailing 4dp space; a
     * private feed then adds another dot, a space and the album label.
     */
    private CharSequence buildTimestampText(ItemFeedTimestampModel model) {
        CharSequence pageViewsString = TimeUtils.formatTimeSpan(model.getTimestamp(), System.currentTimeMillis());
        int pageViews = model.getItemFeedData().getPageView();
        if (model.isPrivateFeed()) {
            SpanUtils spanUtils = new SpanUtils().append(pageViewsString).appendSpace(ViewUtils.dpToPxFromApp(4.0F));
            if (hasPageViews(pageViews)) {
                appendSeeCount(spanUtils, pageViews);
            }
            pageViewsString = spanUtils.append("·").appendSpace(ViewUtils.dpToPxFromApp(4.0F))
                    .append(ResourceUtils.getString(R.string.text_private_album))
                    .create();
        } else if (hasPageViews(pageViews)) {
            //显示多少人看过
            SpanUtils spanUtils = new SpanUtils()
                    .append(pageViewsString)
                    .appendSpace(ViewUtils.dpToPxFromApp(4.0F));
            appendSeeCount(spanUtils, pageViews);
            pageViewsString = spanUtils.create();
        }
        return pageViewsString;
    }

    private void appendSeeCount(SpanUtils spanUtils, int pageViews) {
        spanUtils.append("·")
                .appendSpace(ViewUtils.dpToPxFromApp(4.0F))
                .append(ResourceUtils.getFormattedString(R.string.text_feed_see_count, FormatUtils.formatCount(pageViews)))
                .appendSpace(ViewUtils.dpToPxFromApp(4.0F));
    }

    /**
     * Zero and negative counts both count as no views.
     */
    private boolean hasPageViews(int pageViews) {
        return pageViews > 0;
    }

}
