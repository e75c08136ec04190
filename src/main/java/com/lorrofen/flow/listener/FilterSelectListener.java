package com.lorrofen.flow.listener;

/**
 * Told which filter or effect the user picked.
 */
public interface FilterSelectListener<T> {

    void onFilterSelected(T filterType);
}
