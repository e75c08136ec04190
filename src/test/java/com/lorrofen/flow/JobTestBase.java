package com.lorrofen.flow;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lorrofen.flow.common.ContextHolder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.login.helper.LoginManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import java.lang.reflect.Proxy;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import server.FlowServer;

/**
 * What the job tests share: the app as Robolectric starts it from the manifest (FlowApplication),
 * the backend stand-in on a loopback port behind the app's own base-URL setting, and a main looper
 * that runs the app's timers while its background HTTP calls get real time to answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.netease.nimlib.sdk", "com.umeng.message"}, shadows = {JobTestBase.AbsentIm.class, JobTestBase.AbsentPush.class})
public abstract class JobTestBase {

    /** The IM SDK does not initialise under Robolectric (getService throws): here its services answer as
     * an IM that is not there (a request's future never calls back), so the screens that observe it run
     * up to that edge; ASKED lists what the app asked of it ("Service.method") in this test. */
    @Implements(NIMClient.class)
    public static class AbsentIm {
        static final List<String> ASKED = new CopyOnWriteArrayList<>();

        @Implementation
        @SuppressWarnings("unchecked")
        protected static <T> T getService(Class<T> type) {
            return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
                ASKED.add(type.getSimpleName() + "." + m.getName());
                return m.getReturnType() == boolean.class ? (Object) false : m.getReturnType() == int.class ? (Object) 0
                        : m.getReturnType() == long.class ? (Object) 0L
                        : InvocationFuture.class.isAssignableFrom(m.getReturnType()) ? getService(m.getReturnType()) : null;
            });
        }
    }

    /** The Umeng push SDK's classes fail the JVM's bytecode check (only instrumented do they load): here
     * push is absent, as on a device without its service: a registration gets no device token. */
    @Implements(PushAgent.class)
    public static class AbsentPush {
        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void register(IUmengRegisterCallback callback) {
        }
    }


    protected FlowServer server;
    protected String baseUrl;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        bindDeclaredServices(app);
        runStartedServices(app);
        AbsentIm.ASKED.clear();
        // The app keeps the activity in front in a static, which outlives a test's activities.
        ContextHolder.setActivity(null);
        server = new FlowServer();
        baseUrl = server.start(0);
        FlowApplication.getSettingPageDataProvider().setCurrentBaseApiUrl(baseUrl);
        FlowApplication.getSettingPageDataProvider().setShutDownBaseUrl(baseUrl);
        FlowApplication.getSettingPageDataProvider().setCurrentFileServerUrl(baseUrl);
        FlowApplication.getSettingPageDataProvider().saveData();
    }

    @After
    public void stopServer() {
        server.stop();
        // The app's process ends with the test, but statics outlive it here: the download library's
        // client lets its service go, as the process's end would, so the next test binds its own.
        FileDownloader.getImpl().unBindService();
    }

    /**
     * Robolectric hands a bound service's client a null binder unless told which one to hand: like
     * Android, the host here creates each library service the manifest declares and hands its binder
     * to the clients that bind that service (Robolectric's one default binder would go to them all).
     */
    static void bindDeclaredServices(Application app) throws Exception {
        for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            if (info.name.startsWith(app.getPackageName())) continue;
            ComponentName name = new ComponentName(app.getPackageName(), info.name);
            ServiceController<? extends Service> controller = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class));
            try {
                controller.create();
            } catch (NullPointerException boundBeforeItsBinder) {
                // A download a previous test left running can end now and bind the download service
                // before its binder is set below; that connection gets no binder and the library's
                // callback fails on it. The client binds again when it is next used.
            }
            Service service = controller.get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(name), name, service.onBind(new Intent().setComponent(name)));
        }
        // FileDownloader's service has its own process, and so its own message flow, on a device; in
        // the test's one process it would take the client's flow: the download's messages go to the
        // client, as in the library's one-process mode. Robolectric drops a test's pending main-looper
        // messages at its end, and the client, batching them, would wait for a dropped batch in every
        // later test: each message goes on its own.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        FileDownloader.disableAvoidDropFrame();
    }

    /** Robolectric records a started service without creating it: like Android, the host runs each one the app started. */
    static void runStartedServices(Application app) throws Exception {
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; )
            Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
                    .create().startCommand(0, 1);
    }

    /** A raw call to the stand-in, as a test's own seeding or check; returns the envelope's data. */
    protected JsonObject call(String method, String path, JsonObject request) throws Exception {
        return dataOf(send(method, path, request, null));
    }

    /** A raw call made as the given user (the stand-in reads the user id before the dot); returns the whole envelope. */
    protected JsonObject callAs(long userId, String method, String path, JsonObject request) throws Exception {
        return send(method, path, request, userId);
    }

    /** The envelope's data when it is an object, else the envelope. */
    protected static JsonObject dataOf(JsonObject envelope) {
        return envelope.has("data") && envelope.get("data").isJsonObject() ? envelope.getAsJsonObject("data") : envelope;
    }

    private JsonObject send(String method, String path, JsonObject request, Long userId) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        http.setRequestMethod(method);
        if (userId != null) http.setRequestProperty("Authentication", userId + ".test");
        if (request != null) {
            JsonObject body = new JsonObject();
            body.add("client", new JsonObject());
            body.add("request", request);
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = http.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(s.hasNext() ? s.next() : "{}").getAsJsonObject();
        }
    }

    /** Signs a new user up on the stand-in (carrier-token registration) and stores it as the app's login does. */
    protected UserInfoDataEntity signUp(String phone, String nickName) throws Exception {
        String token = call("GET", "/_test/carrierToken?phone=" + phone, null).get("phoneAccessToken").getAsString();
        JsonObject request = new JsonObject();
        request.addProperty("phoneAccessToken", token);
        request.addProperty("nickName", nickName);
        request.addProperty("gender", "1");
        UserInfoDataEntity user = new Gson().fromJson(call("POST", "/user/register", request), UserInfoDataEntity.class);
        LoginManager.newInstance().saveUserInfo(user);
        return user;
    }

    /** Runs the main looper until the condition holds (or fails after the timeout). */
    protected void runUntil(String what, BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Runs the looper for a while when nothing visible marks the end of the app's work. */
    protected void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        runUntil("time to pass", () -> System.currentTimeMillis() > end, ms + 5_000);
    }

    /** The next activity the app started, after running the looper until there is one. */
    protected Intent nextStartedActivity(long timeoutMs) throws InterruptedException {
        Intent[] started = new Intent[1];
        runUntil("an activity to start", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, timeoutMs);
        return started[0];
    }

    /** The first view under root, depth first, that match accepts: the tests' searches for a text or a view. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V findView(View root, Predicate<View> match) {
        if (match.test(root)) return (V) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = findView(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        return null;
    }

    protected static String className(Intent intent) {
        return intent.getComponent() == null ? String.valueOf(intent) : intent.getComponent().getClassName();
    }

    protected static boolean finished(Activity activity) {
        return activity.isFinishing();
    }
}
