/*
 * Shrinks each ViewPager page and shifts it sideways in proportion to how far its centre sits from
 * the pager's centre.
 */
package com.lorrofen.flow.commonui.widget;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

public class CustPagerTransformer implements ViewPager.PageTransformer {
    private int translationFactor;
    private ViewPager viewPager;

    @Override
    public void transformPage(View view, float position) {
        if (viewPager == null) {
            viewPager = (ViewPager) view.getParent();
        }

        int pageTranslation = view.getLeft() - viewPager.getScrollX() + view.getMeasuredWidth() / 2 - viewPager.getMeasuredWidth() / 2;
        // With a 1000-pixel pager and a page centred one width away, moveValue is 0.15, so the
        // page scales to 0.85.
        float moveValue = pageTranslation * 0.15f / viewPager.getMeasuredWidth();
        float alpha =  1 - Math.abs(moveValue) ;

        Log.d("CustPagerTransformer", "transformPage: "+alpha);
        if (alpha > 0 ) {
            view.setScaleX(alpha);
            view.setScaleY(alpha);
            view.setTranslationX(-translationFactor*moveValue);
        }
    }
}
