/*
 * Feeds lifecycle Observer updates into a BrandDetailFragment: each onChanged value is cast to
 * Resource and passed, with the stored fragment, to the static handleDetailResult. A value of any
 * other type throws ClassCastException.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;

/**
 * 详情数据监听器
 */
final class BrandDetailDataObserver implements Observer {

    private final BrandDetailFragment arg$1;

    private BrandDetailDataObserver(BrandDetailFragment detailFragment) {
        arg$1 = detailFragment;
    }

    public static Observer create(BrandDetailFragment detailFragment) {
        return new BrandDetailDataObserver(detailFragment);
    }

    @Override
    public void onChanged(Object data) {
        BrandDetailFragment.handleDetailResult(arg$1, (Resource) data);
    }
}
