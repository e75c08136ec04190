/*
 * Keeps an ItemFeedVideoContentPresenter in step with player lifecycle events. Prepare,
 * enter-fullscreen and quit-fullscreen record the active player instance from objects[1] in
 * presenter.standardVideoPlayer. Each callback also updates the presenter's isVideoPlaying or
 * isFullScreen flag and its orientation handling. Mute icons and manager mute state follow
 * QQWMultiVideoManager.getLocalNeedMute, so inline and fullscreen players show the same setting.
 */
package com.lorrofen.flow.video.mvp.presenter;

import com.lorrofen.flow.R;
import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;
import com.daltanex.videoplayer.QQWMultiVideoManager;
import com.daltanex.videoplayer.listener.SampleCallBack;
import com.daltanex.videoplayer.video.StandardFlowVideoPlayer;

class ItemFeedVideoPlayerCallback extends SampleCallBack {
  final ItemFeedVideoContentPresenter presenter;
  final FlowFeedVideoPlayer player;

  ItemFeedVideoPlayerCallback(ItemFeedVideoContentPresenter presenter, FlowFeedVideoPlayer player) {
    super();
    this.presenter = presenter;
    this.player = player;
  }

  @Override
  public void onPrepared(String url, Object... objects) {
    super.onPrepared(url, objects);
    boolean ifCurrentIsFullscreen = this.player.getCurrentPlayer().isIfCurrentIsFullscreen();
    if(this.player.getCurrentPlayer().isIfCurrentIsFullscreen()) {
      // In fullscreen, the inline player is registered as the manager's last listener.
      this.player.getVideoManager().setLastListener(this.player);
    }

    // The objects[1] casts in this class need callers to pass at least two objects with a
    // StandardFlowVideoPlayer at index 1.
    this.presenter.standardVideoPlayer = (StandardFlowVideoPlayer)objects[1];
    this.presenter.isVideoPlaying = true;
    this.presenter.initOrientation(this.player, ifCurrentIsFullscreen);
    // The stored player is cast to FlowFeedVideoPlayer, so only that subclass may arrive here.
    this.presenter.refreshMuteIcon((FlowFeedVideoPlayer)this.presenter.standardVideoPlayer);
  }

  @Override
  public void onQuitFullscreen(String url, Object... objects) {
    super.onQuitFullscreen(url, objects);
    this.presenter.isFullScreen = false;
    this.presenter.standardVideoPlayer = (StandardFlowVideoPlayer)objects[1];
    // The local mute setting is copied into the manager before returning to portrait, so the audio
    // matches the icon set below.
    this.player.getVideoManager().setNeedMute(QQWMultiVideoManager.getLocalNeedMute());
    this.presenter.returnToPortrait();
    this.player.getVoiceView().setImageResource(QQWMultiVideoManager.getLocalNeedMute()?R.drawable.icon_voice_off:R.drawable.icon_voice_on);
  }

  @Override
  public void onEnterFullscreen(String url, Object... objects) {
    super.onEnterFullscreen(url, objects);
    this.player.getVideoManager().setNeedMute(QQWMultiVideoManager.getLocalNeedMute());
    this.presenter.isFullScreen = true;
    this.presenter.standardVideoPlayer = (StandardFlowVideoPlayer)objects[1];
    ((FlowFeedVideoPlayer)this.presenter.standardVideoPlayer).getVoiceView().setImageResource(QQWMultiVideoManager.getLocalNeedMute()?R.drawable.icon_voice_off:R.drawable.icon_voice_on);
    ((FlowFeedVideoPlayer)this.presenter.standardVideoPlayer).getVoiceView().setOnClickListener(VoiceToggleClickListener.create(this));
  }

  @Override
  public void onAutoComplete(String url, Object... objects) {
    super.onAutoComplete(url, objects);
    this.presenter.isVideoPlaying = false;
    // When playback ends, the playing flag is cleared and orientation handling is released.
    this.presenter.releaseOrientation();
  }
}
