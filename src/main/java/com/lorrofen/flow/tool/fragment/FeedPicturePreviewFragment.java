/*
 * Shows a full-screen preview of a feed about to be posted, built from JSON data that the hosting
 * activity received. When that data carries music info, a square surface plays the beat-synced
 * effect over the filtered picture while the song loops; otherwise the filtered picture file is
 * shown as a plain square image. The effect player lives only while the surface exists: it is
 * built on the first surface change after creation, then stopped and released on destruction.
 * Tapping the layout or pressing back finishes the activity with an exit animation.
 */
package com.lorrofen.flow.tool.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrorel.effect.gpufilter.BeatAction;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.AppContextHolder;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.StringUtils2;
import com.lorrofen.flow.common.LayoutInflaterUtils;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.common.json.JsonParser;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.MarqueeHelper;
import com.lorrofen.flow.data.model.common.ItemMusicInfoDataEntity;
import com.lorrofen.flow.filterutils.VideoEffectPlayer;
import com.lorrofen.flow.listener.SurfaceCallbackAdapter;
import com.lorrofen.flow.tool.data.SendFeedInfoData;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Description : 待发Feed的图片预览
 */

public class FeedPicturePreviewFragment extends BaseFragment {

    @Bind(R.id.image_feed_picture)
    FlowImageView imageFeedPicture;
    @Bind(R.id.surfaceView_feed_effect)
    SurfaceView surfaceViewFeedEffect;
    @Bind(R.id.text_feed_music)
    TextView textFeedMusic;
    @Bind(R.id.layout_has_music_preview)
    LinearLayout layoutHasMusicPreview;
    @Bind(R.id.layout_big_preview)
    RelativeLayout layoutBigPreview;

    /**
     * Non-null only between the first surfaceChanged after a surfaceCreated and the next
     * surfaceDestroyed.
     */
    private VideoEffectPlayer effectPlayer;

    /**
     * Set by surfaceCreated and cleared when the effect starts, so each new surface starts the
     * player once even though surfaceChanged can fire repeatedly.
     */
    private boolean surfaceReady;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_big_feed_picture_priview;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);

        // When the host is gone or closing, the bound views are left unpopulated and no listeners
        // are set.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // The activity's intent must carry the preview data as JSON under this key, since every
        // later step reads from the parsed object.
        String sendFeedInfoDataStr = getActivity().getIntent().getStringExtra("key_send_feed_preview_data");
        SendFeedInfoData sendFeedInfoData = JsonParser.getInstance().fromJson(sendFeedInfoDataStr, SendFeedInfoData.class);

        // Music presence alone picks the mode: the two show methods hide each other's view, so
        // exactly one of the picture and the effect layout is visible.
        boolean hasMusic = sendFeedInfoData.getMusicInfoData() != null;
        showBigPicture(sendFeedInfoData, hasMusic);
        showMusicPreview(sendFeedInfoData, hasMusic);

        layoutBigPreview.setOnClickListener(view -> closePreview());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed so the activity closes through closePreview and its exit animation
        // rather than the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePreview();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void showMusicPreview(SendFeedInfoData sendFeedInfoData, boolean hasMusic) {
        layoutHasMusicPreview.setVisibility(hasMusic ? View.VISIBLE : View.GONE);
        if (hasMusic) {
            fitViewToScreen(surfaceViewFeedEffect);
            ItemMusicInfoDataEntity musicInfoDataEntity = sendFeedInfoData.getMusicInfoData();
            textFeedMusic.setText(StringUtils2.getString(R.string.text_feed_music_info, musicInfoDataEntity.getSinger(), musicInfoDataEntity.getMusicName()));
            MarqueeHelper.startMarquee(textFeedMusic);
            surfaceViewFeedEffect.getHolder().addCallback(new SurfaceCallbackAdapter() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    surfaceReady = true;
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    // 只在 surface 创建后启动一次
                    if (surfaceReady && sendFeedInfoData.getMusicInfoData() != null) {
                        // Clearing the flag before starting stops later size changes of the same
                        // surface from creating a second player.
                        surfaceReady = false;
                        startEffect(holder, sendFeedInfoData);
                    }
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // Stops, releases and drops the player, so a recreated surface builds a fresh
                    // one in surfaceChanged.
                    if (effectPlayer != null) {
                        effectPlayer.stop();
                        effectPlayer.release();
                        effectPlayer = null;
                    }
                }
            });
        }
    }

    private void startEffect(SurfaceHolder holder, SendFeedInfoData sendFeedInfoData) {

        List<Double> audioBeatList = sendFeedInfoData.getUploadAudioBeats();
        // Without a surface or any beat timestamps, no player is created and the surface stays
        // blank.
        if (holder == null || CollectionUtils.isEmpty(audioBeatList)) {
            return;
        }
        // Copies the beats into an array that is wrapped as a single-track list; for example,
        // beats [0.5, 1.2] become one Double[2] for createBeatActions.
        Double[] audioBeats = new Double[audioBeatList.size()];
        for (int i = 0; i < audioBeatList.size(); i++) {
            audioBeats[i] = audioBeatList.get(i);
        }
        List<BeatAction> beatActions = VideoEffectPlayer.createBeatActions(Collections.singletonList(audioBeats));
        // The preferred start, converted to milliseconds and narrowed to int, is where music
        // playback begins.
        long musicStartTime = TimeUtils.toMillis(sendFeedInfoData.getMusicInfoData().getPreferStart());
        effectPlayer = new VideoEffectPlayer(AppContextHolder.getContext());
        effectPlayer.prepareMusic(sendFeedInfoData.getDownloadMusicFilePath(), beatActions, (int) musicStartTime);
        effectPlayer.setLoop(true);
        effectPlayer.setPicture(BitmapFactory.decodeFile(sendFeedInfoData.getFilterPicturePath()));
        effectPlayer.setEffectType(sendFeedInfoData.getEffectType());
        effectPlayer.start(holder.getSurface(), () -> {
        });
    }

    private void showBigPicture(SendFeedInfoData sendFeedInfoData, boolean hasMusic) {
        // Used only in the no-music case, where the file at the filtered picture path is loaded
        // into a square view.
        imageFeedPicture.setVisibility(hasMusic ? View.GONE : View.VISIBLE);
        if (!hasMusic) {
            fitViewToScreen(imageFeedPicture);
            imageFeedPicture.load(new File(sendFeedInfoData.getFilterPicturePath()));
        }
    }

    final void closePreview() {
        // The guard keeps a repeated tap or back press from finishing twice; the transition
        // override follows finish so that it sets no enter animation and the top-left exit for
        // this close.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
            getActivity().overridePendingTransition(0, R.anim.close_to_top_left);
        }
    }

    /**
     * 填充布局到屏幕尺寸
     */
    private void fitViewToScreen(View targetLayout) {
        // Both width and height are set to the screen width, which makes the view square; for
        // example, a 1080-pixel-wide screen gives a 1080 by 1080 view.
        ViewGroup.LayoutParams layoutParams = targetLayout.getLayoutParams();
        layoutParams.width = LayoutInflaterUtils.getScreenWidth(AppContextHolder.getContext());
        layoutParams.height = LayoutInflaterUtils.getScreenWidth(AppContextHolder.getContext());
        targetLayout.setLayoutParams(layoutParams);
    }
}
