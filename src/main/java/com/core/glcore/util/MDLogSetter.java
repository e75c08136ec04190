/*
 * Keeps logging settings (level, filter tags and a console state) in one shared-preferences file
 * opened in multi-process mode, reads the current process name, and zips the log files from an
 * "mdlog" folder on external storage. Every preference method reads the static context, so init
 * must run first; before that, any of them throws a NullPointerException. compressLogFiles goes
 * through getMDLogPath, which creates the folder if needed, then through zipMDLogFiles and
 * writeZipEntry to build one archive in the "logbak" subfolder.
 */
package com.core.glcore.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;

public class MDLogSetter{
    private static final String MDLOG_SP_NAME = "__immomo__momo__mdlog__";
    private static final String MDLOG_SP_KEY_CONSOLE_OPEN = "mdlog_sp_logcat_state";
    private static final String MDLOG_SP_KEY_FILTER_TAG = "mdlog_sp_key_filter_tag";
    private static final String MDLOG_SP_KEY_LEVEL = "mdlog_sp_key_level";

    private static Context context;

    public static void init(Context context) {
        // Stores the application context, which lives as long as the process, so this static field
        // does not hold on to a shorter-lived context such as an activity.
        MDLogSetter.context = context.getApplicationContext();

        final String processName = getProcessNameInternal(context);
        final boolean isMainProcess = TextUtils.equals(processName, context.getPackageName());
        String subProcessName;
        // The part after the first colon is taken only when the colon is not the first character,
        // so "app:push" gives "push".
        if (!isMainProcess && processName != null && processName.contains(":")
                && processName.indexOf(":") > 0) {
            subProcessName = processName.substring(processName.indexOf(":") + 1);
        }

    }

    public static String getLogPath() {
        return MDLogSetter.getMDLogPath().getAbsolutePath();
    }

    public static void saveLogLevel(int level) {
        SharedPreferences sp = context.getSharedPreferences(MDLOG_SP_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(MDLOG_SP_KEY_LEVEL, level);
        // commit writes to storage before returning, so a later read in another process can see
        // the value.
        editor.commit();
    }

    public static int getLogLevel(int def) {
        SharedPreferences sp = context.getSharedPreferences(MDLOG_SP_NAME, Context.MODE_MULTI_PROCESS);
        // Returns def when no level has been saved yet.
        return sp.getInt(MDLOG_SP_KEY_LEVEL, def);
    }

    public static void saveLogFilterTags(List<String> tags) {
        // A null list leaves the stored tags unchanged, while an empty list stores "[]".
        if (tags != null) {
            JSONArray tagArray = new JSONArray(tags);
            SharedPreferences sp = context.getSharedPreferences(MDLOG_SP_NAME, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(MDLOG_SP_KEY_FILTER_TAG, tagArray.toString());
            editor.commit();
        }
    }

    public static List<String> getLogFilterTags() {
        SharedPreferences sp = context.getSharedPreferences(MDLOG_SP_NAME, Context.MODE_MULTI_PROCESS);
        String jsonString = sp.getString(MDLOG_SP_KEY_FILTER_TAG, null);
        // The result is null when nothing is stored, the string is empty or the JSON cannot be
        // parsed, and an empty list when "[]" is stored.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONArray tagArray = new JSONArray(jsonString);
                List<String> tags = new ArrayList<String>();
                int len = tagArray.length();
                for (int i = 0; i < len; i++) {
                    tags.add(tagArray.getString(i));
                }
                return tags;
            } catch (JSONException e) {
                Log4Cam.printStackTrace(e);
            }
        }
        return null;
    }

    public static void saveLogcatState(int state) {
        SharedPreferences sp = context.getSharedPreferences(MDLOG_SP_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(MDLOG_SP_KEY_CONSOLE_OPEN, state);
        editor.commit();
    }

    public static int getLogcatState(int def) {
        SharedPreferences sp = context.getSharedPreferences(MDLOG_SP_NAME, Context.MODE_MULTI_PROCESS);
        // Returns def until saveLogcatState has stored a value.
        return sp.getInt(MDLOG_SP_KEY_CONSOLE_OPEN, def);
    }

    public static String compressLogFiles() throws Exception {
        String zipFilePath = null;
        Date date = new Date();
        // The pattern already starts with an underscore, so the name gets a double underscore
        // after "log". It has minute precision, so two calls in the same minute reuse one path and
        // the second archive replaces the first.
        String timeStamp = new SimpleDateFormat("_yyyyMMdd_HH_mm").format(date);

        // The backup folder sits inside the log folder. Only top-level regular files are zipped,
        // so it and the ".zip" files in it are skipped.
        File logFolder = new File(MDLogSetter.getMDLogPath().getAbsolutePath() + "/logbak");
        if (!logFolder.exists()) {
            logFolder.mkdirs();
        }

        zipFilePath = logFolder.getAbsolutePath() + "/log_" + timeStamp + ".zip";
        zipMDLogFiles(getLogPath(), zipFilePath);
        return zipFilePath;
    }

    private static void zipMDLogFiles(String path, String zipFilePath) throws Exception {
        File dir = new File(path);
        File zipFile = new File(zipFilePath);
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));
        // When the path is not a directory, an empty archive is still written.
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                // The name only has to end in "xlog", so both "a.xlog" and "axlog" match.
                if (files[i].isFile() && files[i].getName().endsWith("xlog")) {
                    writeZipEntry(dir, files[i], zos);
                }
            }
        }
        zos.close();
    }

    private static void writeZipEntry(File dir, File file, ZipOutputStream zos) throws Exception{
        InputStream fis = new FileInputStream(file);
        // Each entry is prefixed with the folder name, e.g. "mdlog/a.xlog", so the archive unpacks
        // into one folder.
        zos.putNextEntry(new ZipEntry(dir.getName() + File.separator + file.getName()));
        int b;
        while ( (b = fis.read()) != -1) {
            zos.write(b);
        }
        fis.close();
    }

    protected static String getProcessNameInternal(Context context) {
        int pid = android.os.Process.myPid();
        String pn = "";
        // Returns "" when there is no context or the pid is not positive.
        if (context != null && pid > 0) {
            ActivityManager manager = (ActivityManager) context .getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.RunningAppProcessInfo info = null;
            // Any exception while listing processes is ignored, and the /proc fallback below is
            // used instead.
            try {
                for (ActivityManager.RunningAppProcessInfo ai : manager.getRunningAppProcesses()) {
                    if (ai.pid == pid) {
                        info = ai;
                        break;
                    }
                }
            } catch (Exception e) {

            }

            if (info != null) {
                pn = info.processName;
            } else {
                // Only the first 128 bytes of the command line are read, so longer process names
                // are cut short.
                byte buffer[] = new byte[128];
                FileInputStream in = null;
                try {
                    in = new FileInputStream("/proc/" + pid + "/cmdline");
                    final int len = in.read(buffer);
                    if (len > 0) {
                        int endIndex = len;
                        for(int i = 0; i < len; i++) {
                            // Arguments in cmdline are separated by zero bytes, so the name ends
                            // at the first byte that is zero or negative.
                            if(buffer[i] > 128 || buffer[i] <= 0) {
                                endIndex = i;
                                break;
                            }
                        }
                        pn = new String(buffer, 0, endIndex);
                    }
                } catch (Exception e) {
                    pn = "";
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        return pn;
    }

    public static final File getMDLogPath() {
        File sdcardDir = Environment.getExternalStorageDirectory();
        File dir = new File(sdcardDir.getAbsolutePath(), "mdlog");
        if (!dir.exists()) {
            dir.mkdirs();
        }
         return dir;
    }
}
