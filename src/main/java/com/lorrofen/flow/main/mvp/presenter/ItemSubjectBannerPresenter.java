/*
 * Shows the banner carousel at the top of an activity detail list and toggles a rule popup on tap.
 * bindData sizes the banner from the screen width and its side margins, sets the indicator and
 * auto-play from the banner count, and starts it with raw image URLs. The nested loader turns each
 * URL into a private URL before loading. Any banner tap runs handleBannerClick, which shows or
 * hides the popup built from the activity's rule text and rule image.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.commonui.banner.Banner;
import com.lorrofen.flow.commonui.banner.loader.ImageLoader;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.ImageLoadUtils;
import com.lorrofen.flow.commonui.image.transform.RoundedCornersTransformation;
import com.lorrofen.flow.data.model.banner.BannerDataResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.main.mvp.model.ItemSubjectBannerModel;
import com.lorrofen.flow.main.mvp.view.ItemSubjectBannerView;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.subject.mvp.view.SubjectPopupWindow;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情 item头部
 */

public class ItemSubjectBannerPresenter extends BasePresenter<ItemSubjectBannerView, ItemSubjectBannerModel> {

    /**
     * Kept between taps so the next tap can tell whether the popup is showing and dismiss it.
     */
    private PopupWindow popupWindow;

    public ItemSubjectBannerPresenter(ItemSubjectBannerView view) {
        super(view);
    }

    @Override
    public void bindData(ItemSubjectBannerModel model) {
        RecyclerViewUtils.enableFullSpan(view);

        // Fewer than two banners (or none) gives no indicator and no auto-play.
        int bannerStyle = CollectionUtils.nullToEmpty(model.getActiveInfo().getBanners()).size() < 2 ? Banner.NOT_INDICATOR : Banner.CIRCLE_INDICATOR;
        float screenWidth = FeedViewUtils.getScreenWidth();
        int bannerMargin = ((RelativeLayout.LayoutParams)view.getBanner().getLayoutParams()).leftMargin * 2;
        // Height is the width between equal left and right margins divided by 2.4855072: a 1080px
        // screen with 30px margins gives (1080 - 60) / 2.4855072, about 410px.
        view.getBanner().getLayoutParams().height = (int) ((screenWidth - bannerMargin) / 2.4855072F);
        // Changing the height on the params object alone does not lay the view out again, so a new
        // layout pass is requested.
        view.getBanner().requestLayout();
        view.getBanner().setBannerStyle(bannerStyle)
                .setAutoPlay(CollectionUtils.nullToEmpty(model.getActiveInfo().getBanners()).size() > 1) // 是否自动播放
                .setIndicatorGravity(Banner.CENTER)
                .setOnBannerListener(SubjectBannerClickListener.create(this, model))
                .setImageLoader(new BannerGlideImageLoader()).setImages(getBannerImageUrls(model.getActiveInfo().getBanners())).start();
    }

    /**
     * The position is ignored, so every banner opens the same rule popup.
     */
    static void handleBannerClick(ItemSubjectBannerPresenter presenter, ItemSubjectBannerModel model, int position) {
        presenter.showRulePopup(model.getActiveInfo().getRule(), model.getActiveInfo().getRuleImage());
    }

    private void showRulePopup(String rule, String backgroundUrl) {
        // Tapping while the popup is showing closes it; the dismiss listener is cleared first so
        // closing it runs no handler.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.setOnDismissListener(null);
            popupWindow.dismiss();
        } else {
            // The rule text is shown only when there is no background image; with an image the
            // text is an empty string.
            popupWindow = new SubjectPopupWindow(view.getContext(), TextUtils.isEmpty(backgroundUrl) ? rule : "", backgroundUrl);
            // With no current activity the popup is built but not shown, and the next tap builds a
            // new one.
            if (ContextHolder.getActivity() != null)
                popupWindow.showAtLocation(ContextHolder.getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Keeps the raw image URLs in banner order; the loader resolves each one to a private URL at
     * display time.
     */
    private List<String> getBannerImageUrls(List<BannerDataResponse.BannerData> bannerDataList) {
        List<String> images = new ArrayList<>();
        for (BannerDataResponse.BannerData bannerData : CollectionUtils.nullToEmpty(bannerDataList)) {
            images.add(bannerData.getImgUrl());
        }
        return images;
    }

    static class BannerGlideImageLoader extends ImageLoader {

        private BannerGlideImageLoader() {
        }

        @Override
        public void displayImage(Context context, Object url, ImageView imageView) {
            // Every URL is requested under the YUNYING_IMG_1080 server type, and the result goes
            // to a callback holding the target ImageView.
            OssManager.getPrivateUrl(OssFileServerType.YUNYING_IMG_1080, (String) url, BannerImageCallback.create(imageView));
        }

        static void loadBannerImage(ImageView imageView, String path) {
            // Draws the image with an 8-pixel radius on all four corners.
            ImageLoadUtils.ImageLoader2.loadRoundedCorners(imageView, path, 8, RoundedCornersTransformation.CornerType.ALL);
        }
    }

}
