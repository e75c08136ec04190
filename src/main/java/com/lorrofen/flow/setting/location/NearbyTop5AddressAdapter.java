/*
 * Adapter for a list of nearby addresses. Each row is an ItemNearbyTop5AddressView filled from the
 * model's address data, and tapping a row hands that address to an optional listener. Rows are
 * built by createItemHolder and filled by the presenter from createItemBinder.
 */
package com.lorrofen.flow.setting.location;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.utils.FeedViewUtils;

public class NearbyTop5AddressAdapter extends BaseRecycleAdapter<NearbyTop5AddressModel> {
    /**
     * Optional; when null, taps are ignored. It is read at click time, so a listener set after
     * binding still takes effect.
     */
    Callback2<ItemAddressInfoData> itemClickListener;

    public void setItemClickListener(Callback2<ItemAddressInfoData> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        return ItemNearbyTop5AddressView.inflate(parent);
    }

    @Override
    protected BasePresenter createItemBinder(View view, int viewType) {
        return new BasePresenter<ItemNearbyTop5AddressView, NearbyTop5AddressModel>((ItemNearbyTop5AddressView) view) {
            @Override
            public void bind(NearbyTop5AddressModel model) {
                // The model must carry address data, since its name and address are read here
                // without a null check.
                ItemAddressInfoData itemAddressInfoData = model.getItemAddressInfoData();
                view.getTextAddressName().setText(ResourceUtils.toStringSafe(itemAddressInfoData.getName()));
                view.getTextAddressInfo().setText(ResourceUtils.toStringSafe(itemAddressInfoData.getAddress()));
                // The 1000 ms interval goes to the helper that limits how often repeated taps on
                // the row are delivered.
                FeedViewUtils.setIntervalClickListener(view, 1000L, aVoid -> {
                    if (itemClickListener != null) {
                        itemClickListener.call(itemAddressInfoData);
                    }
                });
            }
        };
    }

    @Override
    protected int notifyItemsChangedFrom(int index) {
        return 0;
    }
}
