/*
 * Drives the publish view's text box and its grid of picked photos, which can be reordered and
 * deleted. The host registers callbacks through the setters, then bindData hooks the text watcher
 * and showPhotos builds a fresh DragFlowLayout from a list of paths. Each path becomes a
 * DraggablePhotoItem, and an empty path shows as the add-photo tile. Taps and deletions go out
 * through the callbacks. When a drag ends, the new order is written into the shared publish data.
 */
package com.lorrofen.flow.bibi.mvp.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrofen.flow.R;
import com.lorrofen.flow.bibi.data.SchoolBibiPublishData;
import com.lorrofen.flow.bibi.mvp.model.SchoolBibiPublishTopModel;
import com.lorrofen.flow.bibi.mvp.view.SchoolBibiPublishTopView;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.SimpleTextWatcher;
import com.heaven7.android.dragflowlayout.ClickToDeleteItemListenerImpl;
import com.heaven7.android.dragflowlayout.DragAdapter;
import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.heaven7.android.dragflowlayout.IDraggable;

import java.util.List;

import rx.functions.Action2;

public class SchoolBibiPublishTopPresenter extends BasePresenter<SchoolBibiPublishTopView, SchoolBibiPublishTopModel> {

    /**
     * The three photo callbacks may stay unset. Each use checks for null first.
     */
    private Callback2<String> photoDeleteListener;
    private Callback2<Void> photoAddListener;
    private Action2<String, ImageView> photoPreviewAction;
    private SimpleTextWatcher textWatcher;

    public SchoolBibiPublishTopPresenter(SchoolBibiPublishTopView view) {
        super(view);
    }

    public void setTextWatcher(SimpleTextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public void setPhotoDeleteListener(Callback2<String> photoDeleteListener) {
        this.photoDeleteListener = photoDeleteListener;
    }

    public void setPhotoAddListener(Callback2<Void> photoAddListener) {
        this.photoAddListener = photoAddListener;
    }

    public void setPhotoPreviewAction(Action2<String, ImageView> photoPreviewAction) {
        this.photoPreviewAction = photoPreviewAction;
    }

    @Override
    public void bindData(SchoolBibiPublishTopModel model) {
        // The model is not read. setTextWatcher must run before this, or the watcher in effect is
        // whatever was set at that moment.
        view.getEditTextAppendContent().addTextChangedListener(textWatcher);
    }

    /**
     * Counts the characters currently in the text box.
     */
    public int getEditTextLength() {
        return view.getEditTextAppendContent().getText().length();
    }

    public void showPhotos(SchoolBibiPublishData publishData, List<String> photoList) {
        // The grid is rebuilt from scratch on each call. A null or empty list leaves the container
        // empty.
        view.getLayoutPhotoContainer().removeAllViews();
        if (CollectionUtils.isEmpty(photoList)) {
            return;
        }
        final DragFlowLayout flowLayout = new DragFlowLayout(view.getContext());
        // Every tile is square and the same size, so items can move between slots.
        final int itemSize = computeItemSize();
        flowLayout.setItemViewSize(itemSize, itemSize);
        flowLayout.setOnItemClickListener(new ClickToDeleteItemListenerImpl(R.id.image_remove_item_photo) {

            @Override
            protected void onDeleteSuccess(DragFlowLayout parent, View childView, Object item) {
                // When one item or none is counted here, the whole layout is dropped from the
                // container.
                if (flowLayout.getDragItemManager().getItemCount() <= 1) {
                    view.getLayoutPhotoContainer().removeAllViews();
                }
                // Passes out the path of the removed photo so that the host can drop it from its
                // own selection.
                if (photoDeleteListener != null && item instanceof DraggablePhotoItem) {
                    photoDeleteListener.call(((DraggablePhotoItem) item).getPhotoPath());
                }
            }

            @Override
            public boolean performClick(DragFlowLayout parent, View childView, MotionEvent e, int state) {
                LinearLayout layoutAddPhoto = childView.findViewById(R.id.layout_add_photo);
                View imageRemove = childView.findViewById(R.id.image_remove_item_photo);
                // outside the remove button (or when not in drag mode) the click adds or previews a photo
                if (state == DragFlowLayout.DRAG_STATE_IDLE || imageRemove.getVisibility() != View.VISIBLE ||
                        !ViewUtils.isPointInView(imageRemove, (int) e.getRawX(), (int) e.getRawY())) {
                    // Finds the tapped view's position among the children and uses it to look up
                    // the matching item in the drag manager.
                    int index = findChildIndex(parent, childView);
                    DraggablePhotoItem photoItem = (DraggablePhotoItem) parent.getDragItemManager().getItems().get(index);
                    // A visible add-photo layout marks the add tile. A tap there asks for more
                    // photos, and a tap anywhere else previews that photo in its image view.
                    if (layoutAddPhoto != null && layoutAddPhoto.getVisibility() == View.VISIBLE) {
                        if (photoAddListener != null) {
                            photoAddListener.call(null);
                        }
                    } else {
                        FlowImageView imageSelectPhoto = (FlowImageView) childView.findViewById(R.id.image_item_select_photo);
                        if (photoPreviewAction != null) {
                            photoPreviewAction.call(photoItem.getPhotoPath(), imageSelectPhoto);
                        }
                    }
                    return true;
                } else {
                    // A tap on a visible remove button in drag mode goes to the base listener,
                    // which handles the removal and then calls onDeleteSuccess.
                    return super.performClick(parent, childView, e, state);
                }
            }
        });
        // The listener captures this publishData, so drag results land in the object passed to
        // this call.
        flowLayout.setOnDragStateChangeListener(PublishDragStateListener.create(publishData));
        flowLayout.setDragAdapter(new DragAdapter() {

            @NonNull
            @Override
            public Object getData(View view) {
                // Gets the item back from the tag set in bindPhotoItem.
                return getPhotoItem(view);
            }

            @Override
            public void onBindData(View view, int position, Object data) {
                bindPhotoItem(view, position, (DraggablePhotoItem) data);
            }

            @Override
            public int getItemLayoutId() {
                return R.layout.item_school_bibi_preview_photo;
            }

            // Tags the view with its item, then sizes both the tile and its add-photo layout to
            // itemSize, so the two states fill the same square.
            public void bindPhotoItem(View view, int position, DraggablePhotoItem photoItem) {
                view.setTag(photoItem);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = itemSize;
                layoutParams.height = itemSize;
                view.setLayoutParams(layoutParams);
                //分两种情况
                LinearLayout layoutAddPhoto = view.findViewById(R.id.layout_add_photo);
                ViewGroup.LayoutParams addPhotoParams = layoutAddPhoto.getLayoutParams();
                addPhotoParams.width = itemSize;
                addPhotoParams.height = itemSize;
                layoutAddPhoto.setLayoutParams(addPhotoParams);
                FlowImageView imageSelectPhoto = view.findViewById(R.id.image_item_select_photo);
                ImageView imageRemove = view.findViewById(R.id.image_remove_item_photo);
                // A non-empty path shows the image and its remove button. An empty path shows only
                // the add-photo layout.
                if (!TextUtils.isEmpty(photoItem.getPhotoPath())) {
                    //设置预览
                    imageRemove.setVisibility(View.VISIBLE);
                    layoutAddPhoto.setVisibility(View.GONE);
                    ImageLoader2.loadString(imageSelectPhoto, photoItem.getPhotoPath());
                } else {
                    //添加按钮
                    imageRemove.setVisibility(View.GONE);
                    layoutAddPhoto.setVisibility(View.VISIBLE);
                }
            }

            @NonNull
            public DraggablePhotoItem getPhotoItem(View view) {
                return (DraggablePhotoItem) view.getTag();
            }
        });

        for (String imagePath : photoList) {
            // List order becomes tile order. An empty path here yields an add tile that cannot be
            // dragged.
            DraggablePhotoItem photoItem = new DraggablePhotoItem(imagePath);
            flowLayout.getDragItemManager().addItem(photoItem);
        }
        // Drag mode starts at once, and in it performClick sends taps on a visible remove button
        // to deletion.
        flowLayout.beginDrag();
        view.getLayoutPhotoContainer().addView(flowLayout);
    }

    private int computeItemSize() {
        // Three tiles per row, with 40dp taken out for spacing. For example, a 1080 px screen at
        // density 3 gives (1080 − 120) / 3 = 320 px.
        return (ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(40)) / 3;
    }

    /**
     * Linear search by identity. It returns -1 when the view is not a direct child.
     */
    private int findChildIndex(DragFlowLayout flowLayout, View childView) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            if (flowLayout.getChildAt(i) == childView) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setContainerVisibility(int innerVisibility) {
        view.getLayoutPhotoContainer().setVisibility(innerVisibility);
    }

    /**
     * One grid tile. The path is fixed at creation, and an empty path marks the add-photo tile.
     */
    static class DraggablePhotoItem implements IDraggable {
        private String photoPath;

        public String getPhotoPath() {
            return photoPath;
        }

        DraggablePhotoItem(String photoPath) {
            this.photoPath = photoPath;
        }

        @Override
        public boolean isDraggable() {
            // Only tiles with a real photo can be dragged, so the add tile stays where it is.
            return !TextUtils.isEmpty(photoPath);
        }
    }
}
