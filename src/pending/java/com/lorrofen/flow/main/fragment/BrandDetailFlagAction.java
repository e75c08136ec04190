package com.lorrofen.flow.main.fragment;

/**
 * Boolean forwarder routed to a different handler than BrandDetailBooleanAction.
 */
final class BrandDetailFlagAction implements rx.functions.Action1 {

  private final BrandDetailFragment fragment;

  private BrandDetailFlagAction(BrandDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object flag) {
    // A non-Boolean argument throws ClassCastException.
    BrandDetailFragment.access$10200(this.fragment, (Boolean) flag);
  }

  public static rx.functions.Action1 create(BrandDetailFragment fragment) {
    return new BrandDetailFlagAction(fragment);
  }
}
