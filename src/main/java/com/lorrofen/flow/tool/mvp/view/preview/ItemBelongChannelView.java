/*
 * A linear-layout row for one channel choice, inflated from item_belong_channel_view without a
 * parent. setData fills in the channel's name and description, and applySelection separately
 * recolors both texts and shows or hides the selection icon, so content and selection state are
 * set by two separate calls.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;

public class ItemBelongChannelView extends LinearLayout{

    @Bind(R.id.text_channel_name)
    TextView textChannelName;
    @Bind(R.id.text_channel_desc)
    TextView textChannelDesc;
    @Bind(R.id.image_select_status)
    ImageView imageSelectStatus;

    public ItemBelongChannelView(Context context) {
        this(context, null);
    }

    public ItemBelongChannelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemBelongChannelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Unlike the other rows here it takes no parent and goes through inflateLayoutFromApp; the
     * cast still needs the layout's root to be this class.
     */
    public static ItemBelongChannelView inflate() {
        return (ItemBelongChannelView) ViewUtils.inflateLayoutFromApp(R.layout.item_belong_channel_view);
    }

    /**
     * Needs a bound view and a non-null channel; calling it before inflation finishes throws
     * NullPointerException on the null text fields.
     */
    public void setData(RecChannelsResponse.Channel channel) {
        textChannelName.setText(channel.getName());
        textChannelDesc.setText(channel.getChannelInfo());
        // TextUtils.isEmpty is true for both null and an empty string, so a channel with no info
        // collapses the description with GONE rather than leaving a blank line.
        textChannelDesc.setVisibility(TextUtils.isEmpty(channel.getChannelInfo()) ? GONE : VISIBLE);
    }

    public void applySelection(boolean isSelected) {
        // Selected rows use dusty_orange for both texts and show the icon; unselected rows use
        // dark for the name, cool_grey for the description and hide the icon. For example,
        // applySelection(false) after applySelection(true) restores both colors and removes the
        // icon.
        textChannelName.setTextColor(ResourceUtils.getColor(isSelected ? R.color.dusty_orange : R.color.dark));
        textChannelDesc.setTextColor(ResourceUtils.getColor(isSelected ? R.color.dusty_orange : R.color.cool_grey));
        imageSelectStatus.setVisibility(isSelected ? VISIBLE: GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }
}
