/*
 * Routes clicks to CameraToolTabFragment.onItemClick with the fragment given to create and the
 * view that was clicked.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class CameraToolTabItemClickListener implements View.OnClickListener {

    private final CameraToolTabFragment fragment;

    private CameraToolTabItemClickListener(CameraToolTabFragment fragment){
        this.fragment = fragment;
    }


    public static View.OnClickListener create(CameraToolTabFragment fragment){
        return new CameraToolTabItemClickListener(fragment);
    }

    @Override
    public void onClick(View view){
        // One call per click; the listener keeps no other state.
        CameraToolTabFragment.onItemClick(fragment, view);
    }
}
