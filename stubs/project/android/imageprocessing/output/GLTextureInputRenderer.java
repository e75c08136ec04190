// Stand-in for the GL image-processing library's texture consumer: told when a source has a new
// texture ready.
package project.android.imageprocessing.output;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

public interface GLTextureInputRenderer {

    void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData);
}
