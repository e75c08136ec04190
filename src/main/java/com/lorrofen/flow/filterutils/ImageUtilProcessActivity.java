/*
 * A demo screen that plays an image through GlitchEngine onto a SurfaceView, with a music track.
 * onResume creates the engine and loads a still image from external storage. The surface callback
 * starts playback once the surface has been created and sized, and onPause releases the engine. In
 * the background, onCreate installs filters and unpacks a bundled zip from assets onto external
 * storage. The engine field is shared with a delayed seek thread, so both releaseEngine and that
 * thread synchronize on the activity.
 */
package com.lorrofen.flow.filterutils;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.glcore.util.FileUtil;
import com.core.glcore.util.Log4Cam;
import com.valrorel.effect.ImageMediaUtils;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.filterutils.media.filter.CopyAssetsToApp;
import com.lorrofen.flow.filterutils.util.TaskScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class ImageUtilProcessActivity extends FullScreenActivity {

    ImageView cameraSwitch;

    ImageView flash;

    ImageView camera;

    ImageView filterChoose;

    ImageView cancel;

    ImageView focus;

    TextView recordTime;

    TextView testGesture;

    TextView finishRecord;

    TextView backDelete;

    TextView fpsInfo;

    /**
     * Replaced on every resume with a fresh draft that carries its own video path.
     */
    private VideoDraft draft;

    private ViewPager viewPager;
    private Bitmap imageBitmap;
    private Bitmap textBitmap;
    /**
     * Non-null only between prepareEngine in onResume and releaseEngine in onPause. The surface
     * callbacks check it for null before using it.
     */
    private GlitchEngine glitchEngine;
    private ProgressDialog progressDialog;
    private boolean recording = false;
    /**
     * Set from the KEY_USE_LINK intent extra. When it is true, findViews makes the surface a
     * square as wide as the screen.
     */
    private boolean useLink = false;

    /**
     * Together with surfaceHeight, sets the fixed buffer size applied to the surface holder before
     * playback starts, independent of the view's on-screen size.
     */
    private int surfaceWidth = 1080;

    private int surfaceHeight = 1080;

    TextView debugDrawPoint;
    TextView facerigStatus;
    TextView resetFace;

    SurfaceView surfaceView;
    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        // True from surfaceCreated until playback has been started once, so later size changes on
        // the same surface do not restart playback.
        boolean surfaceReady = false;

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceReady = true;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log4Cam.i("tester Surface Changed:" + width + " H:" + height);
            // Playback needs both an engine and a freshly created surface. If releaseEngine has
            // already nulled the engine, nothing starts here.
            if (glitchEngine != null) {
                if (surfaceReady) {

                    // The beat list is deserialized from a file on external storage. If reading or
                    // casting throws, the music is set without beats instead, so playback still
                    // starts.
                    try {
                        List testBeat = (List) Serializer.deserialize(FileUtil.getFileContents("/sdcard/testerbeats.txt"));
                        glitchEngine.setMusic("/sdcard/tester.mp3", testBeat);
                    } catch (Exception e) {
                        Log.e("tester", e.getLocalizedMessage());
                        glitchEngine.setMusic("/sdcard/tester.mp3");
                    }
                    glitchEngine.setGlitchEnabled(true);
                    // The holder's buffer is fixed to 1080 by 1080 before the surface is handed to
                    // startPlay.
                    holder.setFixedSize(surfaceWidth, surfaceHeight);
                    glitchEngine.setFilterType(FlowFilters.FilterType.FT_GLITCH);
                    glitchEngine.startPlay(holder.getSurface(), new ImageMediaUtils.MusicPlayFinishedCallback() {
                        @Override
                        public void onFinished() {
                        }
                    });
                    Log4Cam.i("tester SurfaceChanged time:" + System.currentTimeMillis());
                    surfaceReady = false;

                    // The engine is captured so the delayed seek can tell whether it has since
                    // been released or replaced.
                    final GlitchEngine playingEngine = glitchEngine;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // After 30 seconds, the thread seeks to 50000 only while holding
                                // the activity lock and only if the field still refers to the
                                // captured engine. releaseEngine takes the same lock, so the seek
                                // cannot race with release or reach a newer engine.
                                Thread.sleep(30000);
                                synchronized (ImageUtilProcessActivity.this) {
                                    if (glitchEngine == playingEngine) {
                                        playingEngine.seekTo(50000);
                                    }
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Stops playback when the surface goes away. Releasing the engine itself is left to
            // onPause.
            if (glitchEngine != null) {
                glitchEngine.stop();
            }
        }


    };
    private int screenWidth = 0;

    /**
     * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here.
     */
    private static void copyStream(InputStream in, OutputStream out)
            throws IOException {
        byte[] buffer = new byte[1024];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    /**
     * screenWidth is read only once. The engine and its image are created only when no engine
     * exists, so a resume after a release builds a new engine and a repeated call does nothing.
     */
    private void prepareEngine() {
        if (screenWidth == 0) {
            screenWidth = getResources().getDisplayMetrics().widthPixels;
        }
        if (glitchEngine == null) {
            glitchEngine = new GlitchEngine(this);
            // If the file is missing or cannot be decoded, decodeFile returns null, and that null
            // is passed to setImage.
            imageBitmap = BitmapFactory.decodeFile("/sdcard/test.jpg");
            glitchEngine.setImage(imageBitmap);
        }
    }

    private void releaseEngine() {
        // Nulling the field under the lock is what the delayed seek thread checks, so it never
        // seeks a released engine.
        synchronized (this) {
            if (glitchEngine != null) {
                glitchEngine.release();
                glitchEngine = null;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_demo);
        // Only the extra value 1 enables the square-surface layout. An absent extra or any other
        // value leaves useLink false.
        useLink = getIntent().getIntExtra("KEY_USE_LINK", 0) == 1;
        findViews();
        setListeners();
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        surfaceView.getHolder().addCallback(surfaceCallback);

        // Filter installation and zip unpacking are disk work, so they are handed to TaskScheduler
        // instead of running inline in onCreate.
        TaskScheduler.execute(2, new Runnable() {
            @Override
            public void run() {
                CopyAssetsToApp.installLightRoomFilters();
                unzipAsset("the1895.zip");
            }
        });
    }

    /**
     * Copies the named asset to the external storage root, decompresses it there, and deletes the
     * zip afterwards. A stale copy is deleted first so the copy starts from a new file. A null
     * name does nothing, and a decompress failure is only printed, which leaves the zip in place.
     */
    private void unzipAsset(String fileName) {
        if (fileName != null) {
            String zipPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + fileName;
            if (FileUtil.exist(zipPath))
                FileUtil.deleteFile(zipPath);
            copyAsset(fileName, zipPath);
            try {
                FileUtil.ZipUtil.decompress(zipPath);
                if (FileUtil.exist(zipPath))
                    FileUtil.deleteFile(zipPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the parent directories and the target file if needed, then streams the asset into
     * it. An IOException from opening the asset or creating the file is logged, and the copy is
     * skipped.
     */
    private void copyAsset(String fileName, String zipPath) {
        InputStream is = null;
        try {
            is = getResources().getAssets().open(fileName);
            File dir = new File(zipPath).getParentFile();
            if (!dir.exists())
                dir.mkdirs();
            File saveTo = new File(zipPath);
            if (!saveTo.exists())
                saveTo.createNewFile();
            copyToFile(is, saveTo);
        } catch (IOException e) {
            Log.e("tester", "Exception:" + e.getLocalizedMessage());
        }

    }

    /**
     * Closes both the input and output streams in finally, so the caller's asset stream is
     * consumed and closed here even when writing fails.
     */
    private void copyToFile(InputStream in, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            copyStream(in, out);
            out.flush();
        } catch (IOException e) {
            Log.e("tester", "Exception:" + e.getLocalizedMessage());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                Log.e("tester", "Exception:" + e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, by which point the TextView has been laid out. A new text
        // bitmap is built each time and handed to the engine only if an engine exists.
        textBitmap = TextStyler.createTextBitmap("歌手---林俊杰", (TextView) findViewById(R.id.textview));
        if (glitchEngine != null) {
            glitchEngine.setTextBitmap(textBitmap);
        }
    }


    private void findViews() {
        testGesture = (TextView) findViewById(R.id.test_gesture);
        camera = (ImageView) findViewById(R.id.cam);
        cameraSwitch = (ImageView) findViewById(R.id.cam_switch);
        flash = (ImageView) findViewById(R.id.flash);
        filterChoose = (ImageView) findViewById(R.id.filter_choose);
        cancel = (ImageView) findViewById(R.id.cancel);
        recordTime = (TextView) findViewById(R.id.record_time);
        finishRecord = (TextView) findViewById(R.id.finish_record);
        backDelete = (TextView) findViewById(R.id.back_delete);
        debugDrawPoint = (TextView) findViewById(R.id.debug_drawpoint);
        facerigStatus = (TextView) findViewById(R.id.tv_facerig_status);
        resetFace = (TextView) findViewById(R.id.tv_reset_face);
        focus = (ImageView) findViewById(R.id.focus);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        fpsInfo = (TextView) findViewById(R.id.fpsInfo);
        // In link mode, the surface's layout params are replaced with RelativeLayout ones sized to
        // the screen width in both dimensions.
        if (useLink) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewUtils.getScreenWidth(this), ViewUtils.getScreenWidth(this));
            surfaceView.setLayoutParams(layoutParams);
        }

    }

    private void setListeners() {
        finishRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog = new ProgressDialog(ImageUtilProcessActivity.this);
                progressDialog.show();
            }
        });
        testGesture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        filterChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The camera button toggles between starting and stopping a recording, based on
                // the recording flag.
                if (recording) {
                    stopRecord();
                } else {
                    startRecord();
                }
            }
        });
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

    }

    private void startRecord() {
        // The flag guard means repeated calls start recording only once. A null path is passed to
        // startRecording.
        if (!recording) {
            recording = true;
            glitchEngine.startRecording((String) null);
        }
    }

    private void stopRecord() {
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Releasing here pairs with prepareEngine in onResume, so each resume starts with a new
        // engine.
        releaseEngine();

    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    protected void onResume() {
        // The engine is prepared before super.onResume, so glitchEngine is non-null by the time
        // the surface callbacks check it.
        prepareEngine();
        super.onResume();
        // Every resume creates a new draft and gives it a newly generated video path.
        draft = VideoDraft.generateDraft();
        draft.setVideoPath(draft.generateVideoPath(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
