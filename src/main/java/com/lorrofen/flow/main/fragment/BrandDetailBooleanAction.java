/*
 * Reacts to the boolean result of a brand collect request. It first posts a brand-category
 * SelectionState on the default EventBus. It then sets the fragment's collect icon and collectFlag
 * to match the flag, and shows the success toast only when the flag is true.
 */
package com.lorrofen.flow.main.fragment;
import com.lorrofen.flow.collect.type.CollectCategoryType;
import com.lorrofen.flow.collect.event.SelectionState;
import de.greenrobot.event.EventBus;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;

final class BrandDetailBooleanAction implements rx.functions.Action1 {

  private final BrandDetailFragment fragment;

  private BrandDetailBooleanAction(BrandDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object flag) {
    EventBus.getDefault().post(new SelectionState(CollectCategoryType.COLLECT_BRAND.getId()));
    this.fragment.updateCollectImage((Boolean) flag);
    // True is stored as 1 and false as 0; a null flag would already have thrown on unboxing at the
    // line above.
    this.fragment.collectFlag = (Boolean) flag ? 1 : 0;
    if ((Boolean) flag) {
        ToastUtils.show(ResourceUtils.getString(R.string.text_collect_success));
    }
  }

  public static rx.functions.Action1 create(BrandDetailFragment fragment) {
    return new BrandDetailBooleanAction(fragment);
  }
}
