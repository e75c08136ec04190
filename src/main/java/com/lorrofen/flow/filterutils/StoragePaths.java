/*
 * Defines the app's storage locations under a root folder on external storage, built once as
 * static strings when the class loads. Class loading also runs ensureRootDir, so the root and its
 * .nomedia entry are created on disk before the class is ready. getOldFilmDir resolves a folder
 * under the app cache lazily and returns it only when it exists.
 */
package com.lorrofen.flow.filterutils;

import android.os.Environment;

import com.core.glcore.util.FileUtil;
import com.lorrofen.flow.filterutils.util.FilePathChecker;

import java.io.File;

public class StoragePaths {

    public static final String externalStorage = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Only the name is added when the base already ends in a slash, so "/storage/x/" and
     * "/storage/x" both give "/storage/x/honey".
     */
    public static final String honeyRoot = externalStorage + (externalStorage.endsWith("/") ? "honey" : "/honey");

    public static final String usersDir = honeyRoot + "/users";

    public static final String tempDir = honeyRoot + "/temp";

    public static final String crashTempDir = honeyRoot + "/crashtemp";

    /**
     * Runs during class initialization, before the static block below; textual order decides that
     * the block's null assignment is the one that remains.
     */
    private static File rootDir = ensureRootDir();

    public static boolean enabled = true;

    public static File filterDir = null;

    private static File tempFilterDir;

    public static File musicDir = null;

    public static File fontDir = null;

    public static File effectDir = null;

    public static File beautyDir = null;

    public static File oldFilmDir = null;

    public static File watermarkDir = null;

    public static File lutDir = null;

    public static File materialDir = null;

    private static File blurDir;

    private static File faceDir;

    private static File gestureDir;

    private static File sceneDir;

    @SuppressWarnings("unused")
    private static File textureDir;

    private static File transitionDir;

    private static File lensDir;

    private static File soundDir;

    private static File cropDir;

    private static File mosaicDir;

    private static File particleDir;

    public static int sizeLimit = 450;

    // the root folder was created above; only the cached reference is dropped
    static {
        rootDir = null;
    }

    /**
     * Caches the folder only once it exists; while it is missing, each call rechecks and returns
     * null, so callers must handle null.
     */
    public static final File getOldFilmDir() {
        if (oldFilmDir == null) {
            String path = FileUtil.getCacheDirectory(AppResources.getAppContext()).getAbsolutePath() + "/effect_sticker/OldFilm";
            if (FilePathChecker.fileExists(path)) {
                oldFilmDir = new File(path);
            }
        }
        return oldFilmDir;
    }

    /**
     * Creates the root folder and the .nomedia entry only when absent, so repeated calls are
     * harmless; the results of mkdirs are ignored, so a failed create still returns the File.
     */
    public static final File ensureRootDir() {
        if (rootDir == null) {
            rootDir = new File(honeyRoot);
        }

        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }

        File noMediaFile = new File(rootDir, ".nomedia");
        if (!noMediaFile.exists()) {
            noMediaFile.mkdirs();
        }

        return rootDir;
    }

    private static String[] idList = {"372763734", "253531176", "392902646", "392950174", "281529645", "328400725", "272827118",
            "272354422", "272996829", "269629996", "23503905", "324777038", "286877553", "234287188", "330192897",
            "369685912", "341883367", "355423628", "183633118", "271218911", "272118760", "269983499", "419323443",
            "269622414", "296410754", "254020544", "382138213", "372822798", "271019615", "272240669", "270122895",
            "281529645", "272500479", "271054980", "269966790", "387978667", "272720343", "271114436", "271014780",
            "269383073", "272354422", "331740261", "397653004", "412488201", "414115697", "272982187", "420825197",
            "350352767", "330192876", "269507452", "270690139", "270367219", "100647", "3719463", "381112318",
            "427388133"};

    private static File cacheDir = null;

    /**
     * These paths are mutable statics built from the root string when the class loads, so
     * reassigning one leaves the others unchanged.
     */
    public static String recordPath = honeyRoot + "/videos/record";

    public static String downloadPath = honeyRoot + "/videos/download";

    public static String apkPath = honeyRoot + "/apks";
}
