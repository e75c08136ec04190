// Stand-in for the GL image-processing library's base renderer: a node of the filter chain that
// draws into a texture and hands it to its targets. The GL engine is not part of this build and no
// GL context exists where it runs: the target list and the sizes are kept, but onDrawFrame draws
// nothing and no texture is handed on (texture_in stays 0).
package project.android.imageprocessing.input;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.output.GLTextureInputRenderer;

public abstract class GLTextureOutputRenderer {

    protected int texture_in;
    protected int curRotation;
    protected int programHandle;
    protected int positionHandle;
    protected int texCoordHandle;
    protected int textureHandle;
    protected FloatBuffer renderVertices;
    protected FloatBuffer[] textureVertices = new FloatBuffer[4];

    private final List<GLTextureInputRenderer> targets = new ArrayList<>();
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRenderSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public void addTarget(GLTextureInputRenderer target) {
        if (!targets.contains(target)) {
            targets.add(target);
        }
    }

    public void removeTarget(GLTextureInputRenderer target) {
        targets.remove(target);
    }

    public void clearTarget() {
        targets.clear();
    }

    public void markAsDirty() {
    }

    public void onDrawFrame() {
    }

    public void unlockRenderBuffer() {
    }

    public void destroy() {
        targets.clear();
    }

    protected void drawFrame() {
    }

    protected void passShaderValues() {
    }

    protected void handleSizeChange() {
    }

    protected void disableDrawArray() {
    }

    public float getBackgroundRed() {
        return 0;
    }

    public float getBackgroundGreen() {
        return 0;
    }

    public float getBackgroundBlue() {
        return 0;
    }

    public float getBackgroundAlpha() {
        return 0;
    }
}
