/*
 * A list row view with a title, an address line and a selection icon, exposed through getters so
 * an adapter can fill them and attach click handling. It is created through inflate, and its child
 * fields are bound only after inflation finishes, so the getters return null until then.
 */
package com.lorrofen.flow.setting.location;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ItemSettingLocationView extends LinearLayout implements ViewProvider {

    public TextView getTextItemTitle() {
        return textItemTitle;
    }

    public TextView getTextItemAddress() {
        return textItemAddress;
    }

    public ImageView getImageSelectItem() {
        return imageSelectItem;
    }

    @Bind(R.id.text_item_title)
    TextView textItemTitle;
    @Bind(R.id.text_item_address)
    TextView textItemAddress;
    @Bind(R.id.image_select_item)
    ImageView imageSelectItem;

    public ItemSettingLocationView(Context context) {
        super(context);
    }

    public ItemSettingLocationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSettingLocationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast requires this class to be the root element of the layout; any other root throws
     * ClassCastException.
     */
    public static ItemSettingLocationView inflate(ViewGroup parent) {
        return (ItemSettingLocationView) ViewUtils.inflateFromParent(parent, R.layout.item_setting_location_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The three children are looked up by id here, once inflation has created them; doing it
        // in a constructor would find nothing.
        ButterKnife.bind(this, this);
    }

    /**
     * Returns the row itself, which the adapter framework uses as the view for this provider.
     */
    @Override
    public View getView() {
        return this;
    }
}
