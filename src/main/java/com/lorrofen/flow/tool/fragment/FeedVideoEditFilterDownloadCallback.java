package com.lorrofen.flow.tool.fragment;

import android.text.TextUtils;

import com.baidu.bdtask.framework.utils.UiThreadUtil;
import com.baidu.ugc.utils.FileUtils;
import com.lorrofen.flow.data.model.filter.FilterDataResponse;
import com.lorrofen.flow.download.FileDownloader2;

import java.io.File;

/**
 * Download of one filter package for the video edit screen: the zip is unpacked into filterPath,
 * and once its image is found the filter is marked downloaded (state 2), kept on the clip and
 * applied to the preview. A failed download or unpack puts the row back to not downloaded.
 */
final class FeedVideoEditFilterDownloadCallback implements FileDownloader2.DownloadCallback {

    private final FeedVideoEditFragment fragment;
    private final FilterDataResponse.FilterItemModel model;
    private final String filterPath;

    FeedVideoEditFilterDownloadCallback(FeedVideoEditFragment fragment, FilterDataResponse.FilterItemModel model, String filterPath) {
        this.fragment = fragment;
        this.model = model;
        this.filterPath = filterPath;
    }

    @Override
    public void onStart() {
        UiThreadUtil.runOnUiThread(() -> fragment.filterPresenter.updateFilterState(model, 1));
    }

    @Override
    public void onSuccess(String path) {
        try {
            FileUtils.unzipFile(new File(path), filterPath);
            String filterImage = fragment.findFilterImage(new File(filterPath), model.getName());
            if (TextUtils.isEmpty(filterImage)) {
                onFailure2();
                return;
            }
            model.setFilterImagePath(filterImage);
            UiThreadUtil.runOnUiThread(() -> {
                fragment.filterPresenter.updateFilterState(model, 2);
                fragment.clipInfo.setFilterItemModel(model);
                fragment.previewPresenter.applyFilter(fragment.vlogEditManager, model);
            });
        } catch (Exception e) {
            onFailure2();
        }
    }

    @Override
    public void onFailure2() {
        UiThreadUtil.runOnUiThread(() -> fragment.filterPresenter.updateFilterState(model, 0));
    }
}
