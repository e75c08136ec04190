/*
 * Adds "new feed" tips to a school feed list as a FeedLoader subclass. On refresh, buildFeedModels
 * inserts a placeholder entity into the fetched list where feeds become older than
 * prevRefreshTime. On load-more it does the same only when no school tip is shown yet and no
 * footer's feed reaches back to prevRefreshTime. onListCleared and onFeedsAppended append a tip
 * model to the end of the adapter data, with text from buildSchoolTipText, whose link posts a
 * RefreshSchoolFeedNearEvent for the nearby-school feed.
 */
package com.lorrofen.flow.nearbyschool.feed;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.event.RefreshSchoolFeedNearEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedSchoolType;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedFooterModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedSchoolFeedTipModel;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 学校 Feed 流相关提示
 */
public class SchoolFeedTips extends FeedLoader {

    /**
     * The response list is changed in place; the return value is the adapter's existing data, not
     * the new feeds.
     */
    @Override
    protected List<FeedDataModel> buildFeedModels(boolean refresh, List<ItemFeedDataEntity> responseFeedList, FeedDetailListAdapter adapter) {
        if (refresh) {
            insertTipIfNewer(responseFeedList);
        } else {
            addTipForOlderFeeds(responseFeedList, adapter);
        }
        return CollectionUtils.nullToEmpty(adapter.getData());
    }

    private void insertTipIfNewer(List<ItemFeedDataEntity> responseFeedList) {
        // Reads the first and last entries of the list, newest first. With prevRefreshTime 100 and
        // created times [150, 120, 90, 80], the first is newer and the last is not, so the tip
        // goes before 90; if every feed is newer, no tip is added.
        if (prevRefreshTime < CollectionUtils.getFirst(responseFeedList).getCreatedTime() && !hasNewerFeed(responseFeedList)) {
            insertNewFeedTip(responseFeedList);
        }
    }

    private boolean hasNewerFeed(List<ItemFeedDataEntity> responseFeedList) {
        return prevRefreshTime < CollectionUtils.getLast(responseFeedList).getCreatedTime();
    }

    /**
     * Inserts before the first feed strictly older than prevRefreshTime and returns at once, so
     * only one tip is added and the loop never walks the grown list; a feed equal to
     * prevRefreshTime is not a split point.
     */
    private void insertNewFeedTip(List<ItemFeedDataEntity> responseFeedList) {
        for (int i = 0, size = responseFeedList.size(); i < size; i++) {
            ItemFeedDataEntity feedDataEntity = responseFeedList.get(i);
            if (prevRefreshTime > feedDataEntity.getCreatedTime()) {
                responseFeedList.add(i, createNewFeedTipEntity());
                return;
            }
        }
    }

    @NonNull
    private ItemFeedDataEntity createNewFeedTipEntity() {
        // Only the fixed feed id is set on this entity; it has no created time or content.
        ItemFeedDataEntity tipItem = new ItemFeedDataEntity();
        tipItem.setFeedId("NewFeedTipItemDataFeedId");
        return tipItem;
    }

    private void addTipForOlderFeeds(List<ItemFeedDataEntity> responseFeedList, FeedDetailListAdapter adapter) {
        List<FeedDataModel> currentModels = adapter.getData();
        // At most one school tip: if one is already in the adapter, a loaded page adds none.
        if (hasSchoolFeedTip(currentModels)) return;
        for (int i = 0; i < currentModels.size(); i++) {
            FeedDataModel feedDataModel = currentModels.get(i);
            if (feedDataModel.getFeedDataType() == FeedDataModel.FeedDataType.FEED_FOOTER) {
                ItemFeedFooterModel item = (ItemFeedFooterModel) feedDataModel;
                long createTimeOfPrevLastFeed = item.getItemFeedData().getCreatedTime();
                // A footer whose feed is at or before prevRefreshTime means earlier pages already
                // crossed that time, so this page gets no tip. With prevRefreshTime 100, a footer
                // feed at 130 and a new page [110, 95], the loop passes, the last feed 95 is not
                // newer, and the tip goes before 95.
                if (prevRefreshTime >= createTimeOfPrevLastFeed) {
                    return;
                }
            }
        }
        if (!hasNewerFeed(responseFeedList)) {
            insertNewFeedTip(responseFeedList);
        }
    }

    private boolean hasSchoolFeedTip(List<FeedDataModel> currentModels) {
        for (FeedDataModel dataModel : currentModels) {
            if (dataModel.getFeedDataType() == FeedDataModel.FeedDataType.SCHOOL_FEED_TIP) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onListCleared(FeedDetailListAdapter adapter) {
        // Skips when the list already ends with a school tip, so repeated clears do not stack
        // tips.
        if (CollectionUtils.getLast(adapter.getData()).getFeedDataType() == FeedDataModel.FeedDataType.SCHOOL_FEED_TIP)
            return;
        List<FeedDataModel> dataModels = adapter.getData();
        int previousSize = dataModels.size();
        SpannableStringBuilder statusInfo = buildSchoolTipText(ResourceUtils.getString(R.string.text_school_read_feed));
        dataModels.add(new ItemFeedSchoolFeedTipModel(statusInfo, false, schoolType == 1));
        // Notifies only the appended range, which is one item starting at previousSize, so
        // existing rows are not rebound.
        adapter.notifyItemRangeInserted(previousSize, dataModels.size() - previousSize);
    }

    @Override
    protected void onFeedsAppended(boolean hasTipBeforeFeed, List<FeedDataModel> dataModels) {
        CharSequence message = ResourceUtils.getString(R.string.text_school_read_new_feed);
        // The plain message stands alone unless a tip precedes the feeds, in which case the go-see
        // text and the nearby-school link are added; the adapter is not notified here.
        CharSequence connectedMessage = hasTipBeforeFeed ? buildSchoolTipText(message.toString()) : message;
        dataModels.add(new ItemFeedSchoolFeedTipModel(connectedMessage, true, schoolType == 1));
    }

    @NonNull
    private SpannableStringBuilder buildSchoolTipText(String message) {
        SpannableStringBuilder statusInfo = new SpannableStringBuilder(message);
        statusInfo.append(ResourceUtils.getString(R.string.text_school_go_see));
        appendSchoolLinks(statusInfo);
        return statusInfo;
    }

    private void appendSchoolLinks(SpannableStringBuilder statusInfo) {
        // The span range runs from here to the end of the link text. The closing text appended
        // after setSpan stays outside it because INCLUSIVE_EXCLUSIVE spans do not grow at their
        // end.
        int nearbySchoolLinkSpanStart = statusInfo.length();
        statusInfo.append(ResourceUtils.getString(R.string.text_tab_other_school_feed));
        statusInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Posted on the default EventBus with the NearSchool type; this class does not
                // handle the event itself.
                EventBus.getDefault().post(new RefreshSchoolFeedNearEvent(FeedSchoolType.NearSchool.getType()));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // no underline; the color comes from the ForegroundColorSpan
            }
        }, nearbySchoolLinkSpanStart, statusInfo.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Colour and bold cover exactly the same range as the clickable span.
        statusInfo.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.mid_blue)), nearbySchoolLinkSpanStart, statusInfo.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        statusInfo.setSpan(new StyleSpan(Typeface.BOLD), nearbySchoolLinkSpanStart, statusInfo.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        statusInfo.append(ResourceUtils.getString(R.string.text_school_ba));
    }
}
