/*
 * Static helpers for local files: copying, sizing, counting and deleting files and trees, reading
 * and writing text, splitting names, zipping, and publishing images and videos to the system media
 * store. Several methods work on fixed folders from PathConfig. The media-store and scan methods
 * take their Context from ContextHolder, so it must be set before they run. Many methods catch
 * their own exceptions and signal failure by returning false, null, an empty string or zero
 * instead of throwing.
 */
package com.lorrofen.flow.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

public class FileUtils2 {

    /**
     * Copies in 1 KB chunks after creating the destination's parent folders, and overwrites any
     * existing destination. It returns true at once when both paths are equal, both null included.
     * A destination with no parent folder makes getParentFile() return null, and the resulting
     * exception is caught and returns false, as does any open, read or write failure.
     */
    public static boolean copyFile(String fromFile, String toFile) {
        if (TextUtils.equals(fromFile, toFile)) {
            return true;
        }
        FileInputStream fosfrom = null;
        FileOutputStream fosto = null;
        try {
            File dir = new File(toFile);
            if (!dir.getParentFile().exists()) {
                if (!dir.getParentFile().mkdirs()) {
                    //create dir error
                    return false;
                }
            }
            fosfrom = new FileInputStream(fromFile);
            fosto = new FileOutputStream(toFile);

            byte bt[] = new byte[1024];
            int c;
            while ((c = fosfrom.read(bt)) != -1) {
                fosto.write(bt, 0, c);
            }
            return true;

        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            if (fosfrom != null) {
                try {
                    fosfrom.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fosto != null) {
                try {
                    fosto.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * delete file, forbidden cached files
     */
    public static boolean deleteFile(File file) {
        // Refuses only when the argument is exactly the image or media cache folder, matched by
        // absolute path; files inside those folders can still be deleted.
        if (file != null && (file.getAbsolutePath().equals(PathConfig.imageCachePath)
                || file.getAbsolutePath().equals(PathConfig.mediaCachePath))) {
            return false;
        }

        // delete() runs only for an existing file, so a null or missing file returns false.
        if (file != null && file.exists() && file.delete()) {
            return true;
        }
        return false;
    }

    public static boolean deleteFile(String videoPath) {
        // A null path makes the File constructor throw NullPointerException, which is not caught
        // here.
        return deleteFile(new File(videoPath));
    }

    /**
     * Returns the size in bytes of a file, or of all files below a directory.
     */
    public static long getFileSize(File file) {
        long size = 0;
        // A path that is neither a file nor a listable directory, such as a missing one, gets null
        // from listFiles and adds 0.
        if (file.isFile()) {
            size = file.length();
        } else {
            File flist[] = file.listFiles();
            if (flist != null) {
                for (int i = 0; i < flist.length; i++) {
                    if (flist[i].isDirectory()) {
                        size = size + getFileSize(flist[i]);
                    } else {
                        size = size + flist[i].length();
                    }
                }
            }
        }
        return size;
    }

    /**
     * 统计一个文件夹下，包括子文件夹下文件的个数
     */
    public static int countFiles(File file) {
        int count = 0;
        // Only plain files are counted, never the folders themselves: a folder holding a.txt and
        // sub/b.txt counts 2. The result is also the number used to name the next crash log.
        File[] files = file.listFiles();
        if (!ObjectUtils.isEmpty2(files)) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    count += countFiles(files[i]);
                } else {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * 删除该下该文件夹下的所有文件，不删除自己
     *
     * @param fileOrDirectory
     */
    public static void deleteRecursively(File fileOrDirectory) {
        // delete() is only ever called on plain files, so the starting folder and every
        // sub-folder, even an emptied one, are left in place.
        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
        } else if (fileOrDirectory.isDirectory()) {
            File files[] = fileOrDirectory.listFiles();
            if (files == null || files.length == 0) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
        }
    }

    /**
     * Get a file path from a Uri: the path of a file Uri, otherwise the _data
     * column of the content query.
     *
     * @param uri The Uri to query.
     */
    public static String getPathFromUri(Context context, Uri uri) {

        try {
            // A null uri or scheme throws NullPointerException at getScheme().equals, which is
            // turned into null; other exceptions from the content query are not caught.
            if (uri.getScheme().equals("file")) {
                return uri.getPath();
            } else
                return getDataColumn(context, uri);
        } catch (NullPointerException error) {
            return null;
        }
    }

    public static void saveCrashLog(Throwable e) {
        if (null == e) {
            return;
        }
        File crashLogFolder = new File(PathConfig.crashPath);
        int count = FileUtils2.countFiles(crashLogFolder);
        // Numbers each log after the files already in the folder: with 2 present it writes
        // last_crash_log3.txt. crashPath is joined without a separator, so it must end with one
        // for the file to land inside that folder.
        String crashLogName = "last_crash_log" + (count + 1);
        PrintStream printStream = null;
        try {
            printStream = new PrintStream(PathConfig.crashPath + crashLogName + ".txt");
            e.printStackTrace(printStream);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            MiscUtils.closeQuietly(printStream);
        }
    }

    public static String getFileNameWithoutExtension(String filename) {
        try {
            if (isBlank(filename)) {
                return "";
            } else {
                // Strips everything up to the last separator and from the last dot on. 'a/b.c.mp4'
                // gives 'b.c'. 'dir.v/file' gives 'file' because its only dot lies before the
                // separator. 'name' with neither comes back unchanged.
                final int extensionPos = filename.lastIndexOf('.');
                final int lastUnixPos = filename.lastIndexOf(File.separator);

                if (lastUnixPos == -1) {
                    return extensionPos == -1 ? filename : filename.substring(0, extensionPos);
                } else if (extensionPos != -1 && lastUnixPos <= extensionPos) {
                    return filename.substring(lastUnixPos + 1, extensionPos);
                } else {
                    return filename.substring(lastUnixPos + 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * True for null, empty or whitespace-only strings.
     */
    private static boolean isBlank(String str) {
        if (str != null) {
            final int length;
            if ((length = str.length()) != 0) {
                for (int i = 0; i < length; i++) {
                    if (!Character.isWhitespace(str.charAt(i))) {
                        return false;
                    }
                }
            }
            return true;
        }
        return true;
    }

    //保存图片到系统图库
    public static void insertImageToGallery(File file) {
        // Inserts a new JPEG row into the external image store, then decodes the file and
        // re-encodes it as JPEG at quality 100 into that row, whatever the source format. Any
        // failure, including a file that cannot be decoded, is caught and printed.
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, getFileNameWithoutExtension(file.getName()));
            values.put(MediaStore.Images.Media.DESCRIPTION, "");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATE_TAKEN, String.valueOf(System.currentTimeMillis()));

            ContentResolver contentResolver = ContextHolder.getContext().getContentResolver();
            Uri url = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (url != null) {
                OutputStream imageOut = contentResolver.openOutputStream(url);
                BitmapFactory.decodeFile(file.getAbsolutePath()).compress(Bitmap.CompressFormat.JPEG, 100, imageOut);
                imageOut.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存视频到系统视频文件夹
    public static void saveVideoToGallery(String videoPath) {
        try {
            // First tries to copy the video into the camera folder under a millisecond-timestamp
            // name and have that copy scanned. If the folder is missing or the copy fails, it
            // registers the original path in the media store instead.
            String saveVideoPath = PathConfig.cameraPath + System.currentTimeMillis() + ".mp4";
            Log.d("logoBrand", "loadVideo: " + saveVideoPath);
            if (FileUtils2.fileExists(PathConfig.cameraPath) && FileUtils2.copyFile(videoPath, saveVideoPath)) {
                scanMedia(saveVideoPath);
            } else {
                insertVideoToMediaStore(videoPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean writeStringToFile(String filePath, String content) {
        PrintWriter printWriter = null;
        try {
            // PrintWriter creates or truncates the file. True is returned only after the content
            // has been printed and flushed.
            printWriter = new PrintWriter(filePath);
            printWriter.print(content);
            printWriter.flush();
            return true;
        } catch (Exception e) {
            Log.e("FileUtils", "writeStringToFile", e);
        } finally {
            MiscUtils.closeQuietly(printWriter);
        }
        return false;
    }

    public static String readStringFromFile(String filePath) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(new File(filePath)));
            String line;
            // readLine drops line terminators and none are added back, so a file holding 'a' and
            // 'b' on two lines reads back as 'ab'. Any failure, a missing file included, returns
            // null.
            while (null != (line = reader.readLine())) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            Log.w("FileUtils", "readStringFromFile", e);
        } finally {
            MiscUtils.closeQuietly(reader);
        }
        return null;
    }

    public static void scanMedia(String path) {
        // Scanning runs asynchronously and this returns at once. The completion callback only
        // logs.
        MediaScannerConnection.scanFile(ContextHolder.getContext(), new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("TAG", "Finished scanning " + path);
                    }
                });
    }

    private static void insertVideoToMediaStore(String path) {
        try {
            ContentValues values = new ContentValues();
            File file = new File(path);
            values.put(MediaStore.Video.Media.TITLE, getFileNameWithoutExtension(file.getName()));
            values.put(MediaStore.Video.Media.DESCRIPTION, "");
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            // The DATA column points the row at the existing file rather than a copy, and the scan
            // that follows indexes that path.
            values.put(MediaStore.Video.Media.DATA, path);
            values.put(MediaStore.Video.Media.DATE_TAKEN, String.valueOf(System.currentTimeMillis()));

            ContentResolver contentResolver = ContextHolder.getContext().getContentResolver();
            contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            scanMedia(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean fileExists(String path) {
        // Null or empty paths are false without touching the file system.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    private static String getDataColumn(Context context, Uri uri) {
        String data = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        // Reads only the first row's single column. A null cursor or an empty result gives null.
        if (cursor != null && cursor.moveToFirst()) {
            data = cursor.getString(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        return data;
    }

    public static String stripUrlQuery(String url) {
        try {
            if (url.contains("http") || url.contains("https")) {
                if (url.contains("?")) {
                    url = url.substring(0, url.lastIndexOf("?"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Determines if the file has a size of 0
     *
     * @param filePath the path of file to test for
     * @return true if the file of specified path has a size of 0 or does not exist, false otherwise.
     */
    public static boolean isEmptyFile(String filePath) {
        File file = new File(filePath);
        return file.length() == 0;
    }

    private static String getMimeType(String url) {
        String type = "";
        try {
            // The type comes from the name's extension through the JDK file-name map, which may
            // return null for an unknown extension. An exception returns the initial value
            // instead.
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            type = fileNameMap.getContentTypeFor(url);
        } catch (Exception e) {
        }
        return type;
    }

    public static boolean isVideoFile(String pathString) {
        if (TextUtils.isEmpty(pathString)) {
            return false;
        }
        String mimeType = getMimeType(pathString);
        // A null type from the map counts as not a video.
        return mimeType != null && mimeType.contains("video/");
    }

    /**
     * 压缩文件为zip
     *
     * @param src         原文件路径（文件或者文件夹）
     * @param dst         目标文件路径（zip文件）
     * @param pwd         密码，为null时则不加密
     * @param filterExtra 压缩时候过滤后缀名，比如".jpg"，不过滤留null
     */
    public static boolean compressToZip(String src, String dst, String pwd, String filterExtra) {
        boolean result = false;
        try {
            File dstFile = new File(dst);
            // An existing destination is deleted first so the archive holds only the files listed
            // now. If it cannot be deleted, nothing is written and false is returned.
            if (!dstFile.exists() || dstFile.delete()) {
                ZipFile zipFile = new ZipFile(dst);
                ArrayList<File> filesToAdd = listFilesWithSuffix(src, filterExtra);
                ZipParameters parameters = new ZipParameters();
                parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
                parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
                // A null or empty password leaves the archive unencrypted; otherwise every entry
                // is encrypted with AES at 256-bit strength.
                if (!TextUtils.isEmpty(pwd)) {
                    parameters.setEncryptFiles(true);
                    parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
                    parameters.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
                    parameters.setPassword(pwd);
                }
                zipFile.addFiles(filesToAdd, parameters);
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static double getCacheSize() {
        // Sum in bytes of five cache folders, widened to double.
        return FileUtils2.getFileSize(new File(PathConfig.imageCachePath)) +
                FileUtils2.getFileSize(new File(PathConfig.mediaCachePath)) +
                FileUtils2.getFileSize(new File(PathConfig.brandTempCachePath)) +
                FileUtils2.getFileSize(new File(PathConfig.feedPath)) +
                FileUtils2.getFileSize(new File(PathConfig.filterPicCachePath));
    }

    public static void clearCache() {
        // Empties the five folders sized by getCacheSize plus the share folder. The folders
        // themselves stay, because deleteRecursively removes only files.
        FileUtils2.deleteRecursively(new File(PathConfig.imageCachePath));
        FileUtils2.deleteRecursively(new File(PathConfig.mediaCachePath));
        FileUtils2.deleteRecursively(new File(PathConfig.brandTempCachePath));
        FileUtils2.deleteRecursively(new File(PathConfig.feedPath));
        FileUtils2.deleteRecursively(new File(PathConfig.filterPicCachePath));
        FileUtils2.deleteRecursively(new File(PathConfig.sharePath));
    }

    private static ArrayList<File> listFilesWithSuffix(String src, String suffix) {
        File file = new File(src);
        ArrayList<File> filterFiles = new ArrayList<>();
        // A plain file is added as is, with no suffix test. For a folder only its direct children
        // are listed, and the suffix test is case-sensitive, so a matching sub-folder is added as
        // a single entry. A src that is neither a file nor listable makes the loop throw, which
        // compressToZip catches and reports as false.
        if (file.isFile()) {
            filterFiles.add(file);
        } else {
            File[] files = file.listFiles();
            for (File child : files) {
                if (TextUtils.isEmpty(suffix) || child.getName().endsWith(suffix)) {
                    filterFiles.add(child);
                }
            }
        }
        return filterFiles;
    }

    public static String getCompileFilePath(String folderPath, String name) {
        File file = new File(folderPath);
        // Creates the folder when needed: folder '/x' and name 'clip' give '/x/clip_compile.mp4'.
        // Returns null only if the folder cannot be made.
        if (file.exists() || file.mkdirs()) {
            String videoName = name + "_compile.mp4";
            return new File(file, videoName).getAbsolutePath();
        } else {
            return null;
        }
    }


    /**
     * 计算文件摘要
     *
     * @param pathname pathname
     * @return null 路径为空或文件不存在        否则为 getFileDigest 的结果
     */
    public static String readFileContent(String pathname) {
        if (!TextUtils.isEmpty(pathname)) {
            File file = new File(pathname);
            if (file.exists())
                return CryptoUtils.getFileDigest("", file, false);
        }
        return null;
    }

    public static long getFileLength(String filePath) {
        File file = new File(filePath);
        // Returns 0 for a missing path or a directory, unlike getFileSize, which totals a
        // directory's contents.
        if (file.exists() && file.isFile())
            return file.length();
        return 0;
    }
}
