/*
 * Adapter for the user's saved locations. Each row shows a group name, a city line and an icon
 * that either marks the selected entry or offers a close action. It overrides holder binding so
 * the presenter receives the row position, which both click handlers need. Tapping a row reports
 * it to selectCallback and marks it selected; tapping the icon of an unselected row reports its
 * position to positionCallback.
 */
package com.lorrofen.flow.setting.location;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.utils.FeedViewUtils;

public class SettingMyLocationAdapter extends BaseRecycleAdapter<SettingMyLocationModel> {

    /**
     * Receives the row position and model when a row is tapped; optional and read at click time.
     */
    rx.functions.Action2<Integer, SettingMyLocationModel> selectCallback;
    /**
     * Receives the position when the icon of an unselected row is tapped; optional.
     */
    Callback2<Integer> positionCallback;

    public void setSelectCallback(rx.functions.Action2<Integer, SettingMyLocationModel> selectCallback) {
        this.selectCallback = selectCallback;
    }

    public void setPositionCallback(Callback2<Integer> positionCallback) {
        this.positionCallback = positionCallback;
    }

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        return ItemSettingLocationView.inflate(parent);
    }

    @Override
    protected BasePresenter createItemBinder(View view, int viewType) {
        return new BasePresenter<ItemSettingLocationView, SettingMyLocationModel>((ItemSettingLocationView) view) {
            @Override
            public void bind(final SettingMyLocationModel model) {
                // Binding needs the position, see bind(model, position)
            }

            @Override
            public void bind(final SettingMyLocationModel model, final int position) {
                ItemAddressInfoData itemAddressInfoData = model.getItemAddressInfoData();
                view.getTextItemTitle().setText(model.getGroupName());
                // The city name is inserted into a formatted string resource, so the model must
                // carry address data.
                String cityText = ResourceUtils.getFormattedString(R.string.text_item_roam_location_city, itemAddressInfoData.getCityname());
                view.getTextItemAddress().setText(cityText);
                // A selected row shows the select mark, and every other row shows the close icon.
                view.getImageSelectItem().setImageResource(model.isSelected() ? R.drawable.ic_item_select : R.drawable.icon_close_tip);
                // The first entry shows no icon unless it is the selected one
                view.getImageSelectItem().setVisibility(position == 0 && !model.isSelected() ? View.GONE : View.VISIBLE);
                // The callback runs before the model is marked selected, so it still sees the old
                // state. Only this row's model and icon change here; other rows are not touched.
                FeedViewUtils.setIntervalClickListener(view, 1000L, aVoid -> {
                    if (selectCallback != null) {
                        selectCallback.call(position, model);
                    }
                    model.setSelected(true);
                    view.getImageSelectItem().setImageResource(R.drawable.ic_item_select);
                });
                // The position is captured at bind time, so it stays accurate only until items
                // move and rows are rebound.
                view.getImageSelectItem().setOnClickListener(v -> {
                    // A selected row's icon is the select mark, so taps on it report nothing.
                    if (positionCallback != null && !model.isSelected()) {
                        positionCallback.call(position);
                    }
                });
            }
        };
    }

    @Override
    protected int notifyItemsChangedFrom(int index) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Sends binding through bindViewHolder below so the position reaches the presenter; the
        // holder must be a BaseViewHolder for the cast to succeed.
        bindViewHolder((BaseRecycleAdapter.BaseViewHolder) holder, position);
    }

    @Override
    public void bindViewHolder(BaseRecycleAdapter.BaseViewHolder viewHolder, int position) {
        // Rows whose holder has no presenter are left unbound.
        if (viewHolder.presenter != null)
            bindPresenter(viewHolder.presenter, getItem(position), position);
    }
}
