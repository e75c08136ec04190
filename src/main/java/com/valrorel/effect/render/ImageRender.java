/*
 * Holds a GL processing pipeline shaped as a tree: a start renderer feeds an optional selected
 * filter, and whichever of those comes last feeds every registered terminal filter, such as
 * encoder or display outputs. initRenderLine builds the pipeline, lets subclasses supply the start
 * renderer through onInitFilters, wires the tree and starts rendering. selectFilter and the
 * terminal register/unregister calls later rewire the tree in place. drawFrame runs queued tasks,
 * draws one frame, waits for GL, then runs end-of-frame tasks.
 */
package com.valrorel.effect.render;

import android.opengl.GLES20;

import com.core.glcore.config.Size;
import com.core.glcore.cv.FaceDetectInterface;
import com.core.glcore.cv.MMCVInfo;
import com.core.glcore.util.Log4Cam;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import project.android.imageprocessing.ext.GLProcessingPipeline;
import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.inter.IVideoTrackTime;

public class ImageRender {
    private final String TAG = "ImageRender";

    public interface SurfaceChangedListener {
        void onSurfaceChanged();
    }



    protected GLProcessingPipeline pipeline;
    /**
     * 渲染线的开始
     */
    GLTextureOutputRenderer startedFilter = null;

    /**
     * 渲染线的终点
     */
    BasicFilter endFilter = null;

    /**
     * Subclasses must call this from onInitFilters; otherwise initPipline adds no root and never
     * starts rendering.
     */
    protected void setStartedFilter(GLTextureOutputRenderer mFilter) {
        startedFilter = mFilter;
    }

    int previewWidth;
    int previewHeight;
    private BasicFilter selectFilter;
    /***
     * 这个变量，是用来注册“最后的输出”，比如硬编码和显示接口等，当有滤镜选择，<br/>
     * 会在那个滤镜选中的时候，分别加进去。
     */
    private List<BasicFilter> terminalFilters = new ArrayList<BasicFilter>();

    public void initRenderLine() {
        initPipline();
    }

    protected void runOnDraw(Runnable runnable) {
        synchronized (mRunOnDraw) {
            mRunOnDraw.add(runnable);
        }
    }

    protected void runOnDrawEnd(Runnable runnable) {
        synchronized (mRunOnDrawEnd) {
            mRunOnDrawEnd.add(runnable);
        }
    }

    /**
     * The queue's lock is held while draining, so tasks posted from other threads wait until the
     * batch ends. A task that posts to the same queue runs in the same drain, because the lock is
     * reentrant and the loop checks for emptiness again.
     */
    protected void runAll(Queue<Runnable> queue) {
        synchronized (queue) {
            while (!queue.isEmpty()) {
                queue.poll().run();
            }
        }
    }

    protected void onInitFilters() {
        //do nothing for now
    }

    private void addTerminalTargets(GLTextureOutputRenderer filter) {
        if (filter != null) {
            // 树状结构的切换；开始与选择的滤镜接上，选择的滤镜与终点接上；
            for (BasicFilter targets : terminalFilters) {
                filter.addTarget(targets);
            }
        }
    }

    /**
     * The order matters: onInitFilters must set startedFilter before the null check. A filter
     * chosen through selectFilter before this call is only wired here.
     */
    private void initPipline() {
        pipeline = new GLProcessingPipeline();
        onInitFilters();
        pipeline.changeSize(previewWidth, previewHeight);
        if (startedFilter != null) {
            if (selectFilter != null) {
                // 树状结构的切换；开始与选择的滤镜接上，选择的滤镜与终点接上；
                startedFilter.addTarget(selectFilter);
                addTerminalTargets(selectFilter);
            } else {
                addTerminalTargets(startedFilter);
            }
            pipeline.addRootRenderer(startedFilter);
            pipeline.startRendering();
        }
    }

    public void addFilterToDestroy(BasicFilter filter) {
        if (pipeline != null) {
            pipeline.addFilterToDestroy(filter);
        }
    }

    /**
     * Before a start renderer exists the choice is only stored and initPipline wires it later.
     * Afterwards the old filter is detached and queued for destruction, and the new one is placed
     * between the start renderer and the terminal filters. Passing null or the current filter does
     * nothing.
     */
    public void selectFilter(BasicFilter filter) {
        if (filter != null && filter != selectFilter) {
            if (startedFilter == null) {
                selectFilter = filter;
            } else {
                if (selectFilter != null) {
                    selectFilter.clearTarget();
                    pipeline.addFilterToDestroy(selectFilter);
                }
                selectFilter = filter;
                // Clearing also drops any terminal filters attached directly to the start
                // renderer; they come back only through addTerminalTargets on the new filter.
                startedFilter.clearTarget();
                startedFilter.addTarget(selectFilter);

                addTerminalTargets(selectFilter);
            }
        }
    }

    protected void renderToScreen() {
        if (pipeline != null) {
            pipeline.onDrawFrame();
        }
    }

    public void drawFrame() {
        runAll(mRunOnDraw);
        renderToScreen();
        // Blocks until GL commands complete, so end-of-frame tasks see a finished frame.
        GLES20.glFinish();
        runAll(mRunOnDrawEnd);
    }

    public void drawLastFrame() {
    }

    /**
     * Terminal filters are destroyed here as well, so a registered filter must not be reused after
     * release.
     */
    public void release() {
        if (this.pipeline != null) {
            pipeline.destroy();
            pipeline = null;
        }
        if (selectFilter != null) {
            selectFilter.destroy();
            selectFilter = null;
        }
        if (endFilter != null) {
            endFilter.destroy();
            endFilter = null;
        }
        for (BasicFilter filter : terminalFilters) {
            filter.destroy();
        }
        terminalFilters.clear();
        if (mRunOnDraw != null) {
            mRunOnDraw.clear();
        }
        if (mRunOnDrawEnd != null) {
            mRunOnDrawEnd.clear();
        }
    }

    public void checkGlError(String op) {
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log4Cam.e(TAG, op + ": glError " + error);
        }
    }

    final Queue<Runnable> mRunOnDraw;
    final Queue<Runnable> mRunOnDrawEnd;

    public ImageRender() {
        mRunOnDraw = new LinkedList<Runnable>();
        mRunOnDrawEnd = new LinkedList<Runnable>();
    }

    /**
     * Only the selected filter is resized; the start renderer and terminal filters keep their
     * sizes unless a subclass resizes them.
     */
    public void setFrameInfo(Size size) {
        if (selectFilter != null) {
            selectFilter.setRenderSize(size.getWidth(), size.getHeight());
        }
    }

    public void setViewInfo(Size size) {
        if (endFilter != null) {
            endFilter.setRenderSize(size.getWidth(), size.getHeight());
        }
    }

    public void setTimeStamp(long timeStamp) {
        if (selectFilter instanceof IVideoTrackTime) {
            ((IVideoTrackTime) selectFilter).setTimeStamp(timeStamp);
        }
    }

    public void updateMMcvInfo(MMCVInfo mMCVInfo) {
        if (mMCVInfo != null && selectFilter instanceof FaceDetectInterface) {
            ((FaceDetectInterface) selectFilter).setMMCVInfo(mMCVInfo);
        }
    }

    /**
     * Duplicates are ignored. The new target hangs off the selected filter if there is one, else
     * off the start renderer, the same node initPipline and selectFilter attach terminals to.
     */
    public void registerTerminalFilters(final BasicFilter targets) {
        if (!terminalFilters.contains(targets)) {
            terminalFilters.add(targets);
            if (selectFilter != null) {
                // 树状结构的切换；开始与选择的滤镜接上，选择的滤镜与终点接上；
                selectFilter.addTarget(targets);
            } else if (startedFilter != null) {
                startedFilter.addTarget(targets);
            }
        }
    }

    /**
     * The list removal runs even if the filter was never registered, and the filter is then
     * detached from the node registerTerminalFilters would have used.
     */
    public void unregisterTerminalFilters(final BasicFilter targets) {
        if (terminalFilters != null) {
            terminalFilters.remove(targets);
        }
        if (selectFilter != null) {
            selectFilter.removeTarget(targets);
        } else if (startedFilter != null) {
            startedFilter.removeTarget(targets);
        }
    }

}
