/*
 * A linear-layout row for attaching music, holding a text view and a DrawableClickEditText that
 * are bound when inflation finishes and exposed through getters. It has no static inflate method,
 * so it gets its children from whatever layout places it; made with new alone, both getters return
 * null.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.widget.DrawableClickEditText;

public class ItemSendFeedAppendMusicView extends LinearLayout implements ViewProvider {

    @Bind(R.id.text_append_music)
    TextView textAppendMusic;
    @Bind(R.id.text_music_info)
    DrawableClickEditText textAppendMusicInfo;

    /**
     * Null until onFinishInflate has bound the field.
     */
    public TextView getTextAppendMusic() {
        return textAppendMusic;
    }

    public DrawableClickEditText getTextAppendMusicInfo() {
        return textAppendMusicInfo;
    }

    /**
     * Each shorter constructor forwards to the three-argument one, passing null attributes and
     * default style 0.
     */
    public ItemSendFeedAppendMusicView(Context context) {
        this(context, null);
    }

    public ItemSendFeedAppendMusicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSendFeedAppendMusicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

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
