package project.android.imageprocessing.filter;

import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

/**
 * Base for filters fed by one source: it stores the incoming texture, draws it into this filter's
 * output, then releases the source's lock.
 */
public abstract class BasicFilter extends GLTextureOutputRenderer implements GLTextureInputRenderer {
    public BasicFilter parentFilter;
    /**
     * Called to indicate whether render targets (Framebuffers) pointing to the texture
     * should be reinitialized with the size of the texture before rendering.
     * @param texture id for a received generated texture
     * @param source is the GLTextureOutputRenderer that is issuing the call. Use this to release locks and get texture details
     * @param newSize is true if the texture size has changed and any render targets should be reinitialized
     */
    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newSize) {
        // Render targets are rebuilt only on a size change; otherwise the existing ones are
        // reused.
        if (newSize)
            markAsDirty();


        //保存传入的持有图像数据的纹理
        texture_in = texture;

        setWidth(source.getWidth());
        setHeight(source.getHeight());

        //把输入纹理绘制到本filter的输出
        onDrawFrame();

        // Unlocked after drawing because onDrawFrame reads texture_in, which belongs to the
        // source.
        source.unlockRenderBuffer();
    }

}
