package com.lorrofen.flow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.FlowServer;

/**
 * The start command (README "Start"): runs the app under Robolectric from the manifest's launcher,
 * with the backend stand-in on a loopback port behind the app's own base-URL setting. It lets the
 * main looper run the app's own timers, follows each activity the app starts, prints each screen's
 * activity and visible texts (dialogs and toasts included) and writes a PNG of it under
 * target/screens/. Like a user, it grants the permissions the manifest asks for and taps Agree on the
 * first-run privacy dialog; it clicks nothing else. Named without "Test" so that the normal test run skips it:
 *
 * <pre>mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false; cat target/screens/start.txt</pre>
 */
@RunWith(StartApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = {"com.netease.nimlib.sdk", "com.umeng.message"}, shadows = {JobTestBase.AbsentIm.class, JobTestBase.AbsentPush.class})
public class StartApp {

    /** App time one screen may stay without starting another before the run ends. */
    private static final long SCREEN_IDLE_MS = 20_000;
    /** App time advanced per looper step. */
    private static final long STEP_MS = 100;
    private static final int MAX_SCREENS = 8;

    private final File screens = new File("target/screens");
    private PrintWriter log;
    private int shots;

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        log = new PrintWriter(new FileWriter(new File(screens, "start.txt")));
        FlowServer server = new FlowServer();
        try {
            run(server);
        } finally {
            server.stop();
            log.close();
        }
    }

    private void run(FlowServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobTestBase.bindDeclaredServices(app);
        JobTestBase.runStartedServices(app);
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        say("Application: " + app.getClass().getName());
        String baseUrl = server.start(0);
        say("Backend stand-in: " + baseUrl + " (" + pointBaseUrlAt(app, baseUrl) + ")");

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            say("The manifest names no launcher activity.");
            return;
        }
        ActivityController<? extends Activity> previous = null;
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> activityClass = activityClass(name);
            say("");
            say("== Screen " + screen + ": " + name);
            if (activityClass == null) {
                say("   " + name + " is not in the build yet (it waits under src/pending/java); the run stops here.");
                return;
            }
            if (previous != null) {
                stopQuietly(previous);
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent);
            try {
                controller.setup();
                intent = runUntilNextActivity(controller.get());
            } catch (Throwable e) {
                say("   The app stopped with " + stackHead(e));
                return;
            }
            previous = controller;
        }
    }

    /**
     * Runs the main looper in steps (the app's timers fire as their time comes; background HTTP
     * gets real time to answer) until the screen starts another activity of the app, or stays
     * idle for SCREEN_IDLE_MS.
     */
    private Intent runUntilNextActivity(Activity activity) throws Exception {
        step(300);
        show(activity, "shown");
        Dialog lastDialog = null;
        String lastToast = null;
        for (long idle = 0; idle < SCREEN_IDLE_MS; idle += STEP_MS) {
            step(STEP_MS);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
                lastDialog = dialog;
                step(300);
                say("   dialog: " + dialog.getClass().getName());
                printTexts(dialog.getWindow().getDecorView(), "     ");
                writePng(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
                View agree = dialog.findViewById(R.id.text_first_come_dialog_agree);
                if (agree != null) {
                    say("   taps " + ((TextView) agree).getText());
                    agree.performClick();
                }
            }
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && !toast.equals(lastToast)) {
                lastToast = toast;
                say("   toast: " + toast);
            }
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (started != null) {
                ComponentName component = resolve(started);
                if (component != null) {
                    say("   starts " + component.getClassName()
                            + (activity.isFinishing() ? " and finishes" : ""));
                    return started.setComponent(component);
                }
                say("   starts " + started + " (outside the app)");
                started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (activity.isFinishing()) {
                say("   finishes without starting another screen");
                return null;
            }
        }
        show(activity, "after " + SCREEN_IDLE_MS / 1000 + " s, starting nothing");
        return null;
    }

    private void step(long ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        // Real time for the app's worker threads (HTTP to the stand-in) to post their results back.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(Activity activity, String when) throws IOException {
        say("   " + activity.getClass().getSimpleName() + " (" + when + "):");
        View decor = activity.getWindow().getDecorView();
        printTexts(decor, "     ");
        writePng(decor, activity.getClass().getSimpleName());
    }

    private void printTexts(View root, String indent) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        if (texts.isEmpty()) {
            say(indent + "(no visible text)");
        }
        for (String text : texts) {
            say(indent + text);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add("[" + view.getClass().getSimpleName() + "] " + text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private void writePng(View view, String name) throws IOException {
        int width = view.getWidth() > 0 ? view.getWidth() : 320;
        int height = view.getHeight() > 0 ? view.getHeight() : 470;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File file = new File(screens, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        say("     picture: " + file.getPath());
    }

    /**
     * Sets the app's own base-URL settings (API, shutdown notice and file server), through FlowApplication's
     * provider getter when the build has it, else through the provider on the same preferences file.
     */
    private static String pointBaseUrlAt(Application app, String baseUrl) throws Exception {
        Object provider;
        String how;
        try {
            Method getter = Class.forName("com.lorrofen.flow.FlowApplication").getMethod("getSettingPageDataProvider");
            provider = getter.invoke(null);
            how = "FlowApplication.getSettingPageDataProvider()";
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            provider = Class.forName("com.lorrofen.flow.data.persistence.provider.SettingPageDataProvider")
                    .getConstructor(Context.class).newInstance(app);
            how = "SettingPageDataProvider";
        }
        provider.getClass().getMethod("setCurrentBaseApiUrl", String.class).invoke(provider, baseUrl);
        provider.getClass().getMethod("setShutDownBaseUrl", String.class).invoke(provider, baseUrl);
        provider.getClass().getMethod("setCurrentFileServerUrl", String.class).invoke(provider, baseUrl);
        provider.getClass().getMethod("saveData").invoke(provider);
        return "set through " + how;
    }

    /** The app's own activity an intent starts, or null for anything outside the app. */
    private static ComponentName resolve(Intent intent) {
        Context context = RuntimeEnvironment.getApplication();
        if (intent.getComponent() != null) {
            return context.getPackageName().equals(intent.getComponent().getPackageName()) ? intent.getComponent() : null;
        }
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !context.getPackageName().equals(info.activityInfo.packageName)) {
            return null;
        }
        return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            return null;
        }
    }

    private static void stopQuietly(ActivityController<? extends Activity> controller) {
        try {
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
            } else {
                controller.pause().stop();
            }
        } catch (Throwable ignored) {
            // the screen left behind has no say in the next one
        }
    }

    private static String stackHead(Throwable e) {
        StringWriter text = new StringWriter();
        e.printStackTrace(new PrintWriter(text));
        String[] lines = text.toString().split("\n");
        StringBuilder head = new StringBuilder();
        for (int i = 0; i < Math.min(lines.length, 12); i++) {
            head.append(i == 0 ? "" : "\n      ").append(lines[i].trim());
        }
        return head.toString();
    }

    private void say(String line) {
        System.out.println(line);
        log.println(line);
        log.flush();
    }

    /**
     * Robolectric creates the Application the manifest names; while that class still waits under
     * src/pending/java, the plain Application stands in so the run can show what is in the build.
     */
    public static class Runner extends RobolectricTestRunner {

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected Config buildGlobalConfig() {
            Config config = super.buildGlobalConfig();
            String name = manifestApplicationName();
            if (name == null) {
                return config;
            }
            try {
                Class.forName(name, false, getClass().getClassLoader());
                return config;
            } catch (ClassNotFoundException e) {
                System.out.println("Application " + name + " is not in the build yet; android.app.Application stands in.");
                return new Config.Builder(config).setApplication(Application.class).build();
            }
        }

        private static String manifestApplicationName() {
            try (InputStream in = StartApp.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
                if (in == null) {
                    return null;
                }
                Properties properties = new Properties();
                properties.load(in);
                String manifest = new String(Files.readAllBytes(Paths.get(properties.getProperty("android_merged_manifest"))),
                        StandardCharsets.UTF_8);
                Matcher application = Pattern.compile("<application\\b[^>]*>", Pattern.DOTALL).matcher(manifest);
                if (!application.find()) {
                    return null;
                }
                Matcher name = Pattern.compile("android:name=\"([^\"]+)\"").matcher(application.group());
                if (!name.find()) {
                    return null;
                }
                String className = name.group(1);
                return className.startsWith(".") ? properties.getProperty("android_custom_package", "com.lorrofen.flow") + className : className;
            } catch (IOException e) {
                return null;
            }
        }
    }
}
