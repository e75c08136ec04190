/*
 * Builds a PageInfo named by the activity's local class name, or returns null for activities that
 * do not extend BaseActivity.
 */
package com.lorrofen.flow.utils.pageinfo;

import android.app.Activity;

import com.lorrofen.flow.commonui.framework.activity.BaseActivity;

/**
 * Project: Flow
 * Description:对象工厂
 */

class PageInfoFactory {
    static PageInfo fromActivity(Activity activity) {
        PageInfo pageInfo = null;
        if (activity instanceof BaseActivity) {
            String pageName = activity.getLocalClassName();
            pageInfo = new PageInfo(pageName);
        }
        return pageInfo;
    }
}
