/*
 * Handles the "main" host by resolving the "tab" query value to a main tab type and opening the
 * main screen on that tab, with "sub_tab" passed through unchanged.
 */
package com.lorrofen.flow.schema.handler.business;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.main.MainTabType;
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler;
import com.lorrofen.flow.schema.handler.data.CommonData;
import com.lorrofen.flow.utils.MainTabNavigator;

public class MainSchemaHandler extends SingleHostSchemaHandler {

    public MainSchemaHandler() {
        super("main");
    }

    @Override
    protected void handleUri(android.net.Uri uri, CommonData commonData) {
        String tabTypeName = getQueryValue(uri, "tab");
        String subTabTypeName = getQueryValue(uri, "sub_tab");

        MainTabType mainTabType = MainTabType.getTabByName(tabTypeName);
        // The navigator gets the enum's own tab name rather than the raw query text.
        MainTabNavigator.startMainTabByName(ContextHolder.getContext(), true, mainTabType.getTabName(), subTabTypeName);
    }

}
