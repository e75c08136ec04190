package com.lorrofen.flow.main.startup;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrofen.flow.JobTestBase;
import com.lorrofen.flow.R;
import com.lorrofen.flow.login.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: MainInitializer's update check asks the server and prompts for a newer version . */
public class VersionUpdateJobTest extends JobTestBase {

    @Test
    public void newerVersionOnTheServerShowsTheUpdatePrompt() throws Exception {
        JsonObject version = new JsonObject();
        version.addProperty("newVersionStr", "99.0.0");
        version.addProperty("title", "Flow 99");
        version.addProperty("description", "A newer Flow");
        version.addProperty("rightButton", "Update");
        version.addProperty("showType", 2);
        version.addProperty("downloadUrl", baseUrl + "/flow-99.apk");
        call("POST", "/_test/version", version);
        Robolectric.buildActivity(WelcomeActivity.class).setup();

        new VersionUpdateChecker().checkForUpdate();

        runUntil("the update prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        assertEquals("A newer Flow", findText(ShadowDialog.getLatestDialog().findViewById(R.id.layout_root), "A newer Flow"));
        assertEquals("Update", findText(ShadowDialog.getLatestDialog().findViewById(R.id.layout_root), "Update"));
    }

    private static String findText(View view, String text) {
        return findView(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())) == null ? null : text;
    }
}
