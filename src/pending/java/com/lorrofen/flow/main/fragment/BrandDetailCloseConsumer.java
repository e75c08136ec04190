package com.lorrofen.flow.main.fragment;

/**
 * 品牌详情Void事件消费者
 */
final class BrandDetailCloseConsumer implements rx.functions.Action1<Void> {
    
    private final BrandDetailFragment fragment;
    
    private BrandDetailCloseConsumer(BrandDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    public static rx.functions.Action1<Void> create(BrandDetailFragment fragment) {
        return new BrandDetailCloseConsumer(fragment);
    }
    
    @Override
    public void call(Void v) {
        // The Void argument carries no data and is forwarded only to match the accessor's
        // signature.
        BrandDetailFragment.access$9800(fragment, v);
    }
}
