/*
 * Binds one music search result. The name and the singer both go through highlightKeyword with the
 * search key in mid_blue. The cover URL is resolved through OssManager's public URL call and
 * loaded with 6dp image options. A tap opens MusicFeedDetailActivity for the track's id.
 */
package com.lorrofen.flow.search.mvp.musicdetail;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.options.ImageOptions;
import com.lorrofen.flow.commonui.image.options.defaults.DefaultImageOptions;
import com.lorrofen.flow.data.model.common.ItemMusicInfoDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.search.activity.MusicFeedDetailActivity;
import com.lorrofen.flow.search.mvp.model.SearchMusicCommonModel;
import com.lorrofen.flow.search.mvp.view.ItemSearchMusicView;

public class SearchMusicPresenter extends BasePresenter<ItemSearchMusicView, SearchMusicCommonModel> {
    public SearchMusicPresenter(ItemSearchMusicView musicView) {
        super(musicView);
    }

    @Override
    public void bind(final SearchMusicCommonModel model) {
        final ItemMusicInfoDataEntity musicInfoData = model.getSearchMusicInfo();
        view.getTextMusicName().setText(ResourceUtils.highlightKeyword(musicInfoData.getMusicName(), model.getSearchKey(), R.color.mid_blue));
        view.getTextMusicSinger().setText(ResourceUtils.highlightKeyword(musicInfoData.getSinger(), model.getSearchKey(), R.color.mid_blue));

        // The cover loads inside the URL callback, so it appears only after the URL resolves; the
        // 6dp value is converted to pixels for the current density before it is passed to
        // DefaultImageOptions.
        OssManager.getPublicUrl(OssFileServerType.MUSIC_COVER, musicInfoData.getCover(),
                (remoteUrl) -> view.getImageMusicCover().load(remoteUrl, new ImageOptions[]{new DefaultImageOptions(ViewUtils.dpToPxFromApp(6f))}));
        view.setOnClickListener(v -> {
            MusicFeedDetailActivity.start(view.getContext(), musicInfoData.getMusicId());
        });
    }
}
