package com.lorrofen.flow.tool.mvp.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.mvp.BaseMessageHolder;
import com.lorrofen.flow.data.model.common.ItemMusicInfoDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.download.FileDownloader2;
import com.lorrofen.flow.filterutils.util.FilePathChecker;
import com.lorrofen.flow.mediaplayer.MusicServiceHelper;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.tool.activity.FeedPictureEffectActivity;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.ItemAddMusicConfirmModel;
import com.lorrofen.flow.tool.mvp.view.ItemSelectMusicConfirmView;
import com.lorrofen.flow.utils.ActivityLauncher;

import java.io.File;

/**
 * Confirm row below the picked music: a tap stops the audition, keeps the music in the history,
 * downloads it for the feed and opens the picture effect screen with the feed data.
 */
public class AddMusicConfirmPresenter extends BaseMessageHolder<ItemSelectMusicConfirmView, ItemAddMusicConfirmModel> {

    private static final int REQUEST_CODE_PICTURE_EFFECT = 1;

    public AddMusicConfirmPresenter(ItemSelectMusicConfirmView view) {
        super(view);
    }

    @Override
    public void bind(final ItemAddMusicConfirmModel model) {
        view.setOnClickListener(v -> {
            view.setEnabled(false);
            MusicServiceHelper.stop();
            ItemMusicInfoDataEntity musicInfo = model.getMusicInfoData();
            SendFeedInfoData sendFeedInfoData = model.getSendFeedInfoData();
            FlowApplication.getSharedPreferenceProvider().getMusicHistoryRecordDataProvider().addItemMusicToHistoryRecord(musicInfo);
            sendFeedInfoData.setMusicInfoData(musicInfo);
            String musicDir = FilePathChecker.getCacheDirectory(view.getContext()) + File.separator + "music";
            new File(musicDir).mkdirs();
            String musicPath = musicDir + File.separator + musicInfo.getMusicId();
            OssManager.getPrivateUrl(OssFileServerType.MUSIC, musicInfo.getMusicId(),
                    url -> FileDownloader2.getInstance().download(url, musicPath, new FileDownloader2.DownloadCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String path) {
                            view.post(() -> {
                                view.setEnabled(true);
                                sendFeedInfoData.setDownloadMusicFilePath(path);
                                openPictureEffect(sendFeedInfoData);
                            });
                        }

                        @Override
                        public void onFailure2() {
                            view.post(() -> {
                                view.setEnabled(true);
                                ToastUtils.show(ResourceUtils.getString(R.string.http_request_failed));
                            });
                        }
                    }));
        });
    }

    private void openPictureEffect(SendFeedInfoData sendFeedInfoData) {
        if (!(view.getContext() instanceof Activity) || ((Activity) view.getContext()).isFinishing()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_send_feed_info", JsonUtils.getPlainGson().toJson(sendFeedInfoData));
        ActivityLauncher.startActivityForResult((Activity) view.getContext(), FeedPictureEffectActivity.class, bundle,
                REQUEST_CODE_PICTURE_EFFECT);
    }
}
