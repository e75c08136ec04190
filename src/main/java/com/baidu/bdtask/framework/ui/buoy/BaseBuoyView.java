/*
 * Abstract base joining IBuoyView and IView for buoy views, with no members of its own.
 */
package com.baidu.bdtask.framework.ui.buoy;

import com.baidu.bdtask.framework.ui.mvvm.IView;

public abstract class BaseBuoyView<D extends BuoyViewData, VM extends BaseBuoyViewModel<D>>
        implements IBuoyView, IView<D, VM> {
}
