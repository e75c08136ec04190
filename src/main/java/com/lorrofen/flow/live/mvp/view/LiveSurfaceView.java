/*
 * A TextureView that getView hands out as itself. It has only the context constructor, so it can
 * be built in code but not inflated from XML.
 */
package com.lorrofen.flow.live.mvp.view;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

import com.lorrofen.flow.commonui.framework.mvp.ViewProvider;

public class LiveSurfaceView extends TextureView implements ViewProvider {

    public LiveSurfaceView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
