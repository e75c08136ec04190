/*
 * Wraps an MMFrame and writes width, height, step, format, length and data directly into its
 * fields. It can also hold an ImageFrame whose bytes take precedence over the frame's data when
 * read through getDataPtr.
 */
package com.core.glcore.cv;

import com.core.glcore.util.ImageFrame;
import com.lorrofen.flowcv.MMFrame;

public class MMFrameInfo {
    /**
     * setFrame replaces this object, so values set earlier stay on the old frame.
     */
    MMFrame frame = new MMFrame();

    public MMFrame getFrame() {
        return frame;
    }

    public void setFrame(MMFrame frame) {
        this.frame = frame;
    }


    public void setWidth(int width){
        this.frame.width_ = width ;
    }
    public void setHeight(int height){
        this.frame.height_ = height ;
    }
    public int getWidth(){
        return this.frame.width_ ;
    }
    public int getHeight(){
        return this.frame.height_ ;
    }
    public void setStep_(int step){
        frame.step_ = step;
    }

    public void setFormat(int format){
        frame.format_ = format;
    }

    public void setDataLen(int dataLen){
        frame.data_len_ = dataLen;
    }

    public void setDataPtr(byte[] data){
        frame.data_ptr_ = data;
    }

    public byte[] getDataPtr() {
        // Once a PNG image is set, it hides data_ptr_ until setPngImage(null) is called.
        if (pngImage != null) {
            return pngImage.getImageByteData();
        } else {
            return frame.data_ptr_;
        }
    }

    ImageFrame pngImage = null;
    public void setPngImage(ImageFrame pngImage){
        this.pngImage = pngImage;
    }

    public ImageFrame getPngImage(){
        return pngImage;
    }

    public byte[] getPngByteArrayBuffer(){
        // Unlike getDataPtr, this gives null rather than the frame's bytes when no image is set.
        return pngImage != null ? pngImage.getImageByteData() : null;
    }
}
