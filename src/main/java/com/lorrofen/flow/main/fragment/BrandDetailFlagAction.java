/*
 * Handles the brand collect result with the flag inverted. After posting the brand-category
 * SelectionState, it sets the icon and collectFlag to the opposite of the flag, and shows the
 * cancel toast when the flag is true.
 */
package com.lorrofen.flow.main.fragment;
import com.lorrofen.flow.collect.type.CollectCategoryType;
import com.lorrofen.flow.collect.event.SelectionState;
import de.greenrobot.event.EventBus;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;

final class BrandDetailFlagAction implements rx.functions.Action1 {

  private final BrandDetailFragment fragment;

  private BrandDetailFlagAction(BrandDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object flag) {
    EventBus.getDefault().post(new SelectionState(CollectCategoryType.COLLECT_BRAND.getId()));
    this.fragment.updateCollectImage(!(Boolean) flag);
    // Example: flag true gives icon off, collectFlag 0 and the cancel toast; flag false gives icon
    // on, collectFlag 1 and no toast.
    this.fragment.collectFlag = !(Boolean) flag ? 1 : 0;
    if ((Boolean) flag) {
        ToastUtils.show(ResourceUtils.getString(R.string.text_collect_cancel));
    }
  }

  public static rx.functions.Action1 create(BrandDetailFragment fragment) {
    return new BrandDetailFlagAction(fragment);
  }
}
