package com.core.glcore.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers of the camera and filter code: the cache folder, existence and (recursive)
 * deletion, reading a whole file, unpacking a zip next to itself and closing streams quietly.
 */
public class FileUtil {

    /**
     * The external cache folder when storage is mounted or not removable and the system gives
     * one, otherwise the internal cache folder.
     */
    public static File getCacheDirectory(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            dir = context.getExternalCacheDir();
        }
        return dir != null ? dir : context.getCacheDir();
    }

    public static boolean exist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /**
     * Deletes a file, or a folder with everything in it (children first, as File.delete fails on
     * a folder that is not empty).
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static byte[] getFileContents(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        } finally {
            StreamUtil.close(in);
        }
    }

    public static class ZipUtil {

        /**
         * Unpacks the archive into the folder that holds it; an entry whose path leaves that
         * folder stops the unpacking with an IOException.
         */
        public static void decompress(String zipPath) throws IOException {
            File zipFile = new File(zipPath);
            File destDir = zipFile.getParentFile();
            String destPath = destDir.getCanonicalPath() + File.separator;
            ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
            try {
                ZipEntry entry;
                byte[] buf = new byte[8192];
                while ((entry = zis.getNextEntry()) != null) {
                    File target = new File(destDir, entry.getName());
                    if (!target.getCanonicalPath().startsWith(destPath)) {
                        throw new IOException("zip entry outside the target folder: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        target.mkdirs();
                    } else {
                        target.getParentFile().mkdirs();
                        OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                        try {
                            int len;
                            while ((len = zis.read(buf)) != -1) {
                                out.write(buf, 0, len);
                            }
                        } finally {
                            StreamUtil.close(out);
                        }
                    }
                    zis.closeEntry();
                }
            } finally {
                StreamUtil.close(zis);
            }
        }
    }

    public static class StreamUtil {

        public static void close(Closeable closeable) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
