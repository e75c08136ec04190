/*
 * Shows nearby schools with the current search keyword highlighted in both the name and the
 * address. Clicks on the cell are reported through the adapter's child-click listener.
 */
package com.lorrofen.flow.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.login.response.NearbySchoolResponse;

/**
 * 附近学校列表适配器，高亮显示搜索关键字
 */
public class NearbySchoolAdapter extends BaseQuickAdapter<NearbySchoolResponse.NearbyEntity, BaseViewHolder> {

    private String keyword;

    public NearbySchoolAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearbySchoolResponse.NearbyEntity item) {
        bindSchoolView(helper, item);
    }

    protected void bindSchoolView(BaseViewHolder helper, NearbySchoolResponse.NearbyEntity item) {
        helper.setText(R.id.text_school_name, ResourceUtils.highlightKeyword(item.getName(), keyword, R.color.flow_minor_d))
                .setText(R.id.text_school_address, ResourceUtils.highlightKeyword(item.getAddress(), keyword, R.color.flow_minor_d))
                .addOnClickListener(R.id.layout_school_cell);
    }

    /**
     * Only stores the keyword. Rows show the new highlight only when they are rebound, so the
     * caller must notify the adapter after changing it.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
