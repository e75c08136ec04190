/*
 * Runs when a filter item is chosen in the video editor. The "original picture" entry is applied
 * at once. Any other filter needs its file in a "filter" folder under the cache directory. If that
 * file exists and the fragment finds a filter image for the item's name, that image path is stored
 * on the item and the filter is applied. Otherwise the file is downloaded, and
 * FeedVideoEditFilterDownloadCallback carries on with the item and the target path.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.data.model.filter.FilterDataResponse;
import com.lorrofen.flow.listener.Callback2;
import java.io.File;
import com.lorrofen.flow.download.FileDownloader2;
import com.lorrofen.flow.filterutils.util.FilePathChecker;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import android.text.TextUtils;

final class FeedVideoEditFilterItemListener implements Callback2 {
    private final FeedVideoEditFragment fragment;

    private FeedVideoEditFilterItemListener(FeedVideoEditFragment feedVideoEditFragment) {
        this.fragment = feedVideoEditFragment;
    }

    public static Callback2 create(FeedVideoEditFragment feedVideoEditFragment) {
        return new FeedVideoEditFilterItemListener(feedVideoEditFragment);
    }

    @Override
    public void call(Object obj) {
        // The cast throws ClassCastException for anything but a FilterItemModel; a null passes the
        // cast but then fails on getName.
        FilterDataResponse.FilterItemModel selected = (FilterDataResponse.FilterItemModel) obj;
        // The original entry is recognised only by its name matching the localized string, so it
        // needs no file.
        if (TextUtils.equals(selected.getName(), ResourceUtils.getString(R.string.text_origin_picture))) {
            this.fragment.clipInfo.setFilterItemModel(selected);
            this.fragment.previewPresenter.applyFilter(this.fragment.vlogEditManager, selected);
        } else {
            String fileUrl = selected.getFile();
            String downloadName = FilePathChecker.getFileName(fileUrl);
            String filterDirPath = FilePathChecker.getCacheDirectory(this.fragment.getContext()) + File.separator + "filter";
            File filterDir = new File(filterDirPath);
            // The result of mkdirs is ignored. If the folder can't be made, the exists check below
            // fails and the download path is taken.
            if (!filterDir.exists()) {
                filterDir.mkdirs();
            }
            // The download target and the lookup path come from the same helper applied to the
            // same URL, so a finished download lands where the next lookup checks.
            String downloadPath = filterDirPath + File.separator + downloadName;
            String fileName = FilePathChecker.getFileName(fileUrl);
            String filterPath = filterDirPath + File.separator + fileName;
            File filterFile = new File(filterPath);
            // A non-empty result from findFilterImage is what marks a cached file as usable. An
            // existing file with no matching image is downloaded again.
            if (filterFile.exists() && !TextUtils.isEmpty(this.fragment.findFilterImage(filterFile, selected.getName()))) {
                if (!TextUtils.isEmpty(filterPath)) {
                    selected.setFilterImagePath(this.fragment.findFilterImage(filterFile, selected.getName()));
                }
                this.fragment.clipInfo.setFilterItemModel(selected);
                this.fragment.previewPresenter.applyFilter(this.fragment.vlogEditManager, selected);
            } else {
                // Makes sure the target's parent folder exists before the download begins.
                filterFile.getParentFile().mkdirs();
                FileDownloader2.getInstance().download(fileUrl, downloadPath,
                        new FeedVideoEditFilterDownloadCallback(this.fragment, selected, filterPath));
            }
        }
    }
}
