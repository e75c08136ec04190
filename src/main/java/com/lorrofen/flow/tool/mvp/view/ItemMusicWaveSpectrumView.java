/*
 * A RelativeLayout item for a music wave spectrum that holds one bar view. create builds it
 * entirely in code and sets itemScaleView by hand, because onFinishInflate and the ButterKnife
 * binding run only when the view comes from XML. The bar gets the same id that the binder looks
 * up, so a code-built item and an inflated one expose the same field.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.mvp.ViewProvider;

public class ItemMusicWaveSpectrumView extends RelativeLayout implements ViewProvider {

    @Bind(R.id.item_scale_view)
    View itemScaleView;

    public View getItemScaleView() {
        return itemScaleView;
    }

    /**
     * Builds the item in code: one 4dp wide column (ten bars per second; the wave's scroll
     * listener counts 4dp per bar) holding a 2dp bar, vertically centred; the presenter sets the
     * bar's height and colour.
     */
    public static ItemMusicWaveSpectrumView create(ViewGroup parent) {
        ItemMusicWaveSpectrumView itemView = new ItemMusicWaveSpectrumView(parent.getContext());
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewUtils.dpToPx(4), ViewGroup.LayoutParams.MATCH_PARENT));
        // The field is assigned directly: a view made with new never goes through onFinishInflate,
        // so the binder never runs for it.
        itemView.itemScaleView = new View(parent.getContext());
        // Giving the bar this id also keeps findViewById(R.id.item_scale_view) working on items
        // built in code.
        itemView.itemScaleView.setId(R.id.item_scale_view);
        // The height starts at 0, so the bar draws nothing until its height is changed.
        LayoutParams params = new LayoutParams(ViewUtils.dpToPx(2), 0);
        // Centring a 2dp bar in the 4dp column leaves 1dp of space on each side.
        params.addRule(CENTER_IN_PARENT);
        itemView.addView(itemView.itemScaleView, params);
        return itemView;
    }

    public ItemMusicWaveSpectrumView(Context context) {
        super(context);
    }

    public ItemMusicWaveSpectrumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemMusicWaveSpectrumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only for the XML path; create never reaches it.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }

}
