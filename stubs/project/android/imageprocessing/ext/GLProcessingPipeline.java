// Stand-in for the GL image-processing library's pipeline that drives a filter chain from its
// root renderers. No GL context exists where this build runs: roots and filters are kept and
// destroyed on request, but onDrawFrame renders nothing.
package project.android.imageprocessing.ext;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class GLProcessingPipeline {

    private final List<GLTextureOutputRenderer> rootRenderers = new ArrayList<>();
    private final List<GLTextureOutputRenderer> filtersToDestroy = new ArrayList<>();
    public void changeSize(int width, int height) {
    }

    public void addRootRenderer(GLTextureOutputRenderer renderer) {
        rootRenderers.add(renderer);
    }

    public void addFilterToDestroy(GLTextureOutputRenderer filter) {
        filtersToDestroy.add(filter);
    }

    public void startRendering() {
    }

    public void onDrawFrame() {
    }

    public void destroy() {
        for (GLTextureOutputRenderer filter : filtersToDestroy) {
            filter.destroy();
        }
        filtersToDestroy.clear();
        for (GLTextureOutputRenderer renderer : rootRenderers) {
            renderer.destroy();
        }
        rootRenderers.clear();
    }
}
