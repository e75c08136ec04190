/*
 * Lists location search results with one row per address: the name, with the search keyword
 * highlighted in blue, above the address. Taps on the row layout are reported as child clicks.
 * replaceLocations swaps in a new list, which may be null, and appendLocations adds a page. Each
 * stores the keyword first, so rows bound afterwards highlight the latest keyword.
 */
package com.lorrofen.flow.search.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;

import java.util.List;

public class SearchLocationMainAdapter extends BaseQuickAdapter {

    private String keyword;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items are cast to ItemAddressInfoData, so any other item type throws ClassCastException.
        ItemAddressInfoData addressInfoData = (ItemAddressInfoData) item;
        bindLocation(helper, addressInfoData);
    }

    public SearchLocationMainAdapter() {
        super(R.layout.item_search_location);
    }

    protected void bindLocation(BaseViewHolder item, ItemAddressInfoData addressInfoData) {
        item.setText(R.id.text_title, ResourceUtils.highlightKeyword(addressInfoData.getName(), keyword, R.color.mid_blue))
                .setText(R.id.text_description, addressInfoData.getAddress())
                .addOnClickListener(R.id.layout_search_location);
    }

    public void replaceLocations(@Nullable List<ItemAddressInfoData> dataList, String keyword) {
        this.keyword = keyword;
        super.setNewData(dataList);
    }

    public void appendLocations(@NonNull List<ItemAddressInfoData> dataList, String keyword) {
        this.keyword = keyword;
        super.addData(dataList);
    }
}
