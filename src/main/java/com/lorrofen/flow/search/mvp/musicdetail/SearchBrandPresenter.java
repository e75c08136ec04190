/*
 * Binds one brand row in one of two modes, chosen by the model's From value. SEARCH rows open the
 * brand feed and record the brand in the application's search data provider when tapped. Rows from
 * any other source hand the brand to the injected click callback. Both callbacks are read only
 * when a tap happens, so the owner may set them after bind. The name, colours, description, logo,
 * delete icon and margins are set on every bind, so a recycled row takes fresh values.
 */
package com.lorrofen.flow.search.mvp.musicdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.search.mvp.model.SearchBrandNormalModel;
import com.lorrofen.flow.tool.mvp.view.ItemAddBrandView;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.SimplePageNavigator;

public class SearchBrandPresenter extends BasePresenter<ItemAddBrandView, SearchBrandNormalModel>  {

    /**
     * Receives the bind-time row position, the brand data and the source when the delete icon is
     * tapped; while it is null, those taps do nothing.
     */
    rx.functions.Action3<Integer, ItemBrandInfoData, SearchBrandNormalModel.From> deleteAction;

    Callback2<ItemBrandInfoData> clickListener;

    public void setDeleteAction(rx.functions.Action3<Integer, ItemBrandInfoData, SearchBrandNormalModel.From> deleteAction) {
        this.deleteAction = deleteAction;
    }

    public void setClickListener(Callback2<ItemBrandInfoData> callback) {
        this.clickListener = callback;
    }

    public SearchBrandPresenter(ItemAddBrandView itemAddBrandView) {
        super(itemAddBrandView);
    }

    @Override
    public void bind(SearchBrandNormalModel model) {

    }

    @Override
    public void bind(final SearchBrandNormalModel model, final int position) {
        // highlightKeyword gets the search key and a highlight colour, mid_blue in search results
        // and white elsewhere; the base text colour likewise switches between dark and cool_grey.
        final boolean fromSearch = model.getFrom() == SearchBrandNormalModel.From.SEARCH;
        view.getTextBrandName().setText(ResourceUtils.highlightKeyword(model.getBrandInfoData().getBrandName(), model.getSearchKey(),
                fromSearch ? R.color.mid_blue : R.color.white));
        view.getTextBrandName().setTextColor(ResourceUtils.getColor(fromSearch ? R.color.dark : R.color.cool_grey));

        // A brand whose total is zero hides the photo-count line with GONE, so the row collapses
        // to the name.
        if (model.getBrandInfoData().getTotal() == 0) {
            view.getTextBrandDesc().setVisibility(View.GONE);
        } else {
            view.getTextBrandDesc().setVisibility(View.VISIBLE);
            view.getTextBrandDesc().setText(ResourceUtils.getFormattedString(R.string.text_photo_count, model.getBrandInfoData().getTotal()));
        }
        // The logo arrives later through the URL callback; with an empty key the placeholder is
        // set directly, so this branch still replaces whatever image the view held.
        if (ObjectUtils.isNotEmpty(model.getBrandInfoData().getBrandLogoKey())) {
            OssManager.getPrivateUrl(OssFileServerType.BRAND_COVER, model.getBrandInfoData().getBrandLogoKey(),
                    (remoteUrl) -> ImageLoader2.loadDefault((ImageView) view.getBrandCover(), remoteUrl));
        } else {
            view.getBrandCover().setImageResource(R.drawable.icon_brand_placeholder);
        }

        view.setOnClickListener(v -> {
            if (fromSearch) {
                SimplePageNavigator.openBrandFeedDetail(model.getBrandInfoData().getBrandName());
                // 本地缓存一份
                FlowApplication.getSearchAboutDataProvider().addItemSearchBrandData(model.getBrandInfoData());
            } else {
                if (clickListener != null) {
                    clickListener.call(model.getBrandInfoData());
                }
            }
        });
        view.getImageItemDelete().setVisibility(model.isCanDeleteSelf() ? View.VISIBLE : View.GONE);
        // 删除按钮的回调
        FeedViewUtils.setIntervalClickListener(view.getImageItemDelete(), 1000, o -> {
            if (deleteAction != null) {
                deleteAction.call(position, model.getBrandInfoData(), model.getFrom());
            }
        });
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutItemBrand().getLayoutParams();
        // The top margin is 8dp in both modes; the bottom margin is 8dp for search results and
        // 16dp otherwise.
        layoutParams.setMargins(0, ViewUtils.dpToPxFromApp(8f), 0, ViewUtils.dpToPxFromApp(fromSearch ? 8f : 16f));
        view.getLayoutItemBrand().setLayoutParams(layoutParams);
    }
}
