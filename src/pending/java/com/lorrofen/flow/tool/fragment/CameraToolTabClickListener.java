/*
 * Routes clicks to CameraToolTabFragment.onTabClick, pairing the clicked view with the fragment
 * captured by create.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class CameraToolTabClickListener implements View.OnClickListener {

    /**
     * Set once in the private constructor and never reassigned.
     */
    private final CameraToolTabFragment fragment;

    private CameraToolTabClickListener(CameraToolTabFragment fragment){
        this.fragment = fragment;
    }


    public static View.OnClickListener create(CameraToolTabFragment fragment){
        return new CameraToolTabClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        CameraToolTabFragment.onTabClick(fragment, view);
    }

}
