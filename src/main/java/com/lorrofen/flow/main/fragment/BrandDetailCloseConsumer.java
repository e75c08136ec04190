/*
 * Opens the share dialog for the brand shown in the fragment each time an event arrives. The share
 * type comes from the brand's type, and the brand id is passed as text.
 */
package com.lorrofen.flow.main.fragment;
import com.lorrofen.flow.common.ScreenUtils;
import com.lorrofen.flow.share.ShareDialogController;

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
        // Until brand details have loaded, the event does nothing, so no dialog opens while
        // brandDetail is null.
        if (fragment.brandDetail != null) {
            // A type of 0 gives 23; any other type, for example 1, gives 22.
            int shareType = fragment.brandDetail.getType() == 0 ? 23 : 22;
            ShareDialogController.create()
                    .show(fragment.getActivity(), ScreenUtils.dpToPx(253.0F), shareType, "" + fragment.brandId, false,
                            fragment.shareConfigInfos);
        }
    }
}
