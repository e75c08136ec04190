/*
 * A text view item for the music detail list with no bound children or state of its own; inflate
 * creates it from its layout, and getView returns the view itself, so it is its own ViewProvider.
 */
package com.lorrofen.flow.search.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ItemMusicDetailEmptyView extends AppCompatTextView implements ViewProvider {
    public ItemMusicDetailEmptyView(Context context) {
        super(context);
    }

    public ItemMusicDetailEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemMusicDetailEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The root element of the layout must be this class, otherwise the cast throws
     * ClassCastException.
     */
    public static ItemMusicDetailEmptyView inflate(ViewGroup parent) {
        return (ItemMusicDetailEmptyView) ViewUtils.newInstance(parent, R.layout.item_music_detail_empty_view);
    }

    @Override
    public View getView() {
        return this;
    }
}
