/*
 * Draws the input texture either bent through a triangle mesh taken from face-detection results or
 * as a plain full-screen quad. setMMCVInfo queues each non-null result in a synchronized list.
 * drawSub reads only the first entry: its source warp points become texture coordinates and its
 * destination warp points become vertex positions, so each source triangle is stretched onto its
 * destination triangle. With no queued entry, or one without source points, the texture is drawn
 * unchanged. Every drawSub ends by clearing the list, so a result must be set again before each
 * frame to keep the warp.
 */
package com.renrara.mcamera.mask;

import android.opengl.GLES20;

import com.core.glcore.cv.MMCVInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FaceWarpFilter extends FaceDetectFilter {

    /**
     * Filled by setMMCVInfo and emptied at the end of every drawSub; only index 0 is ever drawn.
     */
    private List<MMCVInfo> mvpLists;

    public FaceWarpFilter(){
        super();
        // Each single list call locks the list, but drawSub's size check and its get calls are
        // separate calls.
        mvpLists = Collections.synchronizedList(new ArrayList<MMCVInfo>());

    }

    @Override
    protected String getFragmentShader() {
        return super.getFragmentShader();
    }

    @Override
    protected String getVertexShader() {
        return super.getVertexShader();
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
    }

    /**
     * Nothing is passed here; the sampler uniform is set inside drawSub.
     */
    @Override
    protected void passShaderValues() {

    }

    @Override
    public void drawSub() {
        // The warp path needs at least one queued result that carries source points; anything else
        // draws the identity quad below.
        if(mvpLists.size() > 0 && mvpLists.get(0).getSrcWarpPoints() != null) {
            long cur1 = System.currentTimeMillis();
            GLES20.glViewport(0, 0, getWidth(), getHeight());
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GLES20.glClearColor(getBackgroundRed(), getBackgroundGreen(), getBackgroundBlue(), getBackgroundAlpha());  //修改背景颜色
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_in);
            GLES20.glUniform1i(textureHandle, 0);//传递纹理
            GLES20.glUseProgram(programHandle);//开启program的link

            //<editor-fold desc="传递src点坐标">
            float[] srcPoints = mvpLists.get(0).getSrcWarpPoints();
            int numSrcFacePt = srcPoints.length / 2;
            // A triangle is 3 points of 2 floats each, so 12 floats give 2 triangles and 6 drawn
            // vertices; floats left over after the last full triangle are not drawn.
            int numSrcTri = srcPoints.length / 6;

            //传递dst点坐标
            float[] dstPoints = mvpLists.get(0).getDstWarpPoints();
            // Direct buffer in native byte order, 4 bytes per float, for GL to read from client
            // memory; its position is reset to 0 so the attribute starts at the first coordinate.
            ByteBuffer dstPositionBuffer = ByteBuffer.allocateDirect(dstPoints.length * 4);
            dstPositionBuffer.order(ByteOrder.nativeOrder());
            FloatBuffer dstPositionVerticesFb = dstPositionBuffer.asFloatBuffer();
            dstPositionVerticesFb.put(dstPoints);
            ((Buffer) dstPositionVerticesFb).position(0);
            // Destination points are the clip-space positions, two floats per vertex.
            GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, dstPositionVerticesFb);
            GLES20.glEnableVertexAttribArray(positionHandle);
            //</editor-fold>

            //<editor-fold desc="传递texCoord坐标">
            //传递src点坐标
            ByteBuffer srcTriBuffer = ByteBuffer.allocateDirect(srcPoints.length * 4);
            srcTriBuffer.order(ByteOrder.nativeOrder());
            FloatBuffer srcTriangleFb = srcTriBuffer.asFloatBuffer();
            srcTriangleFb.put(srcPoints);
            ((Buffer) srcTriangleFb).position(0);
            // Source points supply texture coordinates, matched to destination points by vertex
            // index.
            GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, srcTriangleFb);
            GLES20.glEnableVertexAttribArray(texCoordHandle);
            //</editor-fold>


            //绘制三角形
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, numSrcTri * 3);
            //关闭顶点
            disableDrawArray();
        }else{
            long cur1 = System.currentTimeMillis();
            float vertices[] = {
                    -1.0f, -1.0f,
                    1.0f, -1.0f,
                    -1.0f, 1.0f,
                    1.0f, 1.0f,
            };
            // Texture corners follow the vertex order above, so the texture maps straight across
            // the viewport.
            float texCoord[] = {
                    0, 0,
                    1, 0,
                    0, 1,
                    1, 1,
            };
            GLES20.glViewport(0, 0, getWidth(), getHeight());
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GLES20.glClearColor(getBackgroundRed(), getBackgroundGreen(), getBackgroundBlue(), getBackgroundAlpha());  //修改背景颜色
            GLES20.glUseProgram(programHandle);//开启program的link

            //<editor-fold desc="传递点坐标">
            //传递dst点坐标
            float[] dstPoints = vertices;
            ByteBuffer dstPositionBuffer = ByteBuffer.allocateDirect(dstPoints.length * 4);
            dstPositionBuffer.order(ByteOrder.nativeOrder());
            FloatBuffer dstPositionVerticesFb = dstPositionBuffer.asFloatBuffer();
            dstPositionVerticesFb.put(dstPoints);
            ((Buffer) dstPositionVerticesFb).position(0);
            GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, dstPositionVerticesFb);
            GLES20.glEnableVertexAttribArray(positionHandle);
            //</editor-fold>

            //<editor-fold desc="传递texCoord坐标">
            //传递src点坐标
            ByteBuffer srcTriBuffer = ByteBuffer.allocateDirect(texCoord.length * 4);
            srcTriBuffer.order(ByteOrder.nativeOrder());
            FloatBuffer srcTriangleFb = srcTriBuffer.asFloatBuffer();
            srcTriangleFb.put(texCoord);
            ((Buffer) srcTriangleFb).position(0);
            GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, srcTriangleFb);
            GLES20.glEnableVertexAttribArray(texCoordHandle);
            //传递纹理
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_in);
            GLES20.glUniform1i(textureHandle, 0);
            //</editor-fold>


            //绘制全屏四边形
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            //关闭顶点
            disableDrawArray();
        }
        // Runs on both paths, so a queued result affects only one frame.
        clearPoints();
    }


    /**
     * Detection parameters are ignored by this filter.
     */
    @Override
    public void setDetectParam(FaceDetectParam detectParam) {

    }

    @Override
    public void setMMCVInfo(MMCVInfo info) {
        // Null is ignored; several calls before one draw add several entries, but drawSub uses
        // only the first.
        if (info != null) {

            mvpLists.add(info);
        }
    }


    @Override
    public void clearPoints() {
        mvpLists.clear();
    }

    @Override
    public void cancelDraw() {

    }

    @Override
    public void resetSticker(Sticker sticker) {

    }
}
