/*
 * Builds timestamped output paths for captured photos and recorded videos under public external
 * storage, creating each needed directory before returning. Names join the current date as
 * yyyy-MM-dd with System.currentTimeMillis(), and no file extension is added.
 */
package com.lorrofen.flow.capture;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 路径管理
 */
public class CaptureFileNames {
    public static String cameraDir = Environment.getExternalStoragePublicDirectory("")+ File.separator+"DCIM" + File.separator + "Camera";        // 照片保存的目录，系统相机保存目录
    /**
     * Ends with a separator, so getVideoFilePath can append the per-recording folder name
     * directly.
     */
    public static String videoDir = Environment.getExternalStoragePublicDirectory("")+ File.separator+"MiniVideoEffectDemo" + File.separator;    // 视频保存的目录

    private static List<String> files = new ArrayList<>();

    //获取图片路径
    public static String getImageFilePath() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(new Date());
        String dirPath = cameraDir;                                 // 获取图片的保存目录
        File myDir = new File(dirPath);
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        return dirPath + File.separator + date + "_" + System.currentTimeMillis()+"";      // 文件名称为日期加上时间戳
    }

    //获取视频路径
    public static String getVideoFilePath() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(new Date());
        // Each call gets its own folder, videoDir + <date>_<millis>/video/, and the returned name
        // reads the clock a second time, so its millis may be later than the folder's.
        String dirPath = videoDir + date + "_" + System.currentTimeMillis() + File.separator + "video" + File.separator;                                 // 获取视频的保存目录
        File myDir = new File(dirPath);
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        return dirPath + date + "_" + System.currentTimeMillis()+"";      // 文件名称为日期加上时间戳
    }

}
