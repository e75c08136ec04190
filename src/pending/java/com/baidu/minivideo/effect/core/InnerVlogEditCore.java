/*
 * Runs a per-frame GPU effect pipeline for edited video, with the public setters queuing their
 * changes as Runnables in runOnDraw. doOneAEffect and doTracksAEffect drain that queue on the
 * drawing thread before reading any state, so track lists, play time and configs only change
 * between frames. doTracksAEffect walks the media tracks in order. The first track's current
 * segment is drawn at once through LUT, segment filter, effect and superposition passes, while
 * later tracks either draw onto the running texture or append filters to a list that
 * AEffectFilterGroup.onDrawFilters renders last. Filters are built from mShaderConfigMap into
 * mFilterMap by doInitAEffect and torn down by innerRelease when the configs or the output size
 * change, and a texture id of 0 means no output throughout.
 */
package com.baidu.minivideo.effect.core;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.minivideo.effect.core.vlogedit.InnerMediaTrackUtils;
import com.baidu.minivideo.effect.core.vlogedit.MediaAEffect;
import com.baidu.minivideo.effect.core.vlogedit.MediaSegment;
import com.baidu.minivideo.effect.core.vlogedit.MediaTextureData;
import com.baidu.minivideo.effect.core.vlogedit.MediaTrack;
import com.baidu.minivideo.effect.core.vlogedit.MediaTrackUtils;
import com.baidu.minivideo.effect.core.vlogedit.MediaTransition;
import com.baidu.minivideo.effect.core.vlogedit.ShaderConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Per-frame state in the protected fields is written either by queued tasks drained in
 * runPendingOnDrawTasks or by the draw path itself.
 */
public abstract class InnerVlogEditCore implements IVlogEdit {

    /**
     * Stored by initialize and handed to InnerMediaTrackUtils.buildShaderData in doInitAEffect, so
     * initialize has to come before the first filter build.
     */
    private Context mContext;

    // 效果配置map
    protected Map<String, ShaderConfig> mShaderConfigMap;

    // 当前播放时间
    protected long mPlayTime;
    // 当前播放段位index
    protected int mCurrentIndex;

    /**
     * Last non-zero output size seen by doOneAEffect; both start at 0, which is also the size
     * doInitAEffect uses if no frame size has been recorded yet.
     */
    protected int mWidth;
    protected int mHeight;

    /**
     * Guards doInitAEffect so filters are built once per initialization; innerRelease clears it.
     * Being volatile, a write on one thread is visible to reads on another.
     */
    private volatile boolean isInitialized;

    protected long last;
    public static final String TAG = "zmy";
    /**
     * While false, both log overloads print nothing.
     */
    protected boolean mDebug = false;
    /**
     * Owns the framebuffers. onDraw renders one filter and returns a texture id, which callers
     * adopt only when it differs from the input; onDrawFilters renders the collected list at the
     * end of a frame.
     */
    protected AEffectFilterGroup mAEffectFilterGroup;
    /**
     * Keyed like mShaderConfigMap, so one shaderConfigKey finds both a config and its filter. It
     * is null until doInitAEffect runs and again after innerRelease, and doTracksAEffect returns 0
     * while it is null.
     */
    protected Map<String, AEffectFilter> mFilterMap;

    /**
     * Track 0 is the input track whose current segment holds the frame texture, and later tracks
     * add overlays and effects. The list reference is only swapped by queued tasks.
     */
    protected List<MediaTrack> mUpdateMediaTracks;

    /**
     * Becomes true once the first track's current segment has type camera; nothing in this class
     * resets it. While false, changeTexture2Rotation sets a rotation on multi-input filters.
     */
    protected boolean isCamera;

    @Override
    public void initialize(Context context) {
        // Only stores the context; no GL objects are created here.
        mContext = context;
    }

    private long mDuration;
    @Override
    public void setDuration(final long duration) {
        // Synchronizing on runOnDraw itself matches the lock in runPendingOnDrawTasks, so
        // mDuration changes only when the draw thread drains the queue.
        synchronized (runOnDraw) {
            runOnDraw.add(new Runnable() {
                @Override
                public void run() {
                    mDuration = duration;
                }
            });
        }

    }

    @Override
    public void setCurrentPlayTime(final int currentIndex, final long currentTime) {
        // Index and time are assigned in one task, so a frame never sees a new segment index
        // paired with an old play time.
        synchronized (runOnDraw) {
            runOnDraw.add(new Runnable() {
                @Override
                public void run() {
                    mCurrentIndex = currentIndex;
                    mPlayTime = currentTime;
                }
            });
        }
    }

    @Override
    public void initAEffect(final List<MediaTrack> updateMediaTracks,
                            final Map<String, ShaderConfig> shaderConfigMap) {
        synchronized (runOnDraw) {
            runOnDraw.add(new Runnable() {
                @Override
                public void run() {
                    // Filters built from the previous configs are destroyed before the maps are
                    // swapped. isInitialized is left false, so the next doInitAEffect rebuilds
                    // from the new shaderConfigMap.
                    if (isInitialized) {
                        innerRelease();
                    }

                    mUpdateMediaTracks = updateMediaTracks;
                    mShaderConfigMap = shaderConfigMap;
                }
            });
        }
    }

    @Override
    public List<MediaTrack> getMediaTracks() {
        // Returns the list last applied on the draw thread, not one still waiting in runOnDraw.
        return mUpdateMediaTracks;
    }

    @Override
    public Map<String, ShaderConfig> getShaderConfigMap() {
        return mShaderConfigMap;
    }

    @Override
    public void updateMediaTracks(final List<MediaTrack> updateMediaTracks) {
        // Unlike initAEffect, this keeps the built filters. Segments whose keys are absent from
        // mFilterMap are simply skipped by the draw path.
        synchronized (runOnDraw) {
            runOnDraw.add(new Runnable() {
                @Override
                public void run() {
                    mUpdateMediaTracks = updateMediaTracks;
                }
            });
        }
    }

    @Override
    public int doOneAEffect(int textrueId,
                                  float[] mediaMatrix, float[] texMatrix,
                                  int index, int width, int height,
                                  Map<String, float[]> shaderParams) {

        // Queued setter changes are applied before anything below reads mUpdateMediaTracks,
        // mPlayTime or mCurrentIndex.
        runPendingOnDrawTasks();

        if (mUpdateMediaTracks != null && mUpdateMediaTracks.size() != 0) {
            List<MediaSegment> mediaSegments = mUpdateMediaTracks.get(0).mediaSegments;
            // Only a first track with exactly one segment is handled, because that single segment
            // receives this frame's texture and matrices. Any other shape returns the input
            // texture unchanged.
            if (mediaSegments == null || mediaSegments.size() != 1) {
                return textrueId;
            }

            // A zero dimension is passed straight through and never becomes the stored size.
            if (width == 0 || height == 0) {
                return textrueId;
            }

            // The stored size is updated before innerRelease, so any rebuild of the filters uses
            // the new dimensions.
            if (width != mWidth || height != mHeight) {
                mWidth = width;
                mHeight = height;
                log(" w * h : " + width + " * " + height);
                innerRelease();
            }

            try {
                // Fields of the caller-owned segment are overwritten in place each frame.
                // doTracksAEffect then reads them, and when the segment type is camera it applies
                // vertexMtx and textureMtx through the matrix filter.
                MediaSegment mediaSegment = mUpdateMediaTracks.get(0).mediaSegments.get(0);
                mediaSegment.textureId = textrueId;
                mediaSegment.vertexMtx = mediaMatrix;
                mediaSegment.textureMtx = texMatrix;

                // doTracksAEffect picks segment mCurrentIndex, so with this single segment only
                // index 0 is processed. It returns 0 when nothing was drawn, for example before
                // filters exist; that 0 is returned to the caller and the matrices are left alone.
                textrueId = doTracksAEffect(width, height, shaderParams);

                // 处理后的纹理已应用矩阵，重置矩阵
                if (textrueId != 0) {
                    // The caller's own arrays are reset in place, so both become identity after a
                    // successful draw.
                    if (texMatrix != null) {
                        Matrix.setIdentityM(texMatrix, 0);
                    }
                    if (mediaMatrix != null) {
                        Matrix.setIdentityM(mediaMatrix, 0);
                    }
                }

            } catch (Exception e) {
                // On an exception textrueId keeps the last value assigned to it, which is the
                // caller's input unless doTracksAEffect had already returned.
                e.printStackTrace();
                log(e.toString(), e);
            }
        }
        return textrueId;
    }

    @Override
    public int doTracksAEffect(int width, int height, Map<String, float[]> shaderParams) {
        try {
            // Called every frame with the current size, before the null checks below.
            initOnDraw(width, height);

            // Any missing piece yields 0, which doOneAEffect passes back to its caller.
            if (mAEffectFilterGroup == null || mUpdateMediaTracks == null || mFilterMap == null
                    || mShaderConfigMap == null) {
                return 0;
            }

            // Running texture for the frame, set by the first track and threaded through each
            // later track.
            int textrueId = 0;  // texture_input
            List<AEffectFilter> aEffectFilters = new ArrayList<>();

            // Picks the track after which the first track's self superposition is appended: the
            // last track, or the one before it when an edit_sticker track exists. For example,
            // with 4 tracks including a sticker it is 2, so track 3's filters land after the
            // superposition in the list. With a single sticker track the value is -1 and never
            // matches.
            int superpositionPosition = InnerMediaTrackUtils.hasOneTrack(mUpdateMediaTracks, "edit_sticker")
                    ? mUpdateMediaTracks.size() - 2 : mUpdateMediaTracks.size() - 1;
            MediaTrack firstTrack = null;


            for (int i = 0; i < mUpdateMediaTracks.size(); i++) {
                MediaTrack mediaTrack = mUpdateMediaTracks.get(i);
                //先进行第一个轨道的处理
                if (i == 0) {
                    List<MediaSegment> mediaSegments = mediaTrack.mediaSegments;
                    // Segments are indexed by mCurrentIndex. An index past the end skips the first
                    // track and leaves textrueId at 0, so the frame returns 0 and the collected
                    // filters are not drawn.
                    if (mediaSegments != null && mediaSegments.size() > mCurrentIndex) {
                        MediaSegment mediaSegment = mediaSegments.get(mCurrentIndex);
                        int textureId = mediaSegment.textureId;

                        //第一轨道添加 camera（ matrix：vertex， texture）
                        if (TextUtils.equals(mediaSegment.type, "camera")) {
                            isCamera = true;
                            if ((mediaSegment.vertexMtx != null || mediaSegment.textureMtx != null)) {
                                // doInitAEffect adds a default FILTER_MATRIX config before
                                // building the filters, which is what this lookup relies on.
                                AEffectMatrixFilter aEffectMatrixFilter = (AEffectMatrixFilter) mFilterMap.get(MediaTrackUtils.FILTER_MATRIX);
                                if (mediaSegment.vertexMtx != null) {
                                    aEffectMatrixFilter.setMvpMatrix(mediaSegment.vertexMtx);
                                }

                                if (mediaSegment.textureMtx != null) {
                                    aEffectMatrixFilter.setTexMatrix(mediaSegment.textureMtx);
                                }

                                aEffectMatrixFilter.setAlpha(1f);

                                // The id is replaced only when onDraw returns a different one; the
                                // same pattern follows every onDraw call below.
                                int retId = mAEffectFilterGroup.onDraw(textureId, aEffectMatrixFilter);
                                if (retId != textureId) {
                                    textureId = retId;
                                }

                            }
                        }

                        // LUT, segment filter, timed effect and header/footer superposition are
                        // drawn now, while an active transition filter is only appended to
                        // aEffectFilters for the final pass.
                        textrueId = processInputTrackSegment(mediaTrack, mediaSegment, textureId, shaderParams, aEffectFilters);

                    }
                    // Kept even when the current segment was out of range, because
                    // processSuperpositionOnTime reads the track's header and footer, not the
                    // segment.
                    firstTrack = mediaTrack;
                } else {
                    // Later tracks contribute by appending to aEffectFilters or by drawing onto
                    // the running texture, which is carried forward.
                    textrueId = processOneTrack(shaderParams, aEffectFilters, mediaTrack, textrueId);
                }

                if (i == superpositionPosition) {
                    AEffectFilter aEffectFilter = processSuperpositionOnTime(shaderParams, firstTrack);
                    if (aEffectFilter != null) {
                        aEffectFilters.add(aEffectFilter);
                    }
                }

            }

            // Filters from the transition, later tracks and the self superposition are drawn in
            // list order over the running texture. A zero texture skips them and the method
            // returns 0.
            if (textrueId != 0) {
                return mAEffectFilterGroup.onDrawFilters(textrueId, aEffectFilters);
            }

        } catch (Exception e) {
            e.printStackTrace();
            log(e.toString(), e);
        }
        return 0;
    }

    /**
     * The order is fixed: LUT, then segment filter and effect, then superposition, each drawing on
     * the previous output. The transition is only appended, so it renders after everything drawn
     * here.
     */
    protected int processInputTrackSegment(MediaTrack track, MediaSegment segment, int textureId, Map<String, float[]> shaderParams, List<AEffectFilter> aEffectFilters) {
        textureId = processInputLut(segment, textureId, shaderParams);

        textureId = processInputEffect(segment, textureId, shaderParams);

        textureId = processInputSuperposition(track, textureId, shaderParams);

        //添加转场效果
        processInputTransition(shaderParams, aEffectFilters, track);

        return textureId;
    }

    protected int processOneTrack(Map<String, float[]> shaderParams, List<AEffectFilter> aEffectFilters, MediaTrack mediaTrack, int textureId) {
        // A track whose segments are all of type effect is scanned from the end and stops at the
        // first active one, so among overlapping effect segments the last one listed wins. Mixed
        // tracks apply every active segment in list order. An empty segment list counts as
        // all-effect and draws nothing.
        boolean effectFlag = true;
        for (MediaSegment item : mediaTrack.mediaSegments) {
            if (!TextUtils.equals(item.type, "effect")) {
                effectFlag = false;
                break;
            }
        }

        // 全部为特效段时倒序遍历，只处理第一个命中的段
        int from;
        if (effectFlag) {
            from = mediaTrack.mediaSegments.size() - 1;
        } else {
            from = 0;
        }

        // Direction and bound follow effectFlag. For example, three effect segments are visited as
        // 2, 1, 0; otherwise the order is 0, 1, 2.
        for (int j = from; (effectFlag ? j >= 0 : j < mediaTrack.mediaSegments.size()); j += (effectFlag ? -1 : 1)) {
            MediaSegment mediaSegment = mediaTrack.mediaSegments.get(j);
            // A segment is active when start and end are both 0, meaning always on, or when
            // mPlayTime lies in [start, end] inclusive. A non-zero segment with start equal to end
            // is never active.
            if (((mediaSegment.start == 0 && mediaSegment.end == 0) || (mediaSegment.start != mediaSegment.end
                    && mPlayTime >= mediaSegment.start && mPlayTime <= mediaSegment.end))) {
                boolean isMediaEffect = TextUtils.equals("effect", mediaSegment.type);
                // A non-effect segment with its own effect is rendered immediately.
                // processOtherSegmentEffect first runs the effect on the segment's texture and
                // points the segment's config slots at the result, then the returned filter draws
                // onto the running texture.
                if (!isMediaEffect && mediaSegment.mediaAEffect != null) {
                    AEffectFilter filter = processOtherSegmentEffect(mediaSegment, mediaSegment.textureId, shaderParams);
                    int retId = mAEffectFilterGroup.onDraw(textureId, filter);
                    if (retId != textureId) {
                        textureId = retId;
                    }
                } else {
                    // Here the segment's main filter is only appended, so it runs in the final
                    // onDrawFilters pass after everything drawn directly.
                    String configKey = mediaSegment.shaderConfigKey;
                    if (!TextUtils.isEmpty(configKey)) {
                        AEffectFilter filter = mFilterMap.get(configKey);
                        if (filter != null) {
                            processFilterParams(filter, shaderParams);
                            setFilterParams(configKey, filter);
                            changeTexture2Rotation(filter);
                            aEffectFilters.add(filter);
                        }
                    }

                    // effect filter
                    MediaAEffect mediaAEffect = mediaSegment.mediaAEffect;
                    if (mediaAEffect != null
                            && !TextUtils.isEmpty(mediaAEffect.shaderConfigKey)
                            && mediaAEffect.duration > 0) {
                        String effectConfigKey = mediaAEffect.shaderConfigKey;
                        // effectStart and effectEnd override the segment window only when
                        // positive. For example, start 1000, end 5000, effectStart 2000 and
                        // effectEnd 0 give the window 2000 to 5000.
                        long effectStart = mediaSegment.effectStart > 0 ? mediaSegment.effectStart : mediaSegment.start;
                        long effectEnd = mediaSegment.effectEnd > 0 ? mediaSegment.effectEnd : mediaSegment.end;
                        if (!TextUtils.isEmpty(effectConfigKey)
                                && mPlayTime >= effectStart && mPlayTime <= effectEnd) {
                            AEffectFilter filter = mFilterMap.get(effectConfigKey);
                            if (filter != null) {
                                processFilterParams(filter, shaderParams);
                                setFilterParams(effectConfigKey, filter);
                                changeTexture2Rotation(filter);
                                // The filter receives the resolved window, not the raw segment
                                // bounds.
                                filter.setEffectParams(mediaAEffect.effectType, effectStart, effectEnd,
                                        mediaAEffect.duration, mediaAEffect.repeatMode, mediaAEffect.mediaOneAEffects);
                                aEffectFilters.add(filter);
                            }
                        }
                    }
                }

                if (effectFlag) {
                    break;
                }
            }
        }
        return textureId;
    }


    protected void processInputTransition(Map<String, float[]> shaderParams,
                                        List<AEffectFilter> aEffectFilters, MediaTrack mediaTrack) {
        // Transitions are indexed like segments. Transition i leads from segment i into segment i
        // + 1 and is active only while mPlayTime is inside its positive-length window, bounds
        // included.
        if (mediaTrack.mediaTransitions != null && mediaTrack.mediaTransitions.size() > mCurrentIndex) {
            MediaTransition mediaTransition = mediaTrack.mediaTransitions.get(mCurrentIndex);
            if (mediaTransition.end - mediaTransition.start > 0 && mPlayTime >= mediaTransition.start
                            && mPlayTime <= mediaTransition.end) {
                String configKey = mediaTransition.shaderConfigKey;
                if (!TextUtils.isEmpty(configKey)) {
                    //上一段滤镜+转场+下一段滤镜
                    processTransitionToEffect(mCurrentIndex, mediaTrack, mediaTransition, shaderParams);
                    AEffectFilter filter = mFilterMap.get(configKey);
                    if (filter != null) {
                        processFilterParams(filter, shaderParams);
                        // Binds every non-zero texture of the config plus the transition's start,
                        // end and tParams.
                        setFilterParamsByTransition(configKey, filter, mediaTransition);
                        aEffectFilters.add(filter);
                    }
                }
            }
        }
    }

    /**
     * Renders the next segment, index mCurrentIndex + 1, onto the transition config's
     * TEXTURE_INPUT texture. It applies that segment's LUT, segment filter, timed effect and any
     * all-type footer superposition, then writes the final id back into that slot. The parameter
     * mCurrentIndex shadows the field of the same name.
     */
    protected void processTransitionToEffect(int mCurrentIndex, MediaTrack mediaTrack, MediaTransition mediaTransition, Map<String, float[]> shaderParams) {
        int transitionInputTextureId = 0;

        ShaderConfig shaderConfig = mShaderConfigMap.get(mediaTransition.shaderConfigKey);

        if (shaderConfig != null && shaderConfig.textures != null) {
            for (MediaTextureData mediaTextureData : shaderConfig.textures) {
                if (TextUtils.equals(MediaTextureData.TEXTURE_INPUT, mediaTextureData.type)) {
                    transitionInputTextureId = mediaTextureData.textureId;
                    break;
                }
            }
        }

        int curTextureId = transitionInputTextureId;
        // An id of 0 means no TEXTURE_INPUT slot was found or its texture is 0, and nothing is
        // drawn or written back.
        if (transitionInputTextureId != 0) {
            // On the last segment there is no next one, so curTextureId stays the slot's own
            // texture and is written back unchanged.
            if (mediaTrack.mediaSegments.size() > mCurrentIndex + 1) {
                MediaSegment mediaSegment = mediaTrack.mediaSegments.get(mCurrentIndex + 1);

                // lut滤镜
                curTextureId = processInputLut(mediaSegment, curTextureId, shaderParams);

                // 后置滤镜
                String configKey = mediaSegment.shaderConfigKey;
                if (!TextUtils.isEmpty(configKey)) {
                    AEffectFilter filter = mFilterMap.get(configKey);
                    if (filter != null) {
                        //设置参数
                        processFilterParams(filter, shaderParams);

                        setFilterParams(configKey, filter);

                        int retId = mAEffectFilterGroup.onDraw(curTextureId, filter);
                        if (retId != curTextureId) {
                            curTextureId = retId;
                        }
                    }
                }

                // effect filter
                MediaAEffect mediaAEffect = mediaSegment.mediaAEffect;
                if (mediaAEffect != null
                        && !TextUtils.isEmpty(mediaAEffect.shaderConfigKey)
                        && mediaAEffect.duration > 0) {
                    String effectConfigKey = mediaAEffect.shaderConfigKey;
                    long effectStart = mediaSegment.effectStart > 0 ? mediaSegment.effectStart : mediaSegment.start;
                    long effectEnd = mediaSegment.effectEnd > 0 ? mediaSegment.effectEnd : mediaSegment.end;
                    if (!TextUtils.isEmpty(effectConfigKey)
                             && mPlayTime >= effectStart && mPlayTime <= effectEnd) {
                        AEffectFilter filter = mFilterMap.get(effectConfigKey);
                        if (filter != null) {
                            processFilterParams(filter, shaderParams);
                            setFilterParams(effectConfigKey, filter);
                            filter.setEffectParams(mediaAEffect.effectType, effectStart, effectEnd,
                                    mediaAEffect.duration, mediaAEffect.repeatMode, mediaAEffect.mediaOneAEffects);
                            int retId = mAEffectFilterGroup.onDraw(curTextureId, filter);
                            if (retId != curTextureId) {
                                curTextureId = retId;
                            }
                        }
                    }
                }

                // Only an all-type footer is applied to the incoming frame; without_trans footers
                // are left out of the transition.
                if (mediaTrack.superpositionFooter != null
                        && TextUtils.equals(mediaTrack.superpositionFooter.superpositionType, "all")) {
                    AEffectFilter filter = processSuperpositionFilter(mediaTrack.superpositionFooter, shaderParams);
                    if (filter != null) {
                        int retId = mAEffectFilterGroup.onDraw(curTextureId, filter);
                        if (retId != curTextureId) {
                            curTextureId = retId;
                        }
                    }
                }
            }

            // Storing the processed id in the slot lets setFilterParamsByTransition hand it to the
            // transition filter.
            if (shaderConfig != null && shaderConfig.textures != null) {
                for (MediaTextureData mediaTextureData : shaderConfig.textures) {
                    if (TextUtils.equals(MediaTextureData.TEXTURE_INPUT, mediaTextureData.type)) {
                        mediaTextureData.textureId = curTextureId;
                        break;
                    }
                }
            }
        }
    }

    protected AEffectFilter processSuperpositionOnTime(Map<String,float[]> shaderParams, MediaTrack firstTrack) {
        if (firstTrack != null) {
            AEffectFilter aEffectFilter;
            // The header is checked before the footer. A self header that is inactive, or that
            // yields no filter, falls through to the footer.
            if (firstTrack.superpositionHeader != null &&
                    TextUtils.equals(firstTrack.superpositionHeader.superpositionType, "self")) {
                aEffectFilter = processSuperpositionFilter(firstTrack.superpositionHeader, shaderParams);
                if (aEffectFilter != null) {
                    return aEffectFilter;
                }
            }

            if (firstTrack.superpositionFooter != null &&
                    TextUtils.equals(firstTrack.superpositionFooter.superpositionType, "self")) {
                aEffectFilter = processSuperpositionFilter(firstTrack.superpositionFooter, shaderParams);
                if (aEffectFilter != null) {
                    return aEffectFilter;
                }
            }
        }
        return null;
    }

    protected void changeTexture2Rotation(AEffectFilter aEffectFilter) {
        // Only multi-input filters are touched, and only for non-camera sources; they get
        // Rotation.NORMAL with the flags false and true.
        if (!isCamera && aEffectFilter instanceof AEffectMultiInputFilter) {
            ((AEffectMultiInputFilter) aEffectFilter).setRotation(Rotation.NORMAL, false, true);
        }
    }

    protected AEffectFilter processOtherSegmentEffect(MediaSegment mediaSegment,
                                      int textureId, Map<String, float[]> shaderParams) {
        // When textureId is 0 the segment's own texture is used instead. If both are 0, no config
        // is touched and null is returned.
        AEffectFilter filter = null;
        // 其他段记录后处理
        int curTextureId = textureId;
        if (curTextureId == 0) {
            curTextureId = mediaSegment.textureId;
        }
        if (curTextureId != 0) {
            // The segment's timed effect is drawn first, and its output becomes the input for the
            // segment's main filter.
            curTextureId = getMediaAEffectProcessTextureId(mediaSegment, curTextureId, shaderParams);

            String configKey = mediaSegment.shaderConfigKey;
            if (!TextUtils.isEmpty(configKey)) {
                // replace textureId
                ShaderConfig shaderConfig = mShaderConfigMap.get(configKey);
                // Every texture slot of the segment's config, whatever its type, is pointed at the
                // processed id.
                if (shaderConfig.textures != null) {
                    for (MediaTextureData mediaTextureData : shaderConfig.textures) {
                        mediaTextureData.textureId = curTextureId;
                    }
                }

                filter = mFilterMap.get(configKey);
                if (filter != null) {
                    //设置参数
                    processFilterParams(filter, shaderParams);
                    setFilterParams(configKey, filter);
                    changeTexture2Rotation(filter);
                }
            }

        }

        return filter;
    }

    /**
     * Runs the segment's timed effect on textureId and returns the result, or returns the input
     * unchanged when there is no effect, no filter or playback is outside the window.
     */
    protected int getMediaAEffectProcessTextureId(MediaSegment mediaSegment, int textureId, Map<String, float[]> shaderParams) {
        int curTextureId = textureId;
        MediaAEffect mediaAEffect = mediaSegment.mediaAEffect;
        if (mediaAEffect != null
                && !TextUtils.isEmpty(mediaAEffect.shaderConfigKey)
                && mediaAEffect.duration > 0) {
            String effectConfigKey = mediaAEffect.shaderConfigKey;
            if (!TextUtils.isEmpty(effectConfigKey)) {
                // replace textureId
                ShaderConfig shaderConfig = mShaderConfigMap.get(effectConfigKey);
                // Every slot of the effect config is set to the incoming id even when playback is
                // outside the effect window; only the draw below depends on the window.
                if (shaderConfig.textures != null) {
                    for (MediaTextureData mediaTextureData : shaderConfig.textures) {
                        mediaTextureData.textureId = curTextureId;
                    }
                }

                AEffectFilter filter = mFilterMap.get(effectConfigKey);
                long effectStart = mediaSegment.effectStart > 0 ? mediaSegment.effectStart : mediaSegment.start;
                long effectEnd = mediaSegment.effectEnd > 0 ? mediaSegment.effectEnd : mediaSegment.end;
                if (filter != null
                        && mPlayTime >= effectStart && mPlayTime <= effectEnd) {
                    //设置参数
                    processFilterParams(filter, shaderParams);
                    setFilterParams(effectConfigKey, filter);

                    filter.setEffectParams(mediaAEffect.effectType, effectStart, effectEnd,
                            mediaAEffect.duration, mediaAEffect.repeatMode, mediaAEffect.mediaOneAEffects);

                    int retId = mAEffectFilterGroup.onDraw(curTextureId, filter);
                    if (retId != curTextureId) {
                        curTextureId = retId;
                    }
                }
            }
        }

        return curTextureId;
    }

    protected int processInputSuperposition(MediaTrack mediaTrack, int textureId, Map<String, float[]> shaderParams) {
        int curTextureId = textureId;
        // The header applies only on the first segment and the footer only on the last, for types
        // all and without_trans. Self types are instead appended by processSuperpositionOnTime.
        // With a single segment both apply, header first.
        if (mCurrentIndex == 0 && mediaTrack.superpositionHeader != null &&
                (TextUtils.equals(mediaTrack.superpositionHeader.superpositionType, "all") ||
                        TextUtils.equals(mediaTrack.superpositionHeader.superpositionType, "without_trans"))) {
            AEffectFilter filter = processSuperpositionFilter(mediaTrack.superpositionHeader, shaderParams);
            if (filter != null) {
                int retId = mAEffectFilterGroup.onDraw(curTextureId, filter);
                if (retId != curTextureId) {
                    curTextureId = retId;
                }
            }
        }
        if (mCurrentIndex == mediaTrack.mediaSegments.size() - 1 && mediaTrack.superpositionFooter != null &&
                (TextUtils.equals(mediaTrack.superpositionFooter.superpositionType, "all") ||
                        TextUtils.equals(mediaTrack.superpositionFooter.superpositionType, "without_trans"))) {
            AEffectFilter filter = processSuperpositionFilter(mediaTrack.superpositionFooter, shaderParams);
            if (filter != null) {
                int retId = mAEffectFilterGroup.onDraw(curTextureId, filter);
                if (retId != curTextureId) {
                    curTextureId = retId;
                }
            }
        }

        return curTextureId;

    }

    /**
     * Active when start and end are both 0 or mPlayTime falls within [start, end]. The
     * superposition's texture is processed and its filter is returned undrawn, for the caller to
     * draw or append.
     */
    private AEffectFilter processSuperpositionFilter(MediaSegment mediaSegment, Map<String, float[]> shaderParams) {
        if(mediaSegment != null
                && ((mediaSegment.start == 0 && mediaSegment.end == 0)
                || (mediaSegment.start != mediaSegment.end
                && mPlayTime >= mediaSegment.start && mPlayTime <= mediaSegment.end))){
            return processOtherSegmentEffect(mediaSegment, mediaSegment.textureId, shaderParams);
        }
        return null;
    }

    /**
     * The segment filter runs first and then the timed effect, each drawn immediately on the
     * running texture; unlike processOneTrack, nothing is appended to a list.
     */
    protected int processInputEffect(MediaSegment mediaSegment, int textureId, Map<String, float[]> shaderParams) {
        // input effect filter
        String configKey = mediaSegment.shaderConfigKey;
        int  curTextureId = textureId;
        if (!TextUtils.isEmpty(configKey)) {

            AEffectFilter filter = mFilterMap.get(configKey);
            if (filter != null) {
                //设置参数
                processFilterParams(filter, shaderParams);
                setFilterParams(configKey, filter);

                int retId = mAEffectFilterGroup.onDraw(curTextureId, filter);
                if (retId != curTextureId) {
                    curTextureId = retId;
                }
            }
        }

        // effect filter
        MediaAEffect mediaAEffect = mediaSegment.mediaAEffect;
        if (mediaAEffect != null
                && !TextUtils.isEmpty(mediaAEffect.shaderConfigKey)
                && mediaAEffect.duration > 0) {
            String effectConfigKey = mediaAEffect.shaderConfigKey;
            long effectStart = mediaSegment.effectStart > 0 ? mediaSegment.effectStart : mediaSegment.start;
            long effectEnd = mediaSegment.effectEnd > 0 ? mediaSegment.effectEnd : mediaSegment.end;
            if (!TextUtils.isEmpty(effectConfigKey)
                     && mPlayTime >= effectStart && mPlayTime <= effectEnd) {
                AEffectFilter filter = mFilterMap.get(effectConfigKey);
                if (filter != null) {
                    //设置参数
                    processFilterParams(filter, shaderParams);
                    setFilterParams(effectConfigKey, filter);

                    filter.setEffectParams(mediaAEffect.effectType, effectStart, effectEnd,
                            mediaAEffect.duration, mediaAEffect.repeatMode, mediaAEffect.mediaOneAEffects);

                    int retId = mAEffectFilterGroup.onDraw(curTextureId, filter);
                    if (retId != curTextureId) {
                        curTextureId = retId;
                    }
                }
            }
        }

        return curTextureId;
    }

    protected int processInputLut(MediaSegment segment, int textureId, Map<String, float[]> shaderParams) {
        int curTextureId = textureId;
        //输入lut滤镜
        String configKey = segment.lutConfigKey;
        // The LUT runs only if its config exists and every texture slot is a loaded TEXTURE_LUT
        // texture. A single zero id or a slot of another type clears configKey and skips the LUT
        // for this frame; an empty texture list passes the check.
        if (!TextUtils.isEmpty(configKey)) {

            ShaderConfig shaderConfig = mShaderConfigMap.get(configKey);
            if(shaderConfig == null
                    || shaderConfig.textures == null){
                configKey = "";
            }else{
                for (MediaTextureData mediaTextureData : shaderConfig.textures){
                    if(mediaTextureData.textureId == 0
                            || !TextUtils.equals(mediaTextureData.type, MediaTextureData.TEXTURE_LUT)) {
                        configKey = "";
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(configKey)) {
                AEffectFilter filter = mFilterMap.get(configKey);
                if (filter != null) {
                    //设置参数
                    processFilterParams(filter, shaderParams);
                    setFilterParams(configKey, filter);

                    int retId = mAEffectFilterGroup.onDraw(curTextureId, filter);
                    if (retId != curTextureId) {
                        curTextureId = retId;
                    }
                }
            }
        }

        return curTextureId;
    }

    protected void setFilterParamsByTransition(String configKey, AEffectFilter filter, MediaTransition mediaTransition) {
        // Only multi-input filters receive textures, rotation and the transition window; other
        // filters keep only what processFilterParams set.
        if (filter instanceof AEffectMultiInputFilter) {
            ShaderConfig config = mShaderConfigMap.get(configKey);
            List<Integer> textureIds = new ArrayList<>();
            for (MediaTextureData textureData : config.textures) {
                if (textureData.textureId != 0) {
                    textureIds.add(textureData.textureId);
                }
            }
            ((AEffectMultiInputFilter) filter).setTextures(textureIds);

            changeTexture2Rotation(filter);

            filter.setTransitionParams(mediaTransition.start, mediaTransition.end, mediaTransition.tParams);
        }
    }

    protected void setFilterParams(String configKey, AEffectFilter filter) {
        // Passes the non-zero texture ids in config order, dropping zero slots so later positions
        // shift; for example, slots [5, 0, 9] become [5, 9].
        if (filter instanceof AEffectMultiInputFilter) {
            if(TextUtils.isEmpty(configKey))
                return;

            ShaderConfig config = mShaderConfigMap.get(configKey);
            if (config != null && config.textures != null) {
                List<Integer> textureIds = new ArrayList<>();
                for (MediaTextureData textureData : config.textures) {
                    if (textureData.textureId != 0) {
                        textureIds.add(textureData.textureId);
                    }
                }
                ((AEffectMultiInputFilter) filter).setTextures(textureIds);
            }
        }
    }

    @Override
    public long getPlayPosition() {
        // Returns the time applied by the most recently drained task, or 0 after innerRelease.
        return mPlayTime;
    }

    /**
     * FIFO of state changes queued from any thread and applied only when a frame method drains it.
     */
    private final LinkedList<Runnable> runOnDraw = new LinkedList<>();
    protected void runPendingOnDrawTasks() {
        // The lock is held only while one task is removed, so tasks run unlocked and setters are
        // not blocked by them. Tasks queued during the drain are also run before this frame
        // proceeds.
        while (true) {
            Runnable task;
            synchronized (runOnDraw) {
                if (runOnDraw.isEmpty()) {
                    break;
                }
                task = runOnDraw.removeFirst();
            }
            task.run();
        }
    }

    protected void doInitAEffect() {
        // Filters are built once per initialization and only after both tracks and configs have
        // arrived.
        if (isInitialized || mUpdateMediaTracks == null || mShaderConfigMap == null) {
            return;
        }

        // Puts the default matrix config into the supplied map itself, so the camera pass always
        // has a FILTER_MATRIX filter.
        if (!mShaderConfigMap.containsKey(MediaTrackUtils.FILTER_MATRIX)) {
            mShaderConfigMap.put(MediaTrackUtils.FILTER_MATRIX, ShaderConfig.getDefaultShaderConfig());
        }

        mFilterMap = InnerMediaTrackUtils.buildShaderData(mContext, mShaderConfigMap);

        // Each filter is initialized and sized to mWidth by mHeight.
        for (Map.Entry<String, AEffectFilter> entry : mFilterMap.entrySet()) {
            AEffectFilter filter = entry.getValue();
            filter.init();
            filter.onOutputSizeChanged(mWidth, mHeight);
        }

        // The filter group and its framebuffers are rebuilt here at the current size.
        if(mAEffectFilterGroup != null) {
            mAEffectFilterGroup.destroyFramebuffers();
        }
        mAEffectFilterGroup = new AEffectFilterGroup();
        mAEffectFilterGroup.initFrameBuffers(mWidth, mHeight);

        // Set last, so a failure above leaves the next call free to retry.
        isInitialized = true;
    }


    @Override
    public void release() {
        // Runs directly on the calling thread, not through runOnDraw. Besides the filters it frees
        // the filter group and every ShaderConfig and nulls the config map, so doTracksAEffect
        // returns 0 until initAEffect supplies new configs.
        try {
            if (mAEffectFilterGroup != null) {
                mAEffectFilterGroup.destroyFramebuffers();
                mAEffectFilterGroup = null;
            }

            if (mShaderConfigMap != null) {
                for (Map.Entry<String, ShaderConfig> entry : mShaderConfigMap.entrySet()) {
                    entry.getValue().destroy();
                }
                mShaderConfigMap = null;
            }

            innerRelease();
        } catch (Exception e) {
            log(e.getMessage());
        }
    }

    protected void innerRelease() {
        try {
            // A no-op unless initialized. It frees the filters and resets the play time but keeps
            // the filter group and the configs. mFilterMap becomes null, so frames return 0 until
            // doInitAEffect rebuilds it.
            if (isInitialized) {
                if (mFilterMap != null) {
                    for (Map.Entry<String, AEffectFilter> entry : mFilterMap.entrySet()) {
                        entry.getValue().destroy();
                    }

                    mFilterMap = null;
                }

                mPlayTime = 0;
                isInitialized = false;
            }
        } catch (Exception e) {
            log(e.getMessage());
        }
    }

    protected void processFilterParams(AEffectFilter filter, Map<String, float[]> shaderParams) {
        if(filter == null)
            return;

        // Matrix filters are reset to identity here; only the camera pass in doTracksAEffect sets
        // real matrices, and it does not call this method.
        if (filter instanceof AEffectMatrixFilter) {
            ((AEffectMatrixFilter) filter).setMvpMatrix(OpenGlUtils.IDENTITY_MATRIX);
            ((AEffectMatrixFilter) filter).setTexMatrix(OpenGlUtils.IDENTITY_MATRIX);
        }

        // Order: the filter's own values first, then each caller uniform, so a caller value sent
        // to the same uniform is sent last.
        filter.setFloatValueByKey();

        if(shaderParams != null && shaderParams.size() > 0) {
            for (Map.Entry<String, float[]> item : shaderParams.entrySet()){
                String key = item.getKey();
                float[] value = item.getValue();
                // Uniform locations are looked up by name on every call; a name the program lacks
                // gives -1.
                filter.setFloatArrayValue(GLES20.glGetUniformLocation(filter.getProgram(), key), value, true);
            }
        }

        // Every configured filter receives the current play time, including those outside timed
        // effects.
        filter.setCurrentPlayTime(mPlayTime);
    }

    /**
     * Writes under TAG with an arrow prefix, only in debug mode.
     */
    protected void log(String message) {
        if (mDebug) {
            Log.d(TAG, "---> " + message);
        }
    }

    /**
     * Same as the one-argument form but also passes the exception so its stack trace is logged.
     */
    protected void log(String message, Exception e) {
        if (mDebug) {
            Log.d(TAG, "---> " + message, e);
        }
    }
}
