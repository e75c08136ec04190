package com.lorrofen.flow.listener;

/**
 * A page that can reload its content.
 */
public interface Refreshable {

    void onRefresh();
}
