/*
 * Supplies the album photo grid: createItemHolder inflates an ItemAlbumPhotoView for each cell,
 * and createItemBinder wraps it in an AlbumPhotoPresenter that receives the adapter's
 * PhotoItemListener. The nested interface defines the three callbacks a host gets for image clicks
 * and selection changes. The nested abstract class lets a host override only the callbacks it
 * needs.
 */
package com.lorrofen.flow.tool.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.tool.mvp.model.ItemAlbumPhotoModel;
import com.lorrofen.flow.tool.mvp.presenter.AlbumPhotoPresenter;
import com.lorrofen.flow.tool.mvp.view.ItemAlbumPhotoView;
import com.lorrofen.flow.widget.SelectView;

public class AlbumPhotoListAdapter extends BaseRecycleAdapter<ItemAlbumPhotoModel> {
    @Override
    protected ViewProvider createItemHolder(ViewGroup viewGroup, int viewType) {
        return ItemAlbumPhotoView.inflate(viewGroup);
    }

    @Override
    protected BasePresenter createItemBinder(View view, int viewType) {
        // The listener is handed to the presenter here, so setListener has to be called before
        // cells are created for them to see it.
        final AlbumPhotoPresenter albumPhotoPresenter = new AlbumPhotoPresenter(
                (ItemAlbumPhotoView) view);
        albumPhotoPresenter.setSelectListener(listener);
        return albumPhotoPresenter;
    }

    private PhotoItemListener listener;

    public void setListener(PhotoItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public interface PhotoItemListener {
        void onImageClick(ImageView v, ItemAlbumPhotoModel img);

        void onImageSelectChanged(ImageView v, SelectView selectView, ItemAlbumPhotoModel img);

        void onSelectChanged(SelectView v, ItemAlbumPhotoModel img);
    }

    /**
     * Every callback has an empty body, so subclasses override only the events they handle;
     * because the class is abstract, it must be subclassed rather than created directly.
     */
    public static abstract class PhotoItemListenerAdapter implements PhotoItemListener {
        @Override
        public void onImageClick(ImageView v, ItemAlbumPhotoModel img) {
        }

        @Override
        public void onImageSelectChanged(ImageView v, SelectView selectView, ItemAlbumPhotoModel img) {

        }

        @Override
        public void onSelectChanged(SelectView v, ItemAlbumPhotoModel img) {

        }
    }
}
