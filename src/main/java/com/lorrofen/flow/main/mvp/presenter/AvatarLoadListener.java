/*
 * Result listener that, once a URL string arrives, loads it into the avatar image found by id
 * inside the view given at construction, so that view must contain that child.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;
import android.widget.ImageView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.listener.ResultListener;

final class AvatarLoadListener implements ResultListener {

    private final View view;

    private AvatarLoadListener(View view) {
        this.view = view;
    }

    public static ResultListener create(View view) {
        return new AvatarLoadListener(view);
    }

    @Override
    public void onResult(String url) {
        ImageLoader2.loadDefault((ImageView) view.findViewById(R.id.image_avatar_comment_shortcut), (Object) url);
    }
}
