// Stand-in for CameraView 1.x SizeSelectors: size filters and their combination.
package com.otaliastudios.cameraview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SizeSelectors {

    public static SizeSelector maxWidth(final int width) {
        return source -> {
            List<Size> result = new ArrayList<>();
            for (Size size : source) {
                if (size.getWidth() <= width) {
                    result.add(size);
                }
            }
            return result;
        };
    }

    public static SizeSelector maxHeight(final int height) {
        return source -> {
            List<Size> result = new ArrayList<>();
            for (Size size : source) {
                if (size.getHeight() <= height) {
                    result.add(size);
                }
            }
            return result;
        };
    }

    public static SizeSelector biggest() {
        return source -> {
            List<Size> result = new ArrayList<>(source);
            Collections.sort(result, (a, b) -> Long.compare((long) b.getWidth() * b.getHeight(), (long) a.getWidth() * a.getHeight()));
            return result;
        };
    }

    /** Applies each selector in turn to what the previous one kept. */
    public static SizeSelector and(final SizeSelector... selectors) {
        return source -> {
            List<Size> result = source;
            for (SizeSelector selector : selectors) {
                result = selector.select(result);
            }
            return result;
        };
    }
}
