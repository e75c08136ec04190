// Stand-in for CameraView 1.x: picks the acceptable sizes, best first, from those a camera offers.
package com.otaliastudios.cameraview;

import java.util.List;

public interface SizeSelector {

    List<Size> select(List<Size> source);
}
