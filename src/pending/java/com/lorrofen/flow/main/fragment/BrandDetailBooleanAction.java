package com.lorrofen.flow.main.fragment;

/**
 * Forwards a boolean result to the brand detail fragment, kept apart from BrandDetailFlagAction.
 */
final class BrandDetailBooleanAction implements rx.functions.Action1 {

  private final BrandDetailFragment fragment;

  private BrandDetailBooleanAction(BrandDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object flag) {
    // A non-Boolean argument throws ClassCastException before reaching the fragment.
    BrandDetailFragment.access$10100(this.fragment, (Boolean) flag);
  }

  public static rx.functions.Action1 create(BrandDetailFragment fragment) {
    return new BrandDetailBooleanAction(fragment);
  }
}
