package com.lorrofen.flow.tool.mvp.presenter;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.mvp.BaseMessageHolder;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.common.ItemMusicInfoDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.mediaplayer.MusicServiceHelper;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.search.mvp.view.ItemMusicDetailInfoView;
import com.lorrofen.flow.tool.adapter.AddMusicDetailAdapter;
import com.lorrofen.flow.tool.mvp.model.ItemAddMusicDetailModel;

/**
 * Music row of the add-music list: name, singer and cover; a tap plays the music and tells the
 * listener it was picked, a tap on the playing row pauses it.
 */
public class AddMusicInfoPresenter extends BaseMessageHolder<ItemMusicDetailInfoView, ItemAddMusicDetailModel> {

    private AddMusicDetailAdapter.MusicSelectListener listener;

    public AddMusicInfoPresenter(ItemMusicDetailInfoView view) {
        super(view);
    }

    public void setListener(AddMusicDetailAdapter.MusicSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(final ItemAddMusicDetailModel model) {
        final ItemMusicInfoDataEntity musicInfo = model.getItemMusicInfoData();
        view.getTextMusicName().setText(musicInfo.getMusicName());
        view.getTextMusicAuthor().setText(musicInfo.getSinger());
        OssManager.getPublicUrl(OssFileServerType.MUSIC_COVER, musicInfo.getCover(),
                url -> ImageLoader2.loadRoundCenterCrop(6, view.getImageMusicCover(), url));
        showPlaying(model.isMusicPlaying());

        view.setOnClickListener(v -> {
            if (model.isMusicPlaying()) {
                MusicServiceHelper.pause();
                model.setMusicPlaying(false);
            } else {
                MusicServiceHelper.play(musicInfo.getMusicId(), OssFileServerType.MUSIC);
                model.setMusicPlaying(true);
                if (listener != null) {
                    listener.onMusicSelected(musicInfo.getMusicId());
                }
            }
            showPlaying(model.isMusicPlaying());
        });
    }

    private void showPlaying(boolean playing) {
        view.getImageAuditionMusic().setImageResource(playing ? R.drawable.icon_audition_pause : R.drawable.icon_audition_music);
    }
}
