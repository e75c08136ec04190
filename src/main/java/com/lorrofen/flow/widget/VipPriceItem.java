/*
 * Selectable price tile: it inflates item_vip_price into itself, binds its month, price,
 * description and selection-marker views, and each setter stores its value in a field and shows it
 * on screen. setSelectedState changes the selection flag and the marker's visibility together, and
 * getPriceId lets a container tell tiles apart.
 */
package com.lorrofen.flow.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.FormatUtils;

public class VipPriceItem extends FrameLayout {

    @Bind(R.id.tv_month)
    TextView tvMonth;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.view_selected)
    View imgSelected;
    private boolean selected;
    private String month;
    private String desc;
    /**
     * Held in hundredths; setPrice shows it through FormatUtils.divideByHundred, so a price of
     * 1800 is displayed as the formatted value of 18.
     */
    private int price;
    private String priceId;


    public TextView getTvMonth() {
        return tvMonth;
    }

    public TextView getTvPrice() {
        return tvPrice;
    }

    public TextView getTvDesc() {
        return tvDesc;
    }

    public View getImgSelected() {
        return imgSelected;
    }

    public String getPriceId() {
        return priceId;
    }

    public String getMonth() {
        return month;
    }

    public int getPrice() {
        return price;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Overridden to return the setSelectedState flag, so it reports that value rather than the
     * state View.setSelected would set.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }

    public VipPriceItem(Context context) {
        this(context, null);
    }

    public VipPriceItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipPriceItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this as root attaches the inflated layout to the tile before binding, so the
        // Bind fields are set once construction ends and the setters can use them.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.item_vip_price, this));
    }

    public void setSelectedState(boolean selected) {
        this.selected = selected;
        // GONE rather than INVISIBLE, so a hidden marker takes no layout space.
        imgSelected.setVisibility(selected ? VISIBLE : GONE);
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public void setPrice(int price) {
        this.price = price;
        this.tvPrice.setText(FormatUtils.divideByHundred(price));
    }

    public void setMonth(String month) {
        this.month = month;
        this.tvMonth.setText(month);
    }

    public void setDesc(String desc) {
        this.desc = desc;
        this.tvDesc.setText(desc);
    }

    public boolean isSelectedState() {
        return selected;
    }
}
