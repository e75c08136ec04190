/*
 * Marker type for view data, which must be Java Serializable.
 */
package com.baidu.bdtask.framework.ui.mvvm;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public interface IViewData extends Serializable {
}
