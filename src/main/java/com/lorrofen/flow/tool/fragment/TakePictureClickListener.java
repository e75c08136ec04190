/*
 * Adapts a static TakePictureFragment method to View.OnClickListener by pairing each click with
 * the fragment captured when create was called.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

/**
 * Click listener that sends the clicked view to TakePictureFragment.takePhoto.
 */
final class TakePictureClickListener implements View.OnClickListener {

    private final TakePictureFragment fragment;

    private TakePictureClickListener(TakePictureFragment fragment){
        this.fragment = fragment;
    }


    public static View.OnClickListener create(TakePictureFragment fragment){
        return new TakePictureClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // Passes the clicked view through untouched alongside that fragment.
        TakePictureFragment.takePhoto(fragment, view);
    }

}
