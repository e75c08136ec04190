/*
 * Supplies encoder defaults: the AVC MIME type, output sizes and bit rates. A size with a side
 * above 1920 is scaled so its shorter side becomes 720 and its longer side lands on a multiple of
 * 16. Bit rates come from the pixel count, with a cap for each size class.
 */
package com.baidu.ugc.encoder;

import android.media.MediaFormat;

import com.baidu.ugc.editvideo.record.RecordConstants;

/**
 * 编码器参数配置
 * <p/>
 * <p>视频录制时默认编码参数
 */
public class EncodeConfig {
    
    /** 编码方式  */
    public static final String ENCODE_MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;
    
    /** 默认的高边长  */
    private static final int VIDEO_DEFAULT_HEIGHT_EDGELEN = 1280;
    /** 若需要重编码 默认的宽长  */
    private static final int VIDEO_DEFAULT_WIDTH_EDGELEN = 720;
    /** 最大编码边长  */
    private static final int VIDEO_MAX_EDGELEN = 1920;
    
    /**
     * 横屏编码尺寸
     */
    public static Size getHorizontalEncodeSize() {
        // The constant height is passed as the width and the constant width as the height, giving
        // the landscape form of the recording size.
        return new Size(RecordConstants.VIDEO_CONSTANT_HEIGHT, RecordConstants.VIDEO_CONSTANT_WIDTH);
    }
    
    
    public static boolean isEdgelen(int width,int height){
        return width > VIDEO_MAX_EDGELEN || height > VIDEO_MAX_EDGELEN;
    }
    
    public static Size getMuxEncodeSize(int width,int height){
        int newwidth ,newheight;
        if (!isEdgelen(width,height)){
            newwidth = width;
            newheight = height;
        }else if (width < height){
            newwidth = VIDEO_DEFAULT_WIDTH_EDGELEN;
            newheight = (int) (height * newwidth/(float)width);
            int r = newheight % 16;
            // The remainder rounds to the nearest multiple of 16, and a remainder of exactly 8
            // rounds down. For example, 2000x3000 gives 720 and 3000*720/2000 = 1080, and since
            // 1080 % 16 is 8 the height becomes 1072.
            newheight = r > 8?newheight+16 -r:newheight - r;
        }else {
            newheight = VIDEO_DEFAULT_WIDTH_EDGELEN;
            newwidth = (int) (width * newheight/(float)height);
            int r = newwidth % 16;
            newwidth = r > 8 ?newwidth + 16 - r:newwidth-r;
        }
        return new Size(newwidth,newheight);
    }
    
    
    
    public static void setEncodeBitRate(int bitRate){
        // This writes a shared static in RecordConstants, so it changes the value for every later
        // reader. Anything below 1048576 is raised to 1048576.
        RecordConstants.DEFAULT_BIT_RATE_GTE_API18 = bitRate < 1048576 ? 1048576 : bitRate;
    }
    
    
    public static int getEncodeBitRate(int width,int height){
        // The square root is truncated to int before being scaled by 8000. For example, 1280x720
        // gives 960 and 7,680,000, while 1920x1080 gives 1440 and 11,520,000, which the 8,000,000
        // cap below reduces.
        int bitRate =  (int) Math.sqrt(width * height)*64 * 125;
        if (width > VIDEO_MAX_EDGELEN || height > VIDEO_MAX_EDGELEN)
            bitRate = bitRate > 16000000 ? 16000000 : bitRate;
        else
            bitRate = bitRate > 8000000 ? 8000000 : bitRate;

        return bitRate;
    }
    
    /**
     * 重编码时默认的码率
     */
    public static int getMuxDefaultEncodeBitRate(){
        return getMuxDefaultEncodeBitRate(8);
    }

    public static int getMuxDefaultEncodeBitRate(int per){
        return 921600 * per;
    }

    public static int getMuxEncodeBitRate(int width,int height){

        return getMuxEncodeBitRate(width,height,8);
    }


    public static int getMuxEncodeBitRate(int width,int height,int per){
        // Oversized input ignores per and takes the 921600*8 = 7,372,800 default, the same value
        // 1280x720 gets at 8.
        return width > VIDEO_MAX_EDGELEN || height > VIDEO_MAX_EDGELEN ? getMuxDefaultEncodeBitRate():width * height * per;
    }
    
    public static class Size {
        
        private final int mWidth;
        
        private final int mHeight;
        
        public Size(int w, int h) {
            mWidth = w;
            mHeight = h;
        }
        
        public int getHeight() {
            return mHeight;
        }
        
        public int getWidth() {
            return mWidth;
        }
        
    }
}
