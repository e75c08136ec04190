package com.baidu.ugc.editvideo.record.source.multimedia;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.baidu.minivideo.effect.core.vlogedit.MediaTrack;
import com.baidu.minivideo.effect.core.vlogedit.MediaTrackConfig;
import com.baidu.minivideo.effect.core.vlogedit.ShaderConfig;
import com.baidu.ugc.editvideo.data.MultiMediaData;
import com.baidu.ugc.editvideo.record.processor.adapter.MultiMediaDataSourceViewAdapter;
import com.baidu.ugc.editvideo.record.source.OnMultiMediaCaptureListener;
import com.baidu.ugc.editvideo.record.source.multimedia.utils.MultiDataSourceUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the clips of an edit one after another, each within its start and end (milliseconds),
 * into the surface of the preview view joined through the adapter, and keeps the edit's state:
 * clips, volume, filter, tracks and shader settings, which exportConfigJson writes out.
 *
 * Device edge: on a device the frames go through OpenGL ES, where the filter and the effect tracks
 * are drawn. Here a MediaPlayer plays each clip straight into the surface, so the filter is kept
 * (and exported) but not drawn.
 */
public class VlogEditManager implements SurfaceHolder.Callback {

    private final MultiMediaDataSourceViewAdapter dataSourceAdapter;
    private final List<MultiMediaData> inputMultiMediaData = new ArrayList<>();
    private final List<MediaTrack> multiMediaDataTrack = new ArrayList<>();
    private final List<MediaTrack> updateMediaTracks = new ArrayList<>();
    private final Map<String, ShaderConfig> shaderConfigMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private int frameRate = 30;
    private boolean looping;
    private int audioChangeType;
    private float filterStrength;
    private String filterPath;

    private IMultiMediaPreparedListener preparedListener;
    private MultiMediaTimelineUpdateListener timelineUpdateListener;
    private MultiMediaStateEventListener stateEventListener;

    private MediaPlayer player;
    private SurfaceHolder surfaceHolder;
    private int currentIndex;
    private boolean prepared;
    private boolean playing;
    private long pendingClipTime;

    private final Runnable timelineTick = new Runnable() {
        @Override
        public void run() {
            onTimelineTick();
        }
    };

    public VlogEditManager(MultiMediaDataSourceViewAdapter dataSourceAdapter) {
        this.dataSourceAdapter = dataSourceAdapter;
        dataSourceAdapter.setSourceCallback(this);
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setAudioChangeType(int audioChangeType) {
        this.audioChangeType = audioChangeType;
    }

    /**
     * Replaces the clips, rebuilds the input track and prepares the first clip.
     */
    public void setMultiMediaData(List<MultiMediaData> multiMediaData) {
        if (multiMediaData != inputMultiMediaData) {
            inputMultiMediaData.clear();
            if (multiMediaData != null) {
                inputMultiMediaData.addAll(multiMediaData);
            }
        }
        // The effect tracks stay; only the input track is rebuilt from the new clips.
        MultiDataSourceUtil.buildMultiMediaDataSource(inputMultiMediaData, null, multiMediaDataTrack,
                updateMediaTracks, shaderConfigMap, new ArrayList<>(updateMediaTracks), null);
        preparePlayer(0);
    }

    public List<MultiMediaData> getInputMultiMediaData() {
        return inputMultiMediaData;
    }

    public MultiMediaData getMultiMediaData(int index) {
        return index >= 0 && index < inputMultiMediaData.size() ? inputMultiMediaData.get(index) : null;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public List<MediaTrack> getMultiMediaDataTrack() {
        return multiMediaDataTrack;
    }

    public List<MediaTrack> getUpdateMediaTracks() {
        return updateMediaTracks;
    }

    public Map<String, ShaderConfig> getShaderConfigMap() {
        return shaderConfigMap;
    }

    /** The tracks and shader settings as a MediaTrackConfig in JSON, under the given name. */
    public String exportConfigJson(String name) {
        MediaTrackConfig config = new MediaTrackConfig();
        config.id = name;
        config.name = name;
        config.mediaTracks = updateMediaTracks;
        config.shaderConfigMapDebug = shaderConfigMap;
        return new Gson().toJson(config);
    }

    /** The filter image (a lookup table) and its strength, 0 for none. */
    public void setFilter(float strength, String filterPath) {
        this.filterStrength = strength;
        this.filterPath = filterPath;
    }

    public float getVolume(int index) {
        MultiMediaData data = getMultiMediaData(index);
        return data == null ? 0.0f : data.volume;
    }

    public void setVolume(float volume) {
        for (MultiMediaData data : inputMultiMediaData) {
            data.volume = volume;
        }
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    public void setPreparedListener(IMultiMediaPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setMultiMediaTimelineUpdateListener(MultiMediaTimelineUpdateListener listener, boolean onMainThread) {
        this.timelineUpdateListener = listener;
    }

    public void setMultiMediaStateEventListener(MultiMediaStateEventListener stateEventListener) {
        this.stateEventListener = stateEventListener;
    }

    public void start() {
        playing = true;
        if (player != null && prepared) {
            player.start();
            mainHandler.removeCallbacks(timelineTick);
            mainHandler.post(timelineTick);
        }
    }

    public void pause() {
        playing = false;
        mainHandler.removeCallbacks(timelineTick);
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Seeks to a time of the edit's timeline in milliseconds, switching to the clip that holds it.
     */
    public void seek(long timeMs) {
        int index = 0;
        long clipTime = timeMs;
        while (index < inputMultiMediaData.size() - 1 && clipTime >= clipDuration(index)) {
            clipTime -= clipDuration(index);
            index++;
        }
        if (index != currentIndex) {
            int oldIndex = currentIndex;
            preparePlayer(index);
            if (stateEventListener != null) {
                stateEventListener.onIndexChanged(oldIndex, index);
            }
        }
        MultiMediaData data = getMultiMediaData(currentIndex);
        if (player != null && prepared && data != null) {
            player.seekTo((int) (data.start + clipTime));
        } else {
            pendingClipTime = clipTime;
        }
    }

    /**
     * Takes the frame of the clip at timeUs (microseconds of its file), scaled to fit in
     * width x height, and hands it to the listener when one is given.
     */
    public void captureVideoCover(int index, long timeUs, int width, int height,
                                  OnMultiMediaCaptureListener listener) {
        MultiMediaData data = getMultiMediaData(index);
        if (data == null || listener == null) {
            return;
        }
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(data.path);
            frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (frame == null) {
            return;
        }
        float scale = Math.min((float) width / frame.getWidth(), (float) height / frame.getHeight());
        if (scale < 1f) {
            frame = Bitmap.createScaledBitmap(frame, Math.round(frame.getWidth() * scale),
                    Math.round(frame.getHeight() * scale), true);
        }
        listener.onCapture(frame);
    }

    public void onResume() {
    }

    public void onPause() {
        pause();
    }

    public void onDestroy() {
        pause();
        releasePlayer();
        dataSourceAdapter.setSourceCallback(null);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (player != null) {
            player.setDisplay(holder);
        } else {
            preparePlayer(currentIndex);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }

    private long clipDuration(int index) {
        MultiMediaData data = inputMultiMediaData.get(index);
        return Math.max(0, data.end - data.start);
    }

    /**
     * Opens the clip at index; a player is made only while the preview's surface exists, as the
     * clips are played for the preview alone.
     */
    private void preparePlayer(int index) {
        releasePlayer();
        currentIndex = index;
        pendingClipTime = 0;
        final MultiMediaData data = getMultiMediaData(index);
        if (data == null || surfaceHolder == null) {
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(data.path);
            player.setDisplay(surfaceHolder);
            player.setVolume(data.volume, data.volume);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    mp.seekTo((int) (data.start + pendingClipTime));
                    if (preparedListener != null) {
                        preparedListener.onPrepared();
                    }
                    if (playing) {
                        start();
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    onClipEnd();
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            releasePlayer();
        }
    }

    private void releasePlayer() {
        mainHandler.removeCallbacks(timelineTick);
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void onTimelineTick() {
        if (player == null || !prepared || !playing) {
            return;
        }
        MultiMediaData data = getMultiMediaData(currentIndex);
        long position = player.getCurrentPosition();
        if (data != null && data.end > data.start && position >= data.end) {
            onClipEnd();
            return;
        }
        if (timelineUpdateListener != null) {
            long before = 0;
            long total = 0;
            for (int i = 0; i < inputMultiMediaData.size(); i++) {
                if (i < currentIndex) {
                    before += clipDuration(i);
                }
                total += clipDuration(i);
            }
            timelineUpdateListener.onTimelineUpdate(before + position - (data == null ? 0 : data.start), total);
        }
        mainHandler.postDelayed(timelineTick, 1000L / Math.max(1, frameRate));
    }

    /** Goes on to the next clip, or at the last one loops or ends the playback. */
    private void onClipEnd() {
        if (currentIndex < inputMultiMediaData.size() - 1) {
            int oldIndex = currentIndex;
            preparePlayer(oldIndex + 1);
            if (stateEventListener != null) {
                stateEventListener.onIndexChanged(oldIndex, currentIndex);
            }
            return;
        }
        if (looping) {
            if (stateEventListener != null) {
                stateEventListener.onLoop();
            }
            seek(0);
            start();
            return;
        }
        pause();
        if (stateEventListener != null) {
            stateEventListener.onPlayEnd();
        }
    }
}
