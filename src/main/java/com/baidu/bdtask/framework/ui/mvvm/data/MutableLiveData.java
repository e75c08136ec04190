/*
 * Overrides postValue and setValue as public methods that pass the value straight to LiveData's
 * versions.
 */
package com.baidu.bdtask.framework.ui.mvvm.data;

public class MutableLiveData<T> extends LiveData<T> {

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
