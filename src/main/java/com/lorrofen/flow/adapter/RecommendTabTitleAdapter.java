package com.lorrofen.flow.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;

public class RecommendTabTitleAdapter extends BaseQuickAdapter<RecChannelsResponse.Channel, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecChannelsResponse.Channel channel) {
        convertChannel(baseViewHolder, channel);
    }

    public RecommendTabTitleAdapter() {
        super(R.layout.item_tab_style_test);
    }

    protected void convertChannel(BaseViewHolder helper, RecChannelsResponse.Channel item) {
        helper.addOnClickListener(R.id.tab_root_view);
        updateTabView(helper, item);

    }

    private void updateTabView(BaseViewHolder helper, RecChannelsResponse.Channel item) {
        helper.setText(R.id.text_tab_title, item.getName());
        TextView textView = helper.getView(R.id.text_tab_title);
        if (item.isSelected()) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTextColor(ResourceUtils.getColor(R.color.flow_front_a));
            helper.getView(R.id.view_indicator).setVisibility(View.VISIBLE);
            int width = (int) ((TextView) helper.getView(R.id.text_tab_title)).getPaint().measureText(item.getName());
            helper.getView(R.id.view_indicator).getLayoutParams().width = width;

        } else {
            textView.setTypeface(Typeface.DEFAULT);
            textView.setTextColor(ResourceUtils.getColor(R.color.flow_front_c));
            helper.getView(R.id.view_indicator).setVisibility(View.GONE);
        }

        helper.itemView.setOnClickListener(ChannelClickListener.create(this, item));
    }

    final void clearSelection() {
        if (!CollectionUtils.isEmpty(getData())) {
            for (RecChannelsResponse.Channel channel : getData()) {
                channel.setSelected(false);
            }
        }
    }

    public void selectTab(int position) {
        if (getData().get(position).isSelected()) {
            return;
        }

        clearSelection();
        getData().get(position).setSelected(true);
        notifyDataSetChanged();
    }


    public void forceSelectTab(int position) {
        clearSelection();
        getData().get(position).setSelected(true);
        notifyDataSetChanged();
    }

}
