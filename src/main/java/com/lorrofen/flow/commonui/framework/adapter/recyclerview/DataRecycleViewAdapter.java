/*
 * Keeps the adapter's rows in one list and tells RecyclerView about each change: setData replaces
 * the list, addData appends, and removeItem and clearData shrink it. Until setData or addData
 * runs, the list is null and the count is 0.
 */
package com.lorrofen.flow.commonui.framework.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据的RecyclerView Adapter，主要处理数据和View
 */
public abstract class DataRecycleViewAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    /**
     * 数据列表
     */
    protected List<T> dataList;

    public void removeItem(int position) {
        // Position -1 stands for the last row; with 5 rows it becomes 4.
        if (position == -1 && getItemCount() > 0)
            position = getItemCount() - 1;
        if (position > -1 && position < getItemCount()) {
            dataList.remove(position);
            notifyItemRemoved(position);
            // Rows after the removed one moved up, so each is refreshed; removing row 2 of 5
            // leaves 4 and refreshes rows 2 and 3.
            notifyItemsChangedFrom(position);
        }
    }

    private void notifyItemsChangedFrom(int position) {
        for (int i = position; i < getItemCount(); i++) {
            notifyItemChanged(i);
        }
    }

    /**
     * 设置数据
     *
     * @param data 设置的数据
     */
    public void setData(List<T> data) {
        if (data == null) {
            throw new IllegalArgumentException("modelData must not be null");
        }
        // The caller's list itself is kept, so changes the caller later makes to it show up here.
        dataList = data;
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param data 添加的数据
     */
    public void addData(List<T> data) {
        if (data == null) {
            throw new IllegalArgumentException("modelData must not be null");
        }
        // Starts an empty list if setData was not called first. Inserted count is the
        // size difference, e.g. 10 then 13 gives range (10, 3).
        if (dataList == null) {
            dataList = new ArrayList<T>();
        }
        int dataLengthBeforeAdding = dataList.size();
        dataList.addAll(data);
        notifyItemRangeInserted(dataLengthBeforeAdding, dataList.size() - dataLengthBeforeAdding);
    }

    /**
     * 获取数据
     *
     * @return 数据列表
     */
    public List<T> getData() {
        return dataList;
    }

    public T getItem(int pos) {
        // Only positions at or past the end give null, and the list must already be set.
        if (pos >= dataList.size()) {
            return null;
        }
        return dataList.get(pos);
    }

    public void clearData() {
        if (dataList != null) {
            dataList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
