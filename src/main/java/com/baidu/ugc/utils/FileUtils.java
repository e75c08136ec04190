package com.baidu.ugc.utils;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers of the media code.
 */
public class FileUtils {

    public static boolean isExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Unpacks every entry of the zip file into the directory, creating folders as needed. The zip
     * may sit at the directory's own path (the video filters are downloaded there): it is opened
     * first and then deleted, so the directory takes its place while the open stream still reads it.
     */
    public static void unzipFile(File zipFile, String destDir) throws IOException {
        File root = new File(destDir);
        String rootPath = root.getCanonicalPath() + File.separator;
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
        if (zipFile.getCanonicalPath().equals(root.getCanonicalPath())) {
            zipFile.delete();
        }
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(root, entry.getName());
                if (!out.getCanonicalPath().startsWith(rootPath)) {
                    throw new IOException("zip entry outside target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    OutputStream os = new BufferedOutputStream(new FileOutputStream(out));
                    try {
                        int n;
                        while ((n = zis.read(buffer)) > 0) {
                            os.write(buffer, 0, n);
                        }
                    } finally {
                        os.close();
                    }
                }
                zis.closeEntry();
            }
        } finally {
            zis.close();
        }
    }
}
