package com.lorrofen.flow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.baidu.task.MatrixTaskManager;
import com.lorrofen.flow.alive.service.DaemonService;
import com.lorrofen.flow.data.persistence.provider.UserInfoDataProvider;
import com.lorrofen.flow.login.activity.WelcomeActivity;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.schema.activity.OutSideSchemaAgentActivity;
import com.lorrofen.flow.setting.activity.SettingPageActivity;
import com.lorrofen.flow.utils.FollowManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** Jobs 64-68: push notifications and what runs in the background. */
public class BackgroundJobsTest extends JobTestBase {

    @Test
    public void pushShowsANotificationWhoseTapOpensTheLinkedScreen() throws Exception {
        signUp("13800000401", "Jo");
        String payload = "{\"title\":\"Find friends\",\"content\":\"See who is here\",\"pushId\":\"p-1\","
                + "\"flowSchema\":\"flowlocal://find_friends\",\"imageUrl\":\"" + baseUrl + "/push/none.png\"}";
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, payload));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        runUntil("the notification", () -> !shadowOf(manager).getAllNotifications().isEmpty(), 10000);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals("Find friends", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        shown.get(0).contentIntent.send();

        // The app routes a push through its main tabs, which open the linked screen from these extras.
        Intent opened = nextStartedActivity(5000);
        assertEquals(MainTabActivity.class.getName(), className(opened));
        assertEquals("flowlocal://find_friends", opened.getStringExtra("intentKeySchema"));
        assertEquals("p-1", opened.getStringExtra("pushId"));
    }

    @Test
    public void followCachedOfflineIsSentWhenTheNetworkReturns() throws Exception {
        long star = signUp("13800000402", "Kim").getUserId();
        long me = signUp("13800000403", "Lu").getUserId();
        UserInfoDataProvider provider = FlowApplication.getUserInfoDataProvider();
        provider.getCacheRelationList().add(star);
        provider.saveData();

        // the app started its network observer when it set itself up
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        runUntil("the cached follow on the server", () -> followings(me).contains("\"userId\":" + star), 10000);
        runUntil("the cache to clear", () -> provider.getCacheRelationList().isEmpty(), 5000);
    }

    private String followings(long id) {
        try {
            return call("GET", "/relation/V1/followings/" + id + "/" + id, null).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void daemonServiceStartsItselfAgainWhenDestroyed() {
        DaemonService.start(app, "init");
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DaemonService.class.getName(), className(started));

        Robolectric.buildService(DaemonService.class, started).create().startCommand(0, 1).destroy();

        Intent again = shadowOf(app).getNextStartedService();
        assertEquals(DaemonService.class.getName(), className(again));
        assertEquals("DaemonService onDestroy", again.getStringExtra("ARGUMENT_INTENT_SOURCE"));
    }

    @Test
    public void aSettingsTapIsReportedToStatistics() throws Exception {
        signUp("13800000404", "Mia");
        Activity settings = Robolectric.buildActivity(SettingPageActivity.class).setup().get();

        settings.findViewById(R.id.item_account_safe).performClick();

        // action 85 is CLICK_ACCOUNT_SAFE
        runUntil("the click report", () -> events().contains("\"type\":\"click\"") && events().contains("{\\\"type\\\":85,"), 5000);
    }

    @Test
    public void taskLinkOpenedBeforeLoginShowsItsProgressOnTheMainTabs() throws Exception {
        String task = Uri.encode("{\"actionId\":\"follow\",\"rule\":{\"repeat\":3}}");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("flowlocal://haoqiye?taskInfo=" + task));

        Robolectric.buildActivity(OutSideSchemaAgentActivity.class, view).setup();

        assertEquals(WelcomeActivity.class.getName(), className(nextStartedActivity(5000)));
        runUntil("the follow task", () -> MatrixTaskManager.INSTANCE.getTaskInfo() != null
                && "follow".equals(MatrixTaskManager.INSTANCE.getTaskInfo().getActionId()), 5000);

        long star = signUp("13800000405", "Ola").getUserId();
        signUp("13800000406", "Pat");
        Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        View buoy = main.findViewById(R.id.task_meter_container);
        runUntil("the buoy at 0 of 3", () -> shows(buoy, "0/3"), 5000);
        FollowManager.follow(star, 1, followed -> { });
        runUntil("the buoy at 1 of 3", () -> shows(buoy, "1/3"), 10000);
    }

    private static boolean shows(View root, String text) {
        return findView(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) != null;
    }

    private String events() {
        try {
            return call("GET", "/_test/events", null).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pushWithoutAPictureShowsANotificationWithItsText() throws Exception {
        signUp("13800000407", "Quin");
        // No picture, and "vid" only inside the words of the text.
        String payload = "{\"title\":\"New video\",\"content\":\"Quin posted a video\",\"pushId\":\"p-2\","
                + "\"flowSchema\":\"flowlocal://find_friends\"}";
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, payload));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        runUntil("the notification", () -> !shadowOf(manager).getAllNotifications().isEmpty(), 10000);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New video", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Quin posted a video", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
