/*
 * Fills the follow-guide card in the feed: a tip text with a tappable span and a list of
 * recommended items. bind sets both up only once, and creates the RegisterGuidePreviewHelper that
 * the attach and detach callbacks later use to scroll and to stop scrolling. Both the span and the
 * auto-scroll layout lead to onFollowGuideClick. That method posts a MainTabSwitchEvent on
 * EventBus and reports the click.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ClickUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.event.MainTabSwitchEvent;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.login.helper.RegisterGuidePreviewHelper;
import com.lorrofen.flow.main.mvp.model.ItemFeedGuideRecommendModel;
import com.lorrofen.flow.main.mvp.view.ItemFeedGuideRecommendView;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FeedViewUtils;

import de.greenrobot.event.EventBus;

public class FeedGuideRecommendPresenter extends BasePresenter<ItemFeedGuideRecommendView, ItemFeedGuideRecommendModel> {

    /**
     * Null until the first setupRecommendList call; the attach and detach callbacks do nothing
     * until then.
     */
    private RegisterGuidePreviewHelper guidePreviewHelper;

    public FeedGuideRecommendPresenter(ItemFeedGuideRecommendView view) {
        super(view);
    }

    @Override
    public void bind(ItemFeedGuideRecommendModel model) {
        // 只有首次初始化（强制刷新且尚未设置 Adapter）时才设置
        boolean firstInflated = model.isForceRefresh() && view.getRvItemFeedGuideRecommend().getAdapter() == null;
        // Binds without a forced refresh, or binds after an adapter is set, leave the existing
        // tip, list and helper as they are, so new data in the model is not shown.
        if (firstInflated) {
            setupTipText();
            setupRecommendList(model);
        }
    }

    @Override
    public void onViewAttached(BaseRecycleAdapter.BaseViewHolder holder) {
        Log.d("abc_FeedGuideRecommend", "onViewAttachedToWindow: ");
        // Runs each time the card is attached to the window again, after the helper exists.
        if (guidePreviewHelper != null) {
            guidePreviewHelper.scrollToCenter();
        }
    }

    @Override
    public void onViewDetached(BaseRecycleAdapter.BaseViewHolder holder) {
        Log.d("abc_FeedGuideRecommend", "onViewDetachedFromWindow: ");
        // Stops scrolling when the card leaves the window, so the list does not keep scrolling off
        // screen.
        if (guidePreviewHelper != null) {
            guidePreviewHelper.stopScroll();
        }
    }

    private void setupRecommendList(ItemFeedGuideRecommendModel model) {
        // A null or empty data list hides the recycler view, but the helper is still created and
        // given that same list.
        view.getRvItemFeedGuideRecommend().setVisibility(
                ObjectUtils.isNotEmpty(model.getDataList()) ? View.VISIBLE : View.GONE);
        guidePreviewHelper = new RegisterGuidePreviewHelper(null, view.getRvItemFeedGuideRecommend());
        guidePreviewHelper.showGuides(model.getDataList());
        // Throttled, so rapid taps on the auto-scroll layout do not call onFollowGuideClick many
        // times.
        FeedViewUtils.setThrottledClickListener(view.getLayoutAutoScroll(), FollowGuideClickAction.create(this));
    }

    /**
     * Package-private so FollowGuideClickAction can call it. The tab switch is left to whatever
     * subscribes to MainTabSwitchEvent, and the click is reported as CLICK_FOLLOW_GUIDE_RECOMMEND
     * on PAGE_OTHER.
     */
    final void onFollowGuideClick() {
        EventBus.getDefault().post(new MainTabSwitchEvent());
        FeedStatsHelper.reportPageAction(
                PageUserActionStatisticsData.ActionType.CLICK_FOLLOW_GUIDE_RECOMMEND,
                PageUserActionStatisticsData.PageType.PAGE_OTHER);
    }

    private void setupTipText() {
        // The clickable span covers characters 11 and 12, because end index 13 is exclusive. The
        // string resource must therefore be at least 13 characters long, or setSpan throws an
        // IndexOutOfBoundsException.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(ResourceUtils.getString(R.string.text_no_more_update_follow_feed));
        spannableStringBuilder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        //避免快速重复点击
                        if (!ClickUtils.isFastClick()) {
                            onFollowGuideClick();
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Draws the span as blue bold text without an underline, replacing the
                        // default link look.
                        ds.setColor(ResourceUtils.getColor(R.color.mid_blue));
                        ds.setUnderlineText(false);
                        ds.setFakeBoldText(true);
                    }
                },
                11, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.getTextItemFeedTip().setText(spannableStringBuilder);
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the text keeps
        // its style but onClick never runs.
        view.getTextItemFeedTip().setMovementMethod(LinkMovementMethod.getInstance());
    }
}
