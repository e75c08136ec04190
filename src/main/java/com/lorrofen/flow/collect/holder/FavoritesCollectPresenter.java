/*
 * Binds one favorites folder row: the name, a photo count, up to three cover thumbnails, a tap
 * that opens the folder's detail for the current user, and a delete button. The model's canManage
 * flag switches the row into management mode. In that mode row taps are disabled, the photo strip
 * shifts, and delete shows unless allCollect is set; with allCollect a mask covers the row
 * instead. Deletion goes through showDeleteDialog first, then deleteFavorites2 on confirm.
 */
package com.lorrofen.flow.collect.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.collect.activity.FavoritesDetailActivity;
import com.lorrofen.flow.collect.cover.CollectImageUrls;
import com.lorrofen.flow.collect.event.Placeholder;
import com.lorrofen.flow.collect.model.FavoritesCollectListModel;
import com.lorrofen.flow.collect.view.ItemFavoritesCollectListView;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.collect.response.CollectCategoryListResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FavoritesCollectPresenter extends BasePresenter<ItemFavoritesCollectListView, FavoritesCollectListModel> {


    public FavoritesCollectPresenter(ItemFavoritesCollectListView view) {
        super(view);
    }

    @Override
    public void bind(final FavoritesCollectListModel favoritesCollectListModel) {
        ((RecyclerView.LayoutParams) view.getLayoutParams()).topMargin = favoritesCollectListModel.getMarginTop();
        view.getFavoritesName().setText(favoritesCollectListModel.getCategoryListBean().getName());
        // Names of folders with more than two photos are capped at 8 ems and all others at 12,
        // including folders with no photos; for example, 3 photos gives 8 and 2 photos gives 12.
        setEllipsizeLines(view.getFavoritesName(), CollectionUtils.isNotEmpty(favoritesCollectListModel.getCategoryListBean().getPhotos())
                && favoritesCollectListModel.getCategoryListBean().getPhotos().size() > 2 ? 8 : 12);

        // Replaced on each bind, so the tap uses the folder id of the latest bound model.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavoritesDetailActivity.launch(view.getContext(), FlowApplication.getUserInfoDataProvider().getCurrentUserId(),
                        favoritesCollectListModel.getCategoryListBean().getId(), 0);
            }
        });
        // View.setOnClickListener makes a view clickable, so setClickable(false) must come after
        // it for row taps to stay disabled. Scrolling to a negative x draws the strip's content
        // shifted right by 27 dp.
        if (favoritesCollectListModel.isCanManage()) {
            view.setClickable(false);
            view.getPhotosContainer().scrollTo(-ViewUtils.dpToPxFromApp(27f), 0);
            // With allCollect the delete button keeps its space but is INVISIBLE, and the mask set
            // below covers the row.
            if (favoritesCollectListModel.isAllCollect()) {
                view.getImageDelete().setVisibility(View.INVISIBLE);
            } else {
                view.getImageDelete().setVisibility(View.VISIBLE);
            }
        } else {
            // Every management-mode change is undone here (clickable again, strip scrolled back to
            // 0, delete GONE) because the same row can be bound again with another model.
            view.setClickable(true);
            view.getPhotosContainer().scrollTo(0, 0);
            view.getImageDelete().setVisibility(View.GONE);
        }
        view.getTextTotalFeedCount().setText(ResourceUtils.getFormattedString(R.string.text_feed_count, favoritesCollectListModel.getCategoryListBean().getPhotoNum()));

        // The listener is set even when the button is hidden; an INVISIBLE or GONE view gets no
        // taps, so the dialog opens only in management mode without allCollect.
        view.getImageDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(favoritesCollectListModel);
            }
        });
        // The mask is VISIBLE only when canManage and allCollect are both set; otherwise it is
        // INVISIBLE.
        view.getMaskView().setVisibility(favoritesCollectListModel.isCanManage() &&
                favoritesCollectListModel.isAllCollect() ? View.VISIBLE : View.INVISIBLE);
        // The three slots fill from the third backwards: 1 photo uses only the third, 2 photos use
        // the second and third, and 3 photos use all three in list order.
        if (CollectionUtils.isEmpty(favoritesCollectListModel.getCategoryListBean().getPhotos())) {
            view.getLayoutFirst().setVisibility(View.GONE);
            view.getLayoutSecond().setVisibility(View.GONE);
            view.getLayoutThird().setVisibility(View.GONE);
        } else {
            final List<CollectCategoryListResponse.PhotoBean> photoBeanList = favoritesCollectListModel.getCategoryListBean().getPhotos();
            if (photoBeanList.size() == 1) {
                view.getLayoutFirst().setVisibility(View.GONE);
                view.getLayoutSecond().setVisibility(View.GONE);
                view.getLayoutThird().setVisibility(View.VISIBLE);
                ImageLoader2.loadDefault(view.getThirdImage(), (Object) CollectImageUrls.getFeedCoverUrl(photoBeanList.get(0)));
            }
            if (photoBeanList.size() == 2) {
                view.getLayoutFirst().setVisibility(View.GONE);
                view.getLayoutSecond().setVisibility(View.VISIBLE);
                view.getLayoutThird().setVisibility(View.VISIBLE);
                ImageLoader2.loadDefault(view.getSecondImage(), (Object) CollectImageUrls.getFeedCoverUrl(photoBeanList.get(0)));
                ImageLoader2.loadDefault(view.getThirdImage(), (Object) CollectImageUrls.getFeedCoverUrl(photoBeanList.get(1)));
            }
            // Only sizes 1 to 3 set the slots; longer lists match none of these branches.
            if (photoBeanList.size() == 3) {
                view.getLayoutFirst().setVisibility(View.VISIBLE);
                view.getLayoutSecond().setVisibility(View.VISIBLE);
                view.getLayoutThird().setVisibility(View.VISIBLE);
                ImageLoader2.loadDefault(view.getFirstImage(), (Object) CollectImageUrls.getFeedCoverUrl(photoBeanList.get(0)));
                ImageLoader2.loadDefault(view.getSecondImage(), (Object) CollectImageUrls.getFeedCoverUrl(photoBeanList.get(1)));
                ImageLoader2.loadDefault(view.getThirdImage(), (Object) CollectImageUrls.getFeedCoverUrl(photoBeanList.get(2)));
            }
        }
    }

    /**
     * Deletes the folder on the server. Only a successful response posts a Placeholder event, so
     * listeners reload; a failure leaves the list unchanged.
     */
    private void deleteFavorites2(final FavoritesCollectListModel favoritesCollectListModel){
        FlowApplication.getHttpManager()
                .getFeedService()
                .deleteFavorites(favoritesCollectListModel.getCategoryListBean().getId())
                .enqueue(new RepeatLoginResponseListener<CommonResponse>() {
                    @Override
                    public void success(CommonResponse response) {
                        EventBus.getDefault().post(new Placeholder());
                    }
                });
    }

    final void showDeleteDialog(final FavoritesCollectListModel favoritesCollectListModel) {
        // A getShowOpen() of 0 picks the private-folder warning, and any other value picks the
        // public one; for example, 1 gives the public text.
        String tip = favoritesCollectListModel.getCategoryListBean().getShowOpen() == 0 ? ResourceUtils.getString(R.string.text_tip_delete_favorites_private) :
                ResourceUtils.getString(R.string.text_tip_delete_favorites_public);
        // Cancel only dismisses. Confirm dismisses first and then starts the delete, so the dialog
        // closes whether or not the delete later succeeds.
        new FlowAlertDialog.AlertDialogBuilder(view.getContext())
                .setNegativeListener(new FlowAlertDialog.DialogActionListener() {
                    @Override
                    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
                        dialog.dismiss();
                    }
                })
                .setTitle(ResourceUtils.getString(R.string.text_tip))
                .setMessage(tip)
                .setNegativeTextRes(R.string.text_cancel)
                .setPositiveTextRes(R.string.text_confirm)
                .setPositiveListener(new FlowAlertDialog.DialogActionListener() {
                    @Override
                    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
                        dialog.dismiss();
                        deleteFavorites2(favoritesCollectListModel);
                    }
                })
                .build()
                .show();
    }

    /**
     * The parameter is a width in ems, not a line count; every name gets one line, ending in an
     * ellipsis when it exceeds that width.
     */
    private void setEllipsizeLines(TextView textView, int ems) {
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        textView.setMaxEms(ems);
    }
}
