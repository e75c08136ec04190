package com.lorrofen.flow.log;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's own log: every line goes to logcat and is kept (the latest MAX_ENTRIES) with its
 * time, level and logger tag, so that the lines of a time span can be exported to a file and
 * uploaded (see LogUploadUtils). Each area logs through its own logger.
 */
public class FlowLogger {

    public static final int LEVEL_DEBUG = 0;
    public static final int LEVEL_INFO = 1;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_ERROR = 3;

    private static final int MAX_ENTRIES = 5000;
    private static final ArrayDeque<Entry> ENTRIES = new ArrayDeque<>();
    private static String header = "";

    public static final FlowLogger DEFAULT = new FlowLogger("flow");
    public static final FlowLogger LOGGER = DEFAULT;
    public static final FlowLogger commonLogger = new FlowLogger("common");
    public static final FlowLogger chatLogger = new FlowLogger("chat");
    public static final FlowLogger toolLogger = new FlowLogger("tool");
    public static final FlowLogger registerLogger = new FlowLogger("register");

    private final String tag;

    private FlowLogger(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /** Logs at info level; args fill the String.format placeholders of message. */
    public void log(String subTag, String message, Object... args) {
        write(LEVEL_INFO, subTag, message, args);
    }

    public void debug(String subTag, String message, Object... args) {
        write(LEVEL_DEBUG, subTag, message, args);
    }

    public void d(String subTag, String message) {
        write(LEVEL_DEBUG, subTag, message);
    }

    private void write(int level, String subTag, String message, Object... args) {
        String text = message == null ? "" : message;
        if (args != null && args.length > 0) {
            try {
                text = String.format(Locale.getDefault(), text, args);
            } catch (RuntimeException e) {
                // a message that does not fit its arguments is kept as written
            }
        }
        if (level == LEVEL_DEBUG) {
            Log.d(subTag, text);
        } else {
            Log.i(subTag, text);
        }
        synchronized (ENTRIES) {
            if (ENTRIES.size() >= MAX_ENTRIES) {
                ENTRIES.removeFirst();
            }
            ENTRIES.addLast(new Entry(System.currentTimeMillis(), level, tag, subTag, text));
        }
    }

    /** Sets the first line of every export, e.g. the nick id of the logged-in user. */
    public static void updateHeader(String newHeader) {
        header = newHeader == null ? "" : newHeader;
    }

    /** Writes every kept line to filePath, then tells the callback (not when the file fails). */
    public static void exportAll(String filePath, EmptyCallback callback) {
        export(filePath, Long.MIN_VALUE, Long.MAX_VALUE, LEVEL_DEBUG, LEVEL_ERROR, null, callback);
    }

    /**
     * Writes the kept lines logged from startTime to endTime (ms), with a level from minLevel to
     * maxLevel, by the loggers whose tag is in tags, to filePath; then tells the callback.
     */
    public static void exportFiltered(long startTime, long endTime, String filePath, int minLevel, int maxLevel,
                                      Collection<String> tags, EmptyCallback callback) {
        export(filePath, startTime, endTime, minLevel, maxLevel, tags, callback);
    }

    private static void export(String filePath, long startTime, long endTime, int minLevel, int maxLevel,
                               Collection<String> tags, EmptyCallback callback) {
        List<Entry> selected = new ArrayList<>();
        synchronized (ENTRIES) {
            for (Entry entry : ENTRIES) {
                if (entry.time >= startTime && entry.time <= endTime && entry.level >= minLevel
                        && entry.level <= maxLevel && (tags == null || tags.contains(entry.tag))) {
                    selected.add(entry);
                }
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        File file = new File(filePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (Writer writer = new FileWriter(file)) {
            if (!TextUtils.isEmpty(header)) {
                writer.write(header);
                writer.write('\n');
            }
            for (Entry entry : selected) {
                writer.write(format.format(new Date(entry.time)) + " " + entry.level + " " + entry.tag + "/"
                        + entry.subTag + ": " + entry.text + "\n");
            }
        } catch (IOException e) {
            Log.e("FlowLogger", "log export failed: " + filePath, e);
            return;
        }
        if (callback != null) {
            callback.onComplete();
        }
    }

    /** Export callback whose methods do nothing until overridden. */
    public static class EmptyCallback {

        public void onComplete() {
        }
    }

    private static final class Entry {
        final long time;
        final int level;
        final String tag;
        final String subTag;
        final String text;

        Entry(long time, int level, String tag, String subTag, String text) {
            this.time = time;
            this.level = level;
            this.tag = tag;
            this.subTag = subTag;
            this.text = text;
        }
    }
}
