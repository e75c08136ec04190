/*
 * Blends two alpha-controlled copies of the same input into a timed transition. Input enters a
 * NormalFilter that feeds two AlphaFilter branches, and both branches feed a MixFilter whose
 * output is the group's output. buildCurve turns the shared points list into key frames on one
 * ToneCurve, with a channel for each branch and one for the mixer, measured in units of the
 * duration. setProgress drives that curve and, from the same points, picks which branch takes the
 * mixer's first slot.
 */
package com.lorrofen.flow.filterutils.media.filter;

import android.graphics.PointF;

import com.valrorel.effect.gpufilter.IVideoProgressTracker;
import com.lorrofen.flow.filterutils.animation.CurveChannel;
import com.lorrofen.flow.filterutils.animation.ToneCurve;
import com.lorrofen.flow.filterutils.util.Logger;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.NormalFilter;

public class CurveTransitionFilter extends GroupFilter implements IVideoProgressTracker {

    Logger logger = new Logger(this);
    private long startTime;
    private long duration;
    private AlphaFilter filterOne;
    private AlphaFilter filterTwo;
    private MixFilter mixFilter;

    /**
     * Each point marks a span as fractions of the duration, with x as its start and y as its end.
     * buildCurve and setProgress both read this list, so editing one point changes the key frames
     * and the slot choice together.
     */
    private List<PointF> points = new ArrayList<>();
    private ToneCurve curve = new ToneCurve();

    public CurveTransitionFilter(long startTime, long duration) {
        this.startTime = startTime;
        this.duration = duration;

        NormalFilter normalFilter = new NormalFilter();

        filterOne = new AlphaFilter();
        filterTwo = new AlphaFilter();

        normalFilter.addTarget(filterOne);
        normalFilter.addTarget(filterTwo);

        mixFilter = new MixFilter();

        filterOne.addTarget(mixFilter);
        filterTwo.addTarget(mixFilter);

        // Starting slot order; setProgress may swap it on later calls.
        mixFilter.registerFilterLocation(filterOne, 0);
        mixFilter.registerFilterLocation(filterTwo, 1);
        mixFilter.addTarget(this);

        // NormalFilter receives the group's input and mixFilter is its output, which is why
        // mixFilter also targets this group.
        registerInitialFilter(normalFilter);
        registerFilter(filterOne);
        registerFilter(filterTwo);
        registerTerminalFilter(mixFilter);


        buildCurve();
    }


    private void buildCurve() {

        points.clear();
        points.add(new PointF(0, 0.1f));
        points.add(new PointF(0.25f, 0.35f));
        points.add(new PointF(0.5f, 0.6f));
        points.add(new PointF(0.75f, 0.85f));

        CurveChannel channel1 = new CurveChannel(filterOne);
        CurveChannel channel2 = new CurveChannel(filterTwo);
        CurveChannel channel = new CurveChannel(mixFilter);
        channel1.setDuration((int) duration);
        channel2.setDuration((int) duration);
        channel.setDuration((int) duration);

        // With duration 1000, this branch gets frames 100 and 250 at 1, a drop to 0 at 251, then
        // 600 and 750 at 1 and a drop at 751. The +1 makes each drop land one step after its hold
        // ends.
        channel2.addKeyFrame((int) (points.get(0).y * duration), 1);
        channel2.addKeyFrame((int) (points.get(1).x * duration), 1);
        channel2.addKeyFrame((int) (points.get(1).x * duration + 1), 0);
        channel2.addKeyFrame((int) (points.get(2).y * duration), 1);
        channel2.addKeyFrame((int) (points.get(3).x * duration), 1);
        channel2.addKeyFrame((int) (points.get(3).x * duration + 1), 0);

        // With duration 1000: 350 and 500 at 1, 0 at 501, 850 and 1000 at 1, and 0 at 1001, one
        // step past the duration.
        channel1.addKeyFrame((int) (points.get(1).y * duration), 1);
        channel1.addKeyFrame((int) (points.get(2).x * duration), 1);
        channel1.addKeyFrame((int) (points.get(2).x * duration + 1), 0);
        channel1.addKeyFrame((int) (points.get(3).y * duration), 1);
        channel1.addKeyFrame((int) (1 * duration), 1);
        channel1.addKeyFrame((int) (1 * duration + 1), 0);


        // For each point the mixer gets 0 at its start, 1 at its end and 0 one step later. With
        // duration 1000 the first point gives 0 at 0, 1 at 100 and 0 at 101.
        for (int i = 0; i < points.size(); i++) {
            PointF p = points.get(i);
            float x = p.x;
            float y = p.y;
            channel.addKeyFrame((int) (x * duration), 0);
            channel.addKeyFrame((int) (y * duration), 1);
            channel.addKeyFrame((int) (y * duration + 1), 0);
        }
        curve.addChannel(channel);
        curve.addChannel(channel1);
        curve.addChannel(channel2);
    }

    @Override
    public void setProgress(float progress) {
        curve.setProgress(progress);
        //初始化
        int transIndex = 0;

        // Takes the first point whose span strictly contains progress, so progress is a fraction
        // like the points. Example: 0.3 misses (0, 0.1) and falls in (0.25, 0.35) at index 1,
        // which is odd, so filterOne goes to slot 0; an even index puts filterTwo there. Progress
        // outside every span, such as 0.2 or exactly 0.25, leaves the last order in place.
        for (PointF p : points) {
            float start = p.x;
            float end = p.y;
            if (progress > start && progress < end) {
                if (transIndex % 2 != 0) {
                    mixFilter.registerFilterLocation(filterOne, 0);
                    mixFilter.registerFilterLocation(filterTwo, 1);
                } else {
                    mixFilter.registerFilterLocation(filterTwo, 0);
                    mixFilter.registerFilterLocation(filterOne, 1);
                }
                break;
            }
            transIndex++;
        }

        // Logs the progress and both branch alphas on every call.
        logger.log((Object) ("yjl: progress = " + progress));
        logger.log((Object) ("yjl: lock1 = " + filterOne.getAlpha()));
        logger.log((Object) ("yjl: lock2 = " + filterTwo.getAlpha()));
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getDuration() {
        return duration;
    }
}
