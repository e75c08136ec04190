/*
 * Draws an overlay whose input texture comes from a separately supplied renderer rather than the
 * texture id passed in. For each frame it marks itself dirty, swaps in that renderer's output id,
 * copies the caller's size, and sets an orthographic projection that matches the aspect ratio. It
 * then draws and unlocks the caller's render buffer.
 */
package project.android.imageprocessing.ext;

import android.opengl.Matrix;

import project.android.imageprocessing.filter.ObjectOverLayFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class SourceInputOverlayFilter extends ObjectOverLayFilter {
    //外部输入的纹理
    private GLTextureOutputRenderer glTextureOutputRenderer;

    /**
     * 创建一个视屏合成对象
     *
     * @param overlaySize 设置叠加的图形相对于视频的大小比例
     */
    public SourceInputOverlayFilter(float overlaySize, GLTextureOutputRenderer glTextureOutputRenderer) {
        super(overlaySize);
        this.glTextureOutputRenderer = glTextureOutputRenderer;
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean isNewtex) {
        // Unlike BasicFilter, this marks the filter dirty on every frame, whatever isNewtex says.
        markAsDirty();

        // The texture argument is never used; with no renderer, texture_in keeps its previous
        // value.
        if(glTextureOutputRenderer != null){
            //把外部输入的纹理ID赋值给父类的纹理ID
            texture_in = glTextureOutputRenderer.getTextOutID();
        }

        setWidth(source.getWidth());
        setHeight(source.getHeight());

        //按传入纹理的宽高比调整投影矩阵，避免渲染出来的界面被横向拉伸或纵向压缩
        float ratio_wh = (float)getWidth() / (float) getHeight();

        //平行投影.
        //	第一个参数是设置一个4*4的投影矩阵到m
        //	left, right是相对于中心点左右的最大距离
        //	bottom, top是相对于中心点上下的最大距离(1/ratio_wh)
        // 	near和far是近平面和远平面的距离
        Matrix.orthoM(mProjectionMatrix, 0, -1, 1, (float)(-1/ratio_wh), (float)(1/ratio_wh), 3, 7);

        onDrawFrame();

        //绘制完成后释放传入方的渲染缓冲锁
        source.unlockRenderBuffer();
    }

    @Override
    public String toString() {
        if(glTextureOutputRenderer != null){
            return glTextureOutputRenderer.toString();
        }
        return "";
    }
}
