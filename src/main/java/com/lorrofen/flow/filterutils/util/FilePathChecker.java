/*
 * Static file helpers: recursive deletion, file-name parsing from a path, picking a cache
 * directory, saving Bitmaps, and a nested ZipUtils that unpacks an archive into a folder. Every
 * ZipUtils.unzip overload ends in unzip(InputStream, File). That method wraps the stream in a
 * CRC32-checked ZipInputStream, and extractEntries walks the entries, creating parent folders and
 * writing each file through writeEntry. The Bitmap savers never overwrite an existing file and
 * only print their errors.
 */
package com.lorrofen.flow.filterutils.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.core.glcore.util.FileUtil;
import com.lorrofen.flow.common.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FilePathChecker {

    private static Logger LOG = new Logger("test_momo", "[ --- FileUtils --- ]");

    /**
     * Files are deleted directly; directories are emptied depth-first and then removed. A null or
     * missing path does nothing, and a directory whose listFiles returns null is left in place.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory == null || !fileOrDirectory.exists()) {
            return;
        }
        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
            return;
        }
        File[] listFiles = fileOrDirectory.listFiles();
        if (listFiles != null) {
            for (File child : listFiles) {
                deleteRecursively(child);
            }
            fileOrDirectory.delete();
        }
    }

    public static void deleteRecursively(String fileOrDirectoryPath) {
        deleteRecursively(new File(fileOrDirectoryPath));
    }

    /**
     * Returns the text after the last '/', e.g. "a/b.png" gives "b.png", "name" gives "name" and
     * "dir/" gives ""; null or empty input gives null.
     */
    public static String getFileName(String path) {
        String fileName = null;
        if (!TextUtils.isEmpty(path)) {
            fileName = path.substring(path.lastIndexOf("/") + 1);
        }
        return fileName;
    }


    /**
     * Cuts at the last dot of the name: "a/b.tar.gz" gives "b.tar" and ".hidden" gives "". A name
     * with no dot, or a null or empty path, gives null.
     */
    public static String getFileNameWithoutExtension(String path) {
        if (!TextUtils.isEmpty(path)) {
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            if (!TextUtils.isEmpty(fileName) && fileName != null && fileName.length() > 0) {
                int dot = fileName.lastIndexOf('.');
                if (dot > -1 && dot < (fileName.length())) {
                    return fileName.substring(0, dot);
                }
            }
        }
        return null;
    }

    /**
     * Uses the external cache when media is mounted or external storage is not removable;
     * otherwise it uses the internal cache.
     */
    public static String getCacheDirectory(Context context) {
        return (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment
                .isExternalStorageRemovable()) ? context.getExternalCacheDir().getPath() : context
                .getCacheDir().getPath();
    }

    /**
     * Writes the Bitmap as PNG at quality 100 only if nothing exists at path yet. The Bitmap is
     * recycled only after a successful write, so callers must not use it afterwards; if the file
     * exists, it is left untouched.
     */
    public static void saveBitmapAsPng(Bitmap bmp, String path) {
        if (bmp != null) {
            File file = new File(path);
            if (!file.exists()) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    bmp.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    FileUtil.StreamUtil.close(fos);
                }
            }
        }
    }

    /**
     * Same flow as saveBitmapAsPng, but with the caller's format and quality.
     */
    public static void saveBitmap(Bitmap bmp, String path, Bitmap.CompressFormat format, int quality) {
        if (bmp != null) {
            File file = new File(path);
            if (!file.exists()) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    bmp.compress(format, quality, fos);
                    fos.flush();
                    bmp.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    FileUtil.StreamUtil.close(fos);
                }
            }
        }
    }

    /**
     * PNG at quality 100; the Bitmap is recycled only when recycle is true and the write
     * succeeded.
     */
    public static void saveBitmapAndRecycle(Bitmap bmp, String path, boolean recycle) {
        if (bmp != null) {
            File file = new File(path);
            if (!file.exists()) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    if (recycle) {
                        bmp.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    FileUtil.StreamUtil.close(fos);
                }
            }
        }
    }

    public static boolean fileExists(String path) {
        // Null or empty paths count as missing rather than being passed to File.
        return TextUtils.isEmpty(path) ? false : new File(path).exists();
    }


    public static class ZipUtils {

        /**
         * jdk解压缩
         *
         * @param zipFile 解压缩文件
         * @throws Exception
         */
        public static void unzip(String zipFile) throws Exception {
            unzip(new File(zipFile));
        }

        /**
         * jdk解压缩
         *
         * @param sourceFile 解压缩文件
         * @throws Exception
         */
        public static void unzip(File sourceFile) throws Exception {
            // Extracts next to the archive. A bare file name has no parent, so getParent returns
            // null and new File(null) throws NullPointerException.
            unzip(sourceFile, sourceFile.getParent());
        }

        /**
         * jdk解压缩
         *
         * @param sourceFile 解压缩文件
         * @param destFile   目标文件夹
         * @throws Exception
         */
        public static void unzip(File sourceFile, File destFile) throws Exception {
            // The FileInputStream is handed on, and the next overload closes it through
            // zipIn.close() once extraction completes.
            unzip(new FileInputStream(sourceFile), destFile);
        }

        /**
         * jdk解压缩
         *
         * @param in       输入流
         * @param destFile 目标文件夹
         * @throws Exception
         */
        public static void unzip(InputStream in, File destFile) throws Exception {
            ZipInputStream zipIn = new ZipInputStream(new CheckedInputStream(in, new CRC32()));
            extractEntries(destFile, zipIn);
            zipIn.close();
        }

        /**
         * jdk解压缩
         *
         * @param sourceFile 解压缩文件
         * @param destFile   目标文件夹
         * @throws Exception
         */
        public static void unzip(File sourceFile, String destFile) throws Exception {
            unzip(sourceFile, new File(destFile));
        }

        private static void extractEntries(File destFile, ZipInputStream zis) throws Exception {
            ZipEntry ze;
            // If an entry name contains "../", the loop shows a toast, schedules a process kill
            // after 600 ms and stops; entries written before it stay on disk. new Handler() binds
            // to the calling thread's Looper, so this path expects a thread that has one.
            while ((ze = zis.getNextEntry()) != null) {
                // 安全隐患，如果解压的文件的路径带有“../”字符串，则停止解压，防止被攻击
                if (ze.getName().contains("../")) {
                    ToastUtils.showToast("文件存在风险");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }
                    }, 600);
                    return;
                }
                // The entry name is appended to the destination path and the whole string is
                // trimmed, e.g. "/cache/x" with "filters/a.png" gives "/cache/x/filters/a.png".
                String untarPath = (destFile.getPath() + File.separator + ze.getName()).trim();
                File untarFile = new File(untarPath);
                untarFile.setReadable(true);
                untarFile.setWritable(true);
                untarFile.setExecutable(true);
                // Parents are created for every entry, so archives without explicit directory
                // entries still extract.
                ensureParentDirectory(untarFile);
                if (ze.isDirectory()) {
                    untarFile.mkdirs();
                } else {
                    writeEntry(untarFile, zis);
                }
                // closeEntry skips any unread bytes of the entry, so a write skipped in writeEntry
                // does not shift the next entry.
                zis.closeEntry();
            }
        }

        private static final String SEPARATOR = File.separator;

        /**
         * A File with no parent component makes getParentFile return null here and throws
         * NullPointerException.
         */
        public static void ensureParentDirectory(File path) {
            File parent = path.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
        }

        /**
         * Reads the current entry until -1, which marks the end of this entry rather than the
         * archive. A FileNotFoundException skips the entry silently; other IOExceptions propagate
         * to the unzip caller.
         */
        private static void writeEntry(File path, ZipInputStream zis) throws Exception {
            try {
                BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(path));
                int len;
                byte[] buf = new byte[1024];
                while ((len = zis.read(buf, 0, 1024)) != -1) {
                    os.write(buf, 0, len);
                }
                os.close();
            } catch (FileNotFoundException fnf) {

            }
        }
    }

}
