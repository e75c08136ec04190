/*
 * A plain AppCompatButton exposed as a ViewProvider. It has no bound children, so it needs no
 * binder or onFinishInflate, and create sets its size and text in code.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ItemSelectMusicConfirmView extends AppCompatButton implements ViewProvider{
    public ItemSelectMusicConfirmView(Context context) {
        super(context);
    }

    public ItemSelectMusicConfirmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSelectMusicConfirmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A full-width confirm button for a row of parent's list; it is not attached to parent.
     */
    public static ItemSelectMusicConfirmView create(ViewGroup parent) {
        ItemSelectMusicConfirmView view = new ItemSelectMusicConfirmView(parent.getContext());
        // Full width with wrap_content height: the button is as tall as its text and padding need.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The label comes from a string resource, so it follows the device locale.
        view.setText(R.string.text_confirm);
        return view;
    }

    @Override
    public View getView() {
        return this;
    }
}
