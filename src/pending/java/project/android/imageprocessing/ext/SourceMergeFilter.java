/*
 * Group filter that blends the group input with the overlay filter's output. A NormalFilter and
 * the overlay both feed a TriggerBlendFilter, whose output goes to this group. Both are registered
 * as initial filters so each receives the group's input, and the blend is the terminal filter.
 */
package project.android.imageprocessing.ext;

import android.graphics.PointF;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.NormalFilter;

public class SourceMergeFilter extends GroupFilter {
    private SourceInputOverlayFilter overlayFilter;
    private TriggerBlendFilter blendFilter;

    public SourceMergeFilter(SourceInputOverlayFilter filter) {
        this.overlayFilter = filter;

        NormalFilter normalFilter = new NormalFilter();
        blendFilter = new TriggerBlendFilter();
        normalFilter.addTarget(blendFilter);
        overlayFilter.addTarget(blendFilter);

        // Registers the NormalFilter at position 0 and the overlay at position 1 of the blend
        // filter.
        blendFilter.registerFilterLocation(normalFilter, 0);
        blendFilter.registerFilterLocation(overlayFilter, 1);

        blendFilter.addTarget(this);
        registerInitialFilter(normalFilter);
        registerInitialFilter(overlayFilter);
        registerTerminalFilter(blendFilter);

    }

    public void setOverlayPosition(float x, float y, PointF gps, float sizeRatio) {
        if (overlayFilter != null) {
            overlayFilter.setOverlayPosition(x, y, gps, sizeRatio);
        }
    }

    @Override
    public String toString() {
        if (overlayFilter != null) {
            return overlayFilter.toString();
        }
        return super.toString();
    }
}
