/*
 * Decides, on each scroll event of a feed list, whether to show the one-time double-click-to-like
 * tip in a TipTextView. The caller passes every vertical scroll delta to showDoubleClickLikeGuide.
 * The helper adds up downward scrolling in scrollDistance and reads and writes the guide flags on
 * the shared HomePageDataProvider. Once the tip is shown, setting the in-app flag keeps it from
 * appearing again.
 */
package com.lorrofen.flow.main.helper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.widget.TipTextView;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedCityHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;

import java.util.List;

public class DoubleClickGuideHelper {

    private HomePageDataProvider dataProvider = FlowApplication.getHomePageDataProvider();
    private FeedDetailListAdapter adapter;
    /**
     * Sum of the positive dy values seen so far. It is never reset, so once it passes the screen
     * width it stays past it.
     */
    private int scrollDistance;

    public DoubleClickGuideHelper(FeedDetailListAdapter adapter) {
        this.adapter = adapter;

    }

    // 引导：双击点赞
    public void showDoubleClickLikeGuide(RecyclerView recyclerFeedList, TipTextView tipFollowListEmpty, int dy) {
        boolean shouldShowMusicPictureGuide = dataProvider.isShouldShowMusicPictureGuide();
        boolean shouldShowDoubleClickGuide = dataProvider.isShouldShowDoubleClickLikeGuide();
        // The conditions are checked left to right and stop at the first false one, so dy is only
        // added when it is positive. Example on a 1080 px wide screen: deltas of 400, 400 and 300
        // give totals of 400, 800 and 1100, and only the third call goes on to the flag and tip
        // checks.
        if (dy > 0
                && (scrollDistance += dy) >= ViewUtils.getAppScreenWidth()
                && !shouldShowMusicPictureGuide // 音乐图片引导不在显示的时候，才需要显示双击点赞
                && !(tipFollowListEmpty != null && tipFollowListEmpty.getVisibility() == View.VISIBLE)
                && shouldShowDoubleClickGuide && !dataProvider.isShowDoubleClickLikeGuideInApp()) {

            int firstVisibleItemPosition = ((LinearLayoutManager) recyclerFeedList.getLayoutManager()).findFirstVisibleItemPosition();
            // Position 0 is never considered here, and -1, which means no visible item, is
            // excluded as well.
            if (firstVisibleItemPosition >= 1) {
                List<FeedDataModel> list = adapter.getData();
                if (!CollectionUtils.isEmpty(list)) {
                    FeedDataModel model = list.get(firstVisibleItemPosition);
                    if (model instanceof ItemFeedHeaderModel || model instanceof ItemFeedCityHeaderModel) {
                        dataProvider.setShowDoubleClickLikeGuideInApp(true);
                        if (tipFollowListEmpty != null) {
                            tipFollowListEmpty.setTipStagnateDuration(3000L);
                            tipFollowListEmpty.showWithIcon(ResourceUtils.getString(R.string.text_double_click_like_tip), R.drawable.icon_like_guide);
                        }
                    }
                }
            }
        }
    }
}
