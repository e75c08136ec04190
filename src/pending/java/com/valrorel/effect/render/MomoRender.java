/*
 * Renders camera frames through a GL filter graph to both the screen and an encoder endpoint. The
 * input is either NV21 byte buffers or a camera SurfaceTexture, chosen by the source type given to
 * prepare. prepare builds the graph: the root input optionally feeds a selected filter, and that
 * node feeds the screen endpoint and a cut filter that passes frames on to the codec endpoint.
 * Other threads queue work with runOnDraw, such as the size and rotation setup from updateCamera.
 * The draw methods run that work on the GL thread before drawing, so it takes effect before the
 * next frame is rendered.
 */
package com.valrorel.effect.render;

import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.core.glcore.config.MRConfig;
import com.core.glcore.config.MRCoreParameters;
import com.core.glcore.config.Size;
import com.core.glcore.util.Log4Cam;
import com.valrorel.effect.gpufilter.DrawTexture2FrameBufferInput;
import com.valrorel.effect.gpufilter.FrameBufferContainer;
import com.valrorel.effect.gpufilter.GLCutImageFilter;
import com.valrorel.effect.gpufilter.GLOnFrameBufferEndpoint;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.Queue;

import project.android.imageprocessing.ext.GLOnScreenEndpoint;
import project.android.imageprocessing.ext.GLProcessingPipeline;
import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.input.NV21PreviewInput;
import project.android.imageprocessing.output.YUVFileEndpoint;

public class MomoRender {

    private static final String TAG = "MomoRender";

    NV21PreviewInput nv21PreviewInput;

    //摄像头视频输出绘制绑定的SurfaceTexture对象
    private SurfaceTexture mSurfaceTexture;

    //摄像头视频扩展纹理ID
    private int mTextureID = -12345;

    //根渲染节点
    private GLTextureOutputRenderer mRootRender = null;
    /**
     * Root of the graph in SurfaceTexture mode; each drawFrame sets its input to the texture that
     * textureInput drew.
     */
    FrameBufferContainer frameBuffer;
    //临时HardCode，截取指定大小
    GLCutImageFilter cutImageFilter;
    // NV21 校正渲染，要输出的尺寸
    private int previewWidth = 352;
    private int previewHeight = 640;
    //放大缩小，要输出的尺寸，一个百分比的值 为大于0 的浮点数
    private float mZoom = 1.0f;
    //输出图片到底层MediaCodec
    private GLOnFrameBufferEndpoint codecEndpoint;
    //预览渲染到屏幕
    GLOnScreenEndpoint screenEndPoint;
    //视频直输出到yuv文件
    YUVFileEndpoint yuvFileEndpoint;
    YUVFileEndpoint.YUVDateOutputListener listener;
    //依靠该参数决定逻辑（NV21/SurfaceTexure）
    private MRCoreParameters mrCoreParameters = null;

    /**
     * Assigned only after startRendering at the end of initPipline and cleared in release, so it
     * is null before prepare and after release.
     */
    GLProcessingPipeline pipeline;

    private BasicFilter selectFilter;
    //SurfaceTexture2Texture
    DrawTexture2FrameBufferInput textureInput;

    //保存临时缩放 裁剪的区间
    private PointF previewScale = new PointF(16, 9);

    /**
     * Allocated and filled on the first drawDatatoFrameBuffer call, then reused unchanged for
     * later frames.
     */
    private float[] mTextureMatrix = null;

    //输入源NV21
    public static final int INPUT_SOURCE_TYPE_NV21 = 0;
    //输入源Surface
    public static final int INPUT_SOURCE_TYPE_SURFACETEXTURE = 1;
    //PS 暂时没用编码有种情况会传过来yuv420p的此时我们不走任何滤镜直接编码否则需要有个色彩空间转换滤镜
    public static final int INPUT_SOURCE_TYPE_YUV420P = 2;
    //默认使用Nv21 模式
    private int mInputSourceType = INPUT_SOURCE_TYPE_NV21;

    /**
     * A null parameters object leaves the preview at the defaults of 352x640. updateCamera's task
     * reads encode and preview sizes from it, so it must be non-null before that task runs.
     */
    public MomoRender(MRCoreParameters parameters) {
        this.mrCoreParameters = parameters;
        //根据当前编码配置得到宽高
        if (mrCoreParameters != null) {
            this.previewWidth = mrCoreParameters.previewVideoWidth;
            this.previewHeight = mrCoreParameters.previewVideoHeight;
        }
        mRunOnDraw = new LinkedList<Runnable>();
        mRunOnDrawEnd = new LinkedList<Runnable>();
    }

    public void setPreviewScale(PointF size) {
        this.previewScale = size;
    }

    public void setPreviewZoom(float zoom) {
        this.mZoom = zoom;
    }

    /**
     * Keeps the current source type, which is NV21 unless an earlier call changed it; the result
     * is always true.
     */
    public boolean prepare(final MRConfig config, BasicFilter filter) {
        initPipline(filter);
        return true;
    }

    /**
     * The type must be stored before initPipline, because initPipline chooses the root renderer
     * from it.
     */
    public boolean prepare(final MRConfig config, BasicFilter filter, int sourceType) {
        this.mInputSourceType = sourceType;
        initPipline(filter);
        return true;
    }

    /**
     * Tasks handed over from other threads and drained at the start of each draw call; the queue's
     * own monitor guards it.
     */
    private final Queue<Runnable> mRunOnDraw;

    protected void runOnDraw(final Runnable runnable) {
        synchronized (mRunOnDraw) {
            mRunOnDraw.add(runnable);
        }
    }

    /**
     * Drained only at the end of drawFrame, after the pipeline has drawn.
     */
    private final Queue<Runnable> mRunOnDrawEnd;

    protected void runOnDrawEnd(final Runnable runnable) {
        synchronized (mRunOnDrawEnd) {
            mRunOnDrawEnd.add(runnable);
        }
    }

    /**
     * The lock is held while tasks run, so other threads calling runOnDraw wait for the drain to
     * finish. A task that queues more work on the same thread re-enters the lock, and the new task
     * runs in this same loop.
     */
    private void runAll(Queue<Runnable> queue) {
        synchronized (queue) {
            while (!queue.isEmpty()) {
                queue.poll().run();
            }
        }
    }

    /**
     * Wiring: root, then the optional selected filter, then both the screen endpoint and the cut
     * filter, and the cut filter then feeds the codec endpoint. Frames on screen and frames sent
     * to the encoder therefore carry the same filtering.
     */
    private void initPipline(BasicFilter filter) {
        //初始输入工程（NV21 是直接在GPU 绘制的）
        if (mInputSourceType == INPUT_SOURCE_TYPE_NV21) {
            nv21PreviewInput = new NV21PreviewInput();
            //设置根渲染节点
            mRootRender = nv21PreviewInput;
        } else if (mInputSourceType == INPUT_SOURCE_TYPE_SURFACETEXTURE) {
            textureInput = new DrawTexture2FrameBufferInput();
            frameBuffer = new FrameBufferContainer();
            mRootRender = frameBuffer;
        } else if (mInputSourceType == INPUT_SOURCE_TYPE_YUV420P) {
            //todo 将YUV420P 转换成 NV21那边再根据输出时候处理平面数据
        }


        /*
         * 初始化渲染管线,用于协调各渲染节点的工作
         */
        //一个创建好ProcessingPipeline和Render,Filter的任务
        final GLProcessingPipeline pipline = new GLProcessingPipeline();
        // The pipeline is sized to the preview dimensions taken from the parameters in the
        // constructor, 352x640 if none were given.
        pipline.changeSize(previewWidth, previewHeight);
        //编码组件，封装MediaCodec
        codecEndpoint = new GLOnFrameBufferEndpoint();
        //预览组件
        screenEndPoint = new GLOnScreenEndpoint();
        //剪切组件
        cutImageFilter = new GLCutImageFilter();
        //如果有我通过selectedFilter 传过来的滤镜，我加过滤镜，否则我走默认逻辑
        if (filter != null) {
            //设置当前选中的滤镜
            selectFilter = filter;
            //创建选中 如果没有选中 显示预览
            mRootRender.addTarget(this.selectFilter);
            // Both branches give the screen and the cut filter the same source, so the preview and
            // the encoded output stay identical.
            this.selectFilter.addTarget(screenEndPoint);
            this.selectFilter.addTarget(cutImageFilter);
        } else {
            mRootRender.addTarget(screenEndPoint);
            mRootRender.addTarget(cutImageFilter);
        }

        //剪切完毕后 压缩帧上去 给底层编码
        cutImageFilter.addTarget(codecEndpoint);
        // The root is registered only after all targets are linked, and rendering starts after
        // that.
        pipline.addRootRenderer(mRootRender);

        pipline.startRendering();
        pipeline = pipline;
    }


    /**
     * 将滤镜标记删除放到管线里去删除
     *
     * @param filter
     */
    public void addFilterToDestroy(BasicFilter filter) {
        // Calls made before prepare or after release are ignored.
        if (pipeline != null) {
            pipeline.addFilterToDestroy(filter);
        }
    }

    public int getTextureId() {
        return mTextureID;
    }

    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    /**
     * Latches the newest camera image into the external texture; createTexture or surfaceCreated
     * must run first.
     */
    public void updateFrame() {
        mSurfaceTexture.updateTexImage();
    }

    /**
     * If filter has value,selectFilter
     *
     * @param filter
     */
    public void selectFilter(BasicFilter filter) {
        // A null argument leaves the current graph untouched.
        if (filter != null) {
            //如果以前有选中 就把他释放了
            if (selectFilter != null) {
                //先恢复
                this.selectFilter.clearTarget();
                //把指定的滤镜加到临时销毁滤镜列表中，管线会执行它的销毁方法
                pipeline.addFilterToDestroy(selectFilter);
            }
            //创建选中 如果没有选中 显示预览
            selectFilter = filter;
            // Clearing the root's targets detaches the old filter. The old filter was passed to
            // the pipeline to be destroyed there rather than destroyed in this method.
            mRootRender.clearTarget();
            if (selectFilter == null) {
                mRootRender.addTarget(screenEndPoint);
                mRootRender.addTarget(cutImageFilter);
            } else {
                mRootRender.addTarget(selectFilter);
                //绘制到的onScreen
                selectFilter.addTarget(screenEndPoint);
                selectFilter.addTarget(cutImageFilter);
            }
        }

    }

    /**
     * Stores the references as given; in NV21 mode the next drawFrame hands them to the input.
     */
    public void updatePipLine(ByteBuffer yBuffer, ByteBuffer uvBuffer) {
        mYByteBuffer = yBuffer;
        mUVByteBufer = uvBuffer;
    }

    public void drawOutputFrame() {
        if (yuvFileEndpoint != null)
            yuvFileEndpoint.onDrawFrame();
    }

    /**
     * Pending tasks run first, so sizes set by updateCamera apply before the frame goes to the
     * encoder.
     */
    public void drawCodecFrame() {
        runAll(mRunOnDraw);
        if (codecEndpoint != null)
            //输出到编码器
            codecEndpoint.rendFrameBufferToDisplay();
    }

    /**
     * 绘制一帧数据到输出主线程
     */
    public void drawFrame(int frameIndex) {
        // Order per frame: queued tasks, then the new input is fed to the root, then the pipeline
        // draws, then the end tasks run.
        runAll(mRunOnDraw);
        if (pipeline != null) {
            if (mInputSourceType == INPUT_SOURCE_TYPE_NV21) {
                if (nv21PreviewInput != null)
                    nv21PreviewInput.updateYUVBuffer(mYByteBuffer, mUVByteBufer);
            } else if (mInputSourceType == INPUT_SOURCE_TYPE_SURFACETEXTURE) {
                //先作SurfaceTexture 转换成Texture2D
                if (frameBuffer != null && textureInput != null) {
                    // The texture that textureInput drew becomes the frame buffer's input, so
                    // drawDatatoFrameBuffer must run before this in the same frame.
                    frameBuffer.setInputTextureId(textureInput.getTextOutID());
                }
            }
            pipeline.onDrawFrame();
        }

        runAll(mRunOnDrawEnd);
    }

    /**
     * 绘制完毕后可以及时通知去更新帧了
     */
    public void drawDatatoFrameBuffer(SurfaceTexture surfaceTexture, final int i) {
        // Uses a caller-supplied SurfaceTexture and texture id i instead of the ones made by
        // createTexture.
        runAll(mRunOnDraw);
        //先把数据输入到编码用的帧缓冲区
        if (mInputSourceType == INPUT_SOURCE_TYPE_SURFACETEXTURE) {
            if (textureInput != null) {
                textureInput.setTextureID(i);
                // The transform matrix is read only on the first call; later frames reuse the same
                // matrix.
                if (mTextureMatrix == null) {
                    mTextureMatrix = new float[16];
                    surfaceTexture.getTransformMatrix(mTextureMatrix);
                    textureInput.setTextureMatrix(mTextureMatrix);
                }
                textureInput.onDrawFrame();
            }
        }
    }

    /**
     * 绘制完毕后可以及时通知去更新帧了
     */
    public void drawDatatoFrameBuffer() {
        // Uses the texture and SurfaceTexture created by createTexture, so that method must have
        // run first.
        runAll(mRunOnDraw);
        //先把数据输入到编码用的帧缓冲区
        if (mInputSourceType == INPUT_SOURCE_TYPE_SURFACETEXTURE) {
            if (textureInput != null) {
                textureInput.setTextureID(mTextureID);
                if (mTextureMatrix == null) {
                    mTextureMatrix = new float[16];
                    mSurfaceTexture.getTransformMatrix(mTextureMatrix);
                    textureInput.setTextureMatrix(mTextureMatrix);
                }
                textureInput.onDrawFrame();
            }
        }
    }

    /**
     * 创建SurfaceTexture
     *
     * @return
     */
    public SurfaceTexture createTexture() {
        // Generates one GL texture name, binds it as an external OES texture, and wraps it in a
        // SurfaceTexture that the camera can write into.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);

        mTextureID = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureID);

        checkGlError("glBindTexture mTextureID");

        // Can't do mipmapping with camera source
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Clamp to edge is the only option
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        checkGlError("glTexParameter");

        // Needs a current GL context on this thread, like the GL calls above.
        mSurfaceTexture = new SurfaceTexture(mTextureID);
        return mSurfaceTexture;
    }

    /**
     * 创建SurfaceTexture，GLSurface的回调方法用
     */
    public void surfaceCreated() {
        mSurfaceTexture = createTexture();
    }

    public void release() {
        // Any failure while releasing the SurfaceTexture is swallowed so the rest of the teardown
        // still runs.
        try {
            if (mSurfaceTexture != null)
                mSurfaceTexture.release();
        } catch (Throwable e) {
        }

        mSurfaceTexture = null;
        if (pipeline != null) {
            pipeline.destroy();
            pipeline = null;
        }
        if (codecEndpoint != null) {
            codecEndpoint.destroy();
            codecEndpoint = null;
        }
        if (yuvFileEndpoint != null) {
            yuvFileEndpoint.destroy();
            yuvFileEndpoint = null;
        }
        if (selectFilter != null) {
            selectFilter.destroy();
            selectFilter = null;
        }
        if (textureInput != null) {
            textureInput.destroy();
            textureInput = null;
        }
        if (frameBuffer != null) {
            frameBuffer.destroy();
            frameBuffer = null;
        }

        if (cutImageFilter != null) {
            cutImageFilter.destroy();
            cutImageFilter = null;
        }

        // clear only resets position and limit; dropping the references is what lets the buffers
        // go.
        if (mUVByteBufer != null) {
            mUVByteBufer.clear();
            mUVByteBufer = null;
        }
        if (mYByteBuffer != null) {
            mYByteBuffer.clear();
            mYByteBuffer = null;
        }
        // Tasks still waiting are discarded, not run.
        if (mRunOnDraw != null) {
            mRunOnDraw.clear();
        }
        if (mRunOnDrawEnd != null) {
            mRunOnDrawEnd.clear();
        }


    }

    /**
     * Checks to see if a GLES error has been raised
     * 检测是否有GLS 错误抛出
     */
    public void checkGlError(String op) {
        // glGetError returns one recorded error per call, so the loop keeps reading and logging
        // until GL_NO_ERROR.
        int error = GLES20.glGetError();
        while (error != GLES20.GL_NO_ERROR) {
            Log4Cam.e(TAG, op + ": glError " + error);
            error = GLES20.glGetError();
        }
    }

    public ByteBuffer mYByteBuffer;
    public ByteBuffer mUVByteBufer;

    /**
     * Pending tasks are dropped first, so only the newest camera setup is applied. The setup
     * itself runs on the GL thread at the next draw call.
     */
    public void updateCamera(final Size size, final boolean needFlip, final int rotateValue) {
        synchronized (mRunOnDraw) {
            //先清除所有操作
            mRunOnDraw.clear();
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                int width = size.getWidth();
                int height = size.getHeight();
                screenEndPoint.setRenderSize(width, height);
                if (codecEndpoint != null) {
                    // The cut filter and the codec endpoint get the encode size, while the screen
                    // gets the camera size.
                    codecEndpoint.setRenderSize(mrCoreParameters.encodeWidth, mrCoreParameters.encodeHeight);
                    cutImageFilter.setRenderSize(mrCoreParameters.encodeWidth, mrCoreParameters.encodeHeight);
                }
                if (mInputSourceType == INPUT_SOURCE_TYPE_SURFACETEXTURE) {
                    //处理不正常摄像头旋转90度但任然为竖屏,由于前后置摄像头处理方式不一致
                    if (rotateValue != 0) {
                        // The rotation is inverted; for example rotateValue 90 gives 270, and 0
                        // stays 0 rather than becoming 360.
                        textureInput.changeCurRotation(360 - rotateValue);
                    } else {
                        textureInput.changeCurRotation(0);
                    }
                    textureInput.setRenderSize(mrCoreParameters.previewVideoWidth, mrCoreParameters.previewVideoHeight);

                    frameBuffer.setRenderSize(mrCoreParameters.previewVideoWidth, mrCoreParameters.previewVideoHeight);

                } else if (mInputSourceType == INPUT_SOURCE_TYPE_NV21) {
                    //设置前置摄像头镜像值
                    if (needFlip) {
                        // With flipping, 90 becomes 270 and flipPosition gets 2; without it, the
                        // rotation passes through unchanged with flipPosition 1.
                        nv21PreviewInput.changeCurRotation(360 - rotateValue);
                        nv21PreviewInput.flipPosition(2);
                    } else {
                        nv21PreviewInput.changeCurRotation(rotateValue);
                        nv21PreviewInput.flipPosition(1);
                    }
                    nv21PreviewInput.setRenderSize(mrCoreParameters.previewVideoWidth, mrCoreParameters.previewVideoHeight);
                }
            }
        });


    }

}
