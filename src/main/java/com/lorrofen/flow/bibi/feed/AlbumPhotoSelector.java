/*
 * Tracks which album photos the user has picked and keeps the adapter's item models in step with
 * that choice. Picked media paths live in an ordered list whose size gives each new pick its
 * 1-based position, and deselecting removes a path and shifts later positions down by one. The cap
 * is 6 minus reservedCount, and reaching it flags every item as at the limit until a photo is
 * deselected. Album loading asks for storage permission first.
 */
package com.lorrofen.flow.bibi.feed;

import android.app.Activity;

import com.lorrofen.flow.data.model.tool.MediaBucket;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.tool.adapter.AlbumPhotoListAdapter;
import com.lorrofen.flow.tool.mvp.model.ItemAlbumPhotoModel;
import com.lorrofen.flow.tool.utils.AlbumPhotoUtils;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.widget.SelectView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class AlbumPhotoSelector {

    private AlbumPhotoListAdapter adapter;
    private List<String> selectedPaths;

    /**
     * Slots already used elsewhere; the cap on new picks is 6 minus this, so 2 reserved leaves
     * room for 4.
     */
    private int reservedCount;

    public AlbumPhotoSelector(AlbumPhotoListAdapter adapter, int reservedCount) {
        this.adapter = adapter;
        this.reservedCount = reservedCount;
        selectedPaths = new ArrayList<>();
    }

    /**
     * Does nothing for a null or finishing activity; if permission is denied the listener is never
     * called, and it is also skipped when no buckets are found.
     */
    public void loadAlbums(Activity activity, final Callback2<List<MediaBucket>> listener) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        PermissionHelper.requestStorage(new PermissionHelper.PermissionResultListener() {
            @Override
            public void onRequestPermissionSuccess() {
                AlbumPhotoUtils.loadBuckets(AlbumListCallback.create(listener), AlbumPhotoUtils.MediaContentType.PICTURE);
            }

            @Override
            public void onRequestPermissionFailure() {

            }
        }, new RxPermissions(activity));
    }

    /**
     * Returns the live list in pick order, not a copy.
     */
    public List<String> getSelectedPaths() {
        return selectedPaths;
    }

    public void toggleSelection(SelectView selectView, ItemAlbumPhotoModel model) {
        if (selectView.isSelected()) {
            //已选中，需要取消选择
            deselectPhoto(model);
        } else {
            selectPhoto(model);
        }
    }

    private void deselectPhoto(ItemAlbumPhotoModel model) {
        String mediaPath = model.getItemMedia().getMediaPath();
        int selectedPosition = model.getSelectedPosition();
        selectedPaths.remove(mediaPath);
        model.setSelected(false);
        model.setSelectedPosition(0);
        adapter.notifyItemChanged(model.getPosition());
        //选中序号在其后的都需要前移一位
        List<ItemAlbumPhotoModel> itemAlbumPhotoModelList = adapter.getData();
        for (int i = 0; i < itemAlbumPhotoModelList.size(); i++) {
            ItemAlbumPhotoModel temp = itemAlbumPhotoModelList.get(i);
            // The deselected model was reset to 0 above, so only picks numbered after it shift:
            // with picks 1, 2, 3, removing 2 turns 3 into 2.
            if (temp.getSelectedPosition() >= selectedPosition) {
                temp.setSelectedPosition(temp.getSelectedPosition() - 1);
                adapter.notifyItemChanged(temp.getPosition());
            }
        }
        updateLargeMaxCount(false);
    }

    private void selectPhoto(ItemAlbumPhotoModel model) {
        //选择的数量未达上限才允许选择
        if (selectedPaths.size() < 6 - reservedCount) {
            String mediaPath = model.getItemMedia().getMediaPath();
            selectedPaths.add(mediaPath);
            model.setSelected(true);
            model.setSelectedPosition(selectedPaths.size());
            adapter.notifyItemChanged(model.getPosition());
            if (selectedPaths.size() == 6 - reservedCount) {
                updateLargeMaxCount(true);
            }
        }
    }

    private void updateLargeMaxCount(boolean enableLargeSelect) {
        for (ItemAlbumPhotoModel itemAlbumPhotoModel : adapter.getData()) {
            itemAlbumPhotoModel.setLargeMaxCount(enableLargeSelect);
        }
        adapter.notifyDataSetChanged();
    }
}
