/*
 * A LinearLayout item that exposes one AvatarWallLayout child, found by id only after its layout
 * XML has been inflated. Callers create it through inflate, reach the child through
 * getAvatarWallLayout, and can pass it anywhere a ViewProvider is expected.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.widget.AvatarWallLayout;

public class ItemCityNearOnlineView extends LinearLayout implements ViewProvider {

    /**
     * Stays null until onFinishInflate binds it, and again after ButterKnife unbinds this view.
     */
    @Bind(R.id.layout_avatar_wall_view)
    AvatarWallLayout avatarWallLayout;

    public AvatarWallLayout getAvatarWallLayout() {
        return avatarWallLayout;
    }

    public ItemCityNearOnlineView(Context context) {
        this(context, null);
    }

    public ItemCityNearOnlineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public ItemCityNearOnlineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast succeeds only if the view built from item_city_nearby_online_view is an instance of
     * this class.
     */
    public static ItemCityNearOnlineView inflate(ViewGroup parent) {
        return (ItemCityNearOnlineView) ViewUtils.newInstance(parent, R.layout.item_city_nearby_online_view);
    }

    /**
     * The children exist only once inflation has finished, so binding happens here; an instance
     * built in code with the constructors never gets this call, and its field stays null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
