/*
 * Delivers observed feed results to a BrandFeedFragment: onChanged casts the value to Resource and
 * calls the static handleFeedResult with the stored fragment. A null value passes through the cast
 * unchanged.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;

/**
 * 请求信息监听
 */
final class BrandFeedDataObserver implements Observer {

    private final BrandFeedFragment arg$1;

    private BrandFeedDataObserver(BrandFeedFragment feedFragment) {
        arg$1 = feedFragment;
    }

    public static Observer create(BrandFeedFragment feedFragment) {
        return new BrandFeedDataObserver(feedFragment);
    }

    @Override
    public void onChanged(Object result) {
        BrandFeedFragment.handleFeedResult(arg$1, (Resource) result);
    }
}
