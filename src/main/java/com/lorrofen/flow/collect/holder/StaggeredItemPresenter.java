/*
 * Binds one feed card in a staggered detail list and runs a numbered multi-select over the cards.
 * Card drawing is delegated to a RecommendStaggeredPresenter on the same view. Selection lives in
 * each model (selected flag and number) and in a running count held by the adapter's
 * SelectedHolder. Tapping the badge toggles the item and notifies the optional listeners; tapping
 * the card forwards to the badge in select mode or reports the feed otherwise.
 */
package com.lorrofen.flow.collect.holder;

import android.view.View;

import com.lorrofen.flow.collect.adapter.DetailListCommonAdapter;
import com.lorrofen.flow.collect.favoritesdetail.RecommendStaggeredPresenter;
import com.lorrofen.flow.collect.model.ItemDetailStaggeredModel;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.mvp.view.ItemRecommendStaggeredView;

public class StaggeredItemPresenter extends BasePresenter<ItemRecommendStaggeredView, ItemDetailStaggeredModel> {
    /**
     * Created in the constructor over the same item view; it draws the feed card, so this class
     * adds only the selection and type icons.
     */
    private final RecommendStaggeredPresenter collectionHelper;

    /**
     * Holds the running count of selected items that the toggle reads and raises or lowers, so
     * numbering stays in sequence only across items that share this holder.
     */
    DetailListCommonAdapter.SelectedHolder listAdapterCallback;


    /**
     * Optional. It is called with the item's number when an item is deselected whose number is
     * below the count; for example, deselecting number 2 of 4 calls it with 2.
     */
    Callback2<Integer> selectCountListener;
    public void setSelectCountListener(Callback2<Integer> selectCountListener) {
        this.selectCountListener = selectCountListener;
    }

    /**
     * Optional; called with null after every toggle of the select badge.
     */
    Callback2<Void> selectChangeListener;
    public void setSelectChangeListener(Callback2<Void> selectChangeListener) {
        this.selectChangeListener = selectChangeListener;
    }

    /**
     * Optional; receives the item's feed data when the card is tapped outside select mode.
     */
    Callback2<ItemFeedDataEntity> feedClickListener;
    public void setFeedClickListener(Callback2<ItemFeedDataEntity> feedClickListener) {
        this.feedClickListener = feedClickListener;
    }



    public StaggeredItemPresenter(ItemRecommendStaggeredView itemRecommendStaggeredView, DetailListCommonAdapter.SelectedHolder listAdapterCallback) {
        super(itemRecommendStaggeredView);
        // Hidden once at construction rather than on each bind.
        view.getLayoutBottomUserInfo().setVisibility(View.GONE);
        this.collectionHelper = new RecommendStaggeredPresenter(itemRecommendStaggeredView);
        this.listAdapterCallback = listAdapterCallback;
    }

    @Override
    public void bind(final ItemDetailStaggeredModel model) {
        collectionHelper.bindItem(model.getItemFeedData(), model.getFeedHeight());
        updateState(model);
        view.getSelectView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The check runs before the count drops. With four selected, deselecting number 2
                // calls selectCountListener with 2 and leaves a count of 3. Deselecting number 4
                // skips the call because 4 is not below 4. The item's number then resets to 0.
                if(model.isSelected()){
                    model.setSelected(false);
                    view.getSelectView().setSelected(false);
                    if(selectCountListener!=null && model.getSelectNum()<listAdapterCallback.getAlreadySelectedNum()){
                        selectCountListener.call(model.getSelectNum());
                    }
                    listAdapterCallback.setAlreadySelectedNum(listAdapterCallback.getAlreadySelectedNum()-1);
                    model.setSelectNum(0);
                }else{
                    // The badge text is set before the count rises, so it reads count + 1. With 3
                    // selected, the badge shows "4", the count becomes 4, and the model stores 4.
                    model.setSelected(true);
                    view.getSelectView().setSelected(true);
                    view.getSelectView().setText(""+(listAdapterCallback.getAlreadySelectedNum()+1));
                    listAdapterCallback.setAlreadySelectedNum(listAdapterCallback.getAlreadySelectedNum()+1);
                    model.setSelectNum(listAdapterCallback.getAlreadySelectedNum());
                }
                if(selectChangeListener!=null){
                    selectChangeListener.call(null);
                }

            }
        });

        // In select mode a card tap goes through performClick on the badge, so it runs the same
        // toggle and notifications as tapping the badge itself.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(model.isShowSelected()){
                    view.getSelectView().performClick();
                }else {
                    if(feedClickListener!=null){
                        feedClickListener.call(model.getItemFeedData());
                    }
                }
            }
        });
    }

    @Override
    public void rebind(ItemDetailStaggeredModel model) {
        // Only the displayed state is refreshed; the click listeners from the last bind stay and
        // still reference that bind's model.
        updateState(model);
    }

    /**
     * Sets the badge and label views from the model on every call, so a reused view shows this
     * item's state; an unselected item's badge reads 0.
     */
    private void updateState(ItemDetailStaggeredModel model){
        view.getSelectView().setSelected(model.isSelected());
        view.getSelectView().setText(""+model.getSelectNum());
        view.getSelectView().setVisibility(model.isShowSelected() ? View.VISIBLE : View.GONE);
        view.getLayoutLocationLabel().setVisibility(View.GONE);
        view.getLayoutBrand().setVisibility(View.GONE);

        ItemFeedDataEntity itemFeedDataEntity = model.getItemFeedData();
        if(itemFeedDataEntity!=null){
            // Type 2 shows the image video icon and type 10 the interaction video icon; any other
            // type, or null feed data, leaves both icons unchanged.
            switch (itemFeedDataEntity.getFeedType()){
                case 2:
                    view.getInteractionVideoIcon().setVisibility(View.GONE);
                    view.getImageVideoIcon().setVisibility(View.VISIBLE);
                    break;
                case 10:
                    view.getInteractionVideoIcon().setVisibility(View.VISIBLE);
                    view.getImageVideoIcon().setVisibility(View.GONE);
                    break;
            }
        }
    }

}
