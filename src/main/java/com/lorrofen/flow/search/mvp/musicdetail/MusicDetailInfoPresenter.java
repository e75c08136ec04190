/*
 * Binds the music info card of a music detail screen: name, singer and cover, plus an audition
 * button that plays, pauses or resumes the track through MusicServiceHelper. The click handler and
 * updatePlayState share canStartPlay and the wake lock. A tap starts fresh playback only while
 * canStartPlay is true, and updatePlayState, given a player state, sets the button icon and resets
 * that flag. A screen-bright wake lock is taken when audio starts or resumes and released on pause
 * or completion.
 */
package com.lorrofen.flow.search.mvp.musicdetail;

import android.content.Context;
import android.os.PowerManager;
import android.support.v7.widget.RecyclerView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.event.PlayMusicStateEvent;
import com.lorrofen.flow.data.model.common.ItemMusicInfoDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.mediaplayer.MusicServiceHelper;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.search.mvp.model.ItemMusicDetailInfoModel;
import com.lorrofen.flow.search.mvp.view.ItemMusicDetailInfoView;

public class MusicDetailInfoPresenter extends BasePresenter<ItemMusicDetailInfoView, ItemMusicDetailInfoModel> {
    /**
     * Cleared by the tap that starts playback and set back only in updatePlayState.
     */
    boolean canStartPlay = true;//每次只能点击一次开始播放

    /**
     * Null until the first acquire; each acquire replaces it with a new lock.
     */
    private PowerManager.WakeLock wakeLock;

    public MusicDetailInfoPresenter(ItemMusicDetailInfoView view) {
        super(view);
    }

    @Override
    public void bind(final ItemMusicDetailInfoModel model) {
        final ItemMusicInfoDataEntity searchMusicInfo = model.getSearchMusicInfo();
        // The cast requires this item view to sit inside a RecyclerView; top and bottom margins
        // are then set to 16 dp each.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        lp.bottomMargin = ViewUtils.dpToPxFromApp(16);
        lp.topMargin = ViewUtils.dpToPxFromApp(16);
        view.setLayoutParams(lp);

        view.getTextMusicName().setText(searchMusicInfo.getMusicName());
        view.getTextMusicAuthor().setText(searchMusicInfo.getSinger());

        // The cover's public URL arrives through a callback, and the image is loaded there with
        // rounding argument 6 and center crop.
        OssManager.getPublicUrl(OssFileServerType.MUSIC_COVER, searchMusicInfo.getCover(),
                needPublicUrl -> ImageLoader2.loadRoundCenterCrop(6,
                        view.getImageMusicCover(), needPublicUrl));

        view.getImageAuditionMusic().setOnClickListener((v) -> {
            // The icon is chosen from the state before the toggle, so a playing track switches to
            // the audition icon and a stopped one to the pause icon.
            view.getImageAuditionMusic().setImageResource(MusicServiceHelper.isPlaying() ? R.drawable.icon_audition_music : R.drawable.icon_audition_pause);
            // Three cases: if playing, pause and release the lock; if not playing but a start was
            // already requested, resume and acquire; otherwise start playback of this music id.
            if (MusicServiceHelper.isPlaying() || !this.canStartPlay) {
                if (MusicServiceHelper.isPlaying()) {
                    MusicServiceHelper.pause();
                    releaseWakeLock();
                } else {
                    MusicServiceHelper.resume();
                    acquireWakeLock();
                }
            } else {
                // Cleared before play so that a second tap arriving before any state update
                // resumes the track instead of starting it again.
                this.canStartPlay = false;
                MusicServiceHelper.play(searchMusicInfo.getMusicId(), OssFileServerType.MUSIC);
                acquireWakeLock();
            }
        });
    }

    public void updatePlayState(PlayMusicStateEvent.State state) {
        // Every state except PAUSE and COMPLETE counts as playing.
        boolean isPlay = state != PlayMusicStateEvent.State.PAUSE && state != PlayMusicStateEvent.State.COMPLETE;
        view.getImageAuditionMusic().setImageResource(isPlay ? R.drawable.icon_audition_pause : R.drawable.icon_audition_music);
        // Reset on every state, so after COMPLETE a tap with nothing playing goes back to the play
        // branch and starts the track from the beginning.
        this.canStartPlay = true;

        if (isPlay) {
            acquireWakeLock();
        } else {
            releaseWakeLock();
        }
    }

    /**
     * Each call releases the earlier lock before it creates a new one and replaces the field, so
     * releaseWakeLock always reaches the lock that is held.
     */
    final void acquireWakeLock() {
        // The power service comes from the ContextHolder context, not from the view's context.
        PowerManager pm = (PowerManager) ContextHolder.getContext().getSystemService(Context.POWER_SERVICE);

        if (pm != null) {
            releaseWakeLock();
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "wakeLock");
            // 参数是false的话，只会调用一次release(),当创建了lock次数多个，调用一次release()就会全部释放
            wakeLock.setReferenceCounted(false);
            // 超时后自动释放
            wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
        }
    }

    /**
     * The null check makes a release before any acquire do nothing.
     */
    final void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
        }
    }
}
