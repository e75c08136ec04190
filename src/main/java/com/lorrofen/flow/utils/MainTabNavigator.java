/*
 * Builds and starts Intents for MainTabActivity, either for a named tab and sub-tab or for a
 * deep-link schema. It also holds one pending schema in a static field. attachPendingSchema copies
 * that schema into an Intent, and handleSchemaPush opens the schema carried by an Intent through
 * SchemeRouter and then clears the field. The simpler start methods all feed into
 * startMainTabWithFlags, which fills in default extras.
 */
package com.lorrofen.flow.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.main.MainTabType;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.schema.handler.BaseSchemaHandler;

public class MainTabNavigator {

    /**
     * Static, so it is shared across callers and kept until handleSchemaPush clears it or
     * setPendingSchema replaces it.
     */
    private static String pendingSchema;

    public static void startMainTab(Context context, boolean clearTask) {
        startMainTabFull(context, true, clearTask, MainTabType.FOLLOW.getTabName(), "", false);
    }

    public static void startMainTabFollow(Context context, boolean clearTask, boolean fromRegister) {
        startMainTabWithFlags(context, true, clearTask, MainTabType.FOLLOW.getTabName(), "", false, fromRegister);
    }

    public static void startMainTabOfType(Context context, boolean clearTask, MainTabType tabType, boolean fromRegister) {
        startMainTabWithFlags(context, true, clearTask, tabType.getTabName(), "", false, fromRegister);
    }

    public static void startMainTabByName(Context context, boolean clearTask, String tabName, String subTabName) {
        startMainTabFull(context, true, clearTask, tabName, subTabName, false);
    }

    /**
     * The subTabName is passed on as given. fromRegister is always false on this path.
     */
    public static void startMainTabFull(Context context, boolean allowNetworkRequest, boolean clearTask, String tabName, String subTabName, boolean fromSendFeedPageToHomePage) {
        startMainTabWithFlags(context, allowNetworkRequest, clearTask, tabName, subTabName, fromSendFeedPageToHomePage, false);
    }

    /**
     * A null context falls back to ContextHolder's context, which then gets NEW_TASK because it is
     * not an Activity.
     */
    public static void startMainTabWithFlags(Context context, boolean allowNetworkRequest, boolean clearTask, String tabName, String subTabName, boolean fromSendFeedToHome, boolean fromRegister) {
        if (context == null) {
            context = ContextHolder.getContext();
        }
        Intent mainIntent = new Intent(context, MainTabActivity.class);
        if (!(context instanceof Activity)) {
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Flags are ORed in, so NEW_TASK set just above is kept when CLEAR_TASK is added.
        if (clearTask) {
            mainIntent.setFlags(mainIntent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // All six extras are always written, so MainTabActivity receives a value for each, even an
        // empty sub-tab.
        mainIntent.putExtra("key_current_tab", tabName);
        mainIntent.putExtra("key_is_flow_app", true);
        mainIntent.putExtra("allow_network_request", allowNetworkRequest);
        mainIntent.putExtra("key_from_send_feed_page", fromSendFeedToHome);
        mainIntent.putExtra("key_from_register", fromRegister);
        mainIntent.putExtra("key_sub_tab", subTabName);
        context.startActivity(mainIntent);
    }

    /**
     * Returns true whenever the Intent ends up carrying a non-empty schema, whether it came from
     * the pending field or was already in the Intent. The pending field is not cleared here.
     */
    public static boolean attachPendingSchema(Intent localIntent) {
        if (!TextUtils.isEmpty(pendingSchema)) {
            localIntent.putExtra("intentKeySchema", pendingSchema);
        }
        return !TextUtils.isEmpty(localIntent.getStringExtra("intentKeySchema"));
    }


    // ========== 以下为 Schema跳转\PUSH ===================================================================== //

    private static Intent createMainTabIntent(Context context, boolean clearTask) {
        if (context == null) {
            context = ContextHolder.getContext();
        }
        Intent mainIntent = new Intent(context, MainTabActivity.class);
        if (!(context instanceof Activity)) {
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Unlike startMainTabWithFlags, key_is_flow_app is only written when the task is cleared.
        if (clearTask) {
            mainIntent.setFlags(mainIntent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mainIntent.putExtra("key_is_flow_app", true);
        }
        return mainIntent;
    }

    public static void startMainTabFromSchema(Context context, String schema, String pushId, boolean clearTask) {
        Intent intent = createMainTabIntent(context, clearTask);
        Uri schemaUri = Uri.parse(schema);
        // Playback is requested only for a "main" host whose tab query is empty or names the
        // FOLLOW tab.
        boolean fromSchemaNeedPlay = "main".equals(schemaUri.getHost()) && isFollowSchema(schemaUri);
        intent.putExtra("intentKeySchema", schema);
        intent.putExtra("pushId", pushId);
        intent.putExtra("from_schema_should_play", fromSchemaNeedPlay);
        context.startActivity(intent);
    }

    private static boolean isFollowSchema(Uri schemaUri) {
        String tabName = BaseSchemaHandler.getQueryValue(schemaUri, "");
        return TextUtils.isEmpty(tabName) || MainTabType.getTabByName(tabName) == MainTabType.FOLLOW;
    }

    /**
     * The pending field is cleared only when the Intent carries a non-empty schema. A missing
     * pushId is passed on as null.
     */
    public static void handleSchemaPush(Context context, Intent schemaIntent) {
        String pushId = schemaIntent.getStringExtra("pushId");
        String currentPendingSchema = schemaIntent.getStringExtra("intentKeySchema");
        if (!TextUtils.isEmpty(currentPendingSchema)) {
            SchemeRouter.open(context, currentPendingSchema, pushId);
            pendingSchema = null;
        }
    }

    public static void setPendingSchema(String schema) {
        pendingSchema = schema;
    }
}
