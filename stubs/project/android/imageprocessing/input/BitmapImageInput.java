// Stand-in for the GL image-processing library's input that uploads a bitmap as the first texture
// of a filter chain. No GL context exists where this build runs, so the bitmap is only kept.
package project.android.imageprocessing.input;

import android.graphics.Bitmap;

public class BitmapImageInput extends GLTextureOutputRenderer {

    private Bitmap bitmap;

    public BitmapImageInput(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
