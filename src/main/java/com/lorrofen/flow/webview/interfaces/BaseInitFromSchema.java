/*
 * Keeps the data passed in at construction; setView, given a non-null view, casts it to T, stores
 * it and calls the subclass's init with the activity.
 */
package com.lorrofen.flow.webview.interfaces;

import android.app.Activity;
import android.view.View;

public abstract class BaseInitFromSchema<T,D> {

    //view 的类型
    protected T mView;
    protected D data;

    public BaseInitFromSchema(D data) {
        this.data = data;// 接受数据
    }

    public void setView(View view, Activity activity) {
        if (view != null) {
            this.mView = (T)view;
            init(this.mView, activity);// 初始化界面
        }
    }

    protected abstract void init(T mView, Activity activity);
}
