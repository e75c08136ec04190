/*
 * Feeds NV21 frames into an image-render pipeline through an NV21 preview input node. Size, flip
 * and rotation are stored first and applied to that node whenever it exists, including when
 * onInitFilters creates it, so the setters can be called in any order. updateYuvData copies the
 * caller's Y and UV planes into buffers owned here before handing them to the input.
 */
package com.valrorel.effect.render;

import android.util.Log;

import com.core.glcore.config.Size;

import java.nio.ByteBuffer;

import project.android.imageprocessing.input.NV21PreviewInput;

public class NV21InputRender extends ImageRender {
    NV21PreviewInput nv21PreviewInput;
    //临时存储图像大小
    private Size imageInfo;
    private boolean isFlip;
    private int rotateValue;
    ByteBuffer yBuffer;
    ByteBuffer uBuffer;

    /**
     * The size is stored before the super call so a later updateRenderRotateInfo can reapply it.
     */
    @Override
    public void setFrameInfo(Size imageSize) {
        this.imageInfo = imageSize;
        if (nv21PreviewInput != null) {
            nv21PreviewInput.setRenderSize(this.imageInfo.getWidth(), this.imageInfo.getHeight());
        }
        super.setFrameInfo(imageSize);
    }


    /**
     * Called by every setter and by onInitFilters. Example: isFlip true with rotateValue 90 gives
     * rotation 270 and flipPosition 2.
     */
    private void updateRenderRotateInfo() {
        //转换后的旋转角度跟翻转信息需要计算之后
        if (nv21PreviewInput != null) {
            //处理不正常摄像头旋转90度但任然为竖屏,由于前后置摄像头处理方式不一致
            if (isFlip) {
                //暂时处理成竖屏的
                nv21PreviewInput.changeCurRotation(360 - rotateValue);
                nv21PreviewInput.flipPosition(2);
            } else {
                nv21PreviewInput.changeCurRotation(rotateValue);
                nv21PreviewInput.flipPosition(1);
            }
            if (imageInfo != null) {
                nv21PreviewInput.setRenderSize(imageInfo.getWidth(), imageInfo.getHeight());
            }
        }
    }

    /**
     * The input is reused if it already exists, and it becomes the start of the render chain.
     */
    @Override
    protected void onInitFilters() {
        if (nv21PreviewInput == null) {
            nv21PreviewInput = new NV21PreviewInput();
        }
        updateRenderRotateInfo();
        //更改主渲染管线
        setStartedFilter(nv21PreviewInput);
    }

    /**
     * 设置翻转类型
     *
     * @param isNeedFlip 是否需要水平翻转
     */
    public void setNeedFlip(boolean isNeedFlip) {
        this.isFlip = isNeedFlip;
        updateRenderRotateInfo();
    }

    public void setImageRotation(int rotation) {
        this.rotateValue = rotation;
        updateRenderRotateInfo();
    }

    /**
     * 输入YUV数据
     *
     * @param yBuffer  Y平面数据
     * @param uvBuffer UV交叉平面数据
     */
    public void updateYuvData(ByteBuffer yBuffer, ByteBuffer uvBuffer) {
        // Reallocation happens only when a capacity changes. Example: repeated 1280x720 frames
        // reuse the same two buffers. Both positions are reset so the whole source plane is copied
        // from its start.
        if (nv21PreviewInput != null && yBuffer != null && uvBuffer != null) {
            //这块考虑必要性的事,待优化 尽量在VideoPlayer 线程里做
            if (this.yBuffer == null || this.yBuffer.capacity() != yBuffer.capacity()) {
                this.yBuffer = ByteBuffer.allocate(yBuffer.capacity());
            }
            this.yBuffer.position(0);
            yBuffer.position(0);
            this.yBuffer.put(yBuffer);
            if (this.uBuffer == null || this.uBuffer.capacity() != uvBuffer.capacity()) {
                this.uBuffer = ByteBuffer.allocate(uvBuffer.capacity());
            }
            this.uBuffer.position(0);
            uvBuffer.position(0);
            this.uBuffer.put(uvBuffer);
            nv21PreviewInput.updateYUVBuffer(this.yBuffer, this.uBuffer);
        } else {
            // Any null buffer, or no input created yet, skips the update and logs the problem.
            Log.e("media", "Input buffer is null !");
        }
    }
}
