/*
 * Generic base for the near-online list adapters; its convert binds nothing, so each subclass
 * overrides it to fill its rows.
 */
package com.lorrofen.flow.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BaseNearOnlineAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseNearOnlineAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, T item) {

    }
}
