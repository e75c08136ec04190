/*
 * A relative-layout row showing an address name and street with a clear icon, built from
 * item_address_detail_view. Its child views are bound to fields once inflation finishes, and the
 * public getters hand them to callers, who set text and listeners on them; the row itself holds no
 * address data.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import android.content.Context;
import android.support.v4.widget.Space;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ItemAddressDetailView extends RelativeLayout implements ViewProvider{

    /**
     * These fields stay null until onFinishInflate binds them, so a row created with new rather
     * than from a layout returns null from every getter.
     */
    @Bind(R.id.text_address_name)
    TextView textAddressName;
    @Bind(R.id.text_address_street)
    TextView textAddressStreet;
    @Bind(R.id.image_clear_address)
    ImageView imageClearAddress;
    @Bind(R.id.layout_address_info)
    LinearLayout layoutAddressInfo;
    @Bind(R.id.space)
    Space space;

    public TextView getTextAddressName() {
        return textAddressName;
    }

    public TextView getTextAddressStreet() {
        return textAddressStreet;
    }

    public ImageView getImageClearAddress() {
        return imageClearAddress;
    }

    public LinearLayout getLayoutAddressInfo() {
        return layoutAddressInfo;
    }

    public Space getSpace() {
        return space;
    }

    /**
     * Each shorter constructor forwards to the three-argument one, passing null attributes and
     * default style 0.
     */
    public ItemAddressDetailView(Context context) {
        this(context, null);
    }

    public ItemAddressDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemAddressDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast requires the root element of item_address_detail_view to be this class, or it
     * throws ClassCastException.
     */
    public static ItemAddressDetailView inflate(ViewGroup parent) {
        return (ItemAddressDetailView) ViewUtils.inflateFromParent(parent, R.layout.item_address_detail_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must follow super.onFinishInflate so that all children from the layout already
        // exist; this view is both the target holding the fields and the source searched for ids.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
