/*
 * Shows a bottom dialog where the user picks a favorites folder to collect one feed into, and
 * sends the collect request for the chosen folder. show builds the dialog and a DialogHandler,
 * then loadCategories requests the folder list; the first entry becomes a single folder row and
 * the remaining entries become collection rows with cover images. A progress overlay is driven by
 * handler messages, 0 to show and 1 to hide, so that fast responses never flash it and slower ones
 * keep it up for a minimum time. Tapping a row marks it checked, dismisses the dialog after 200 ms
 * and calls UserUtils.collectFeed, reporting success through the callback, a toast and, for row
 * taps, an OperationCollectionEvent. onEventMainThread handles a CollectionBuilderEvent by
 * collecting the feed into the folder named in the event when its feed id matches.
 */
package com.lorrofen.flow.main.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.util.LogTime;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.collect.activity.CreateNewFavoritesActivity;
import com.lorrofen.flow.collect.cover.CollectImageUrls;
import com.lorrofen.flow.collect.type.CollectCategoryType;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.FlowSubscriber;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.widget.ImageCheckView;
import com.lorrofen.flow.data.event.CollectionBuilderEvent;
import com.lorrofen.flow.data.event.OperationCollectionEvent;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.collect.request.CollectCategoryListRequest;
import com.lorrofen.flow.data.model.collect.response.CollectCategoryListResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.utils.UserUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import rx.Observable;
import rx.functions.Action2;

public class CollectionDialogHelper {

    /**
     * Replaced on every show and bound to that show's dialog, so its messages only ever touch the
     * dialog created alongside it.
     */
    private DialogHandler handler;

    /**
     * Null when no dialog is open; dismiss and the toggle in show reset it so the next show builds
     * a fresh dialog.
     */
    CollectionDialog dialog;
    String feedId;
    /**
     * Receives (true, feedId) after a successful collect. The dialog captures it at construction,
     * so it must be set before show to reach row taps.
     */
    private Action2<Boolean, String> callback;

    private CollectionDialogHelper() {
    }

    /**
     * The constructor is private, so create is the only way to obtain a helper.
     */
    public static CollectionDialogHelper create() {
        return new CollectionDialogHelper();
    }

    /**
     * Nothing happens for a destroyed activity. Calling show while a dialog is visible acts as a
     * toggle: it dismisses that dialog and returns without opening a new one.
     */
    public void show(Activity activity, String feedId) {
        if (!FeedViewUtils.isActivityDestroyed(activity)) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
                return;
            }
            this.feedId = feedId;
            dialog = new CollectionDialog(activity, feedId, callback);
            handler = new DialogHandler(dialog);
            dialog.show();
            // Runs after dialog.show() so that onCreate has already built the adapter and progress
            // view that the response handling writes into.
            loadCategories();
        }
    }

    public void setCallback(Action2<Boolean, String> callback) {
        this.callback = callback;
    }

    /**
     * The dialog is dismissed for every event, but the collect request is sent only when this
     * helper holds a feed id equal to the event's.
     */
    public void onEventMainThread(CollectionBuilderEvent event) {
        Log.d("dev_CollectionDialog", "onEventMainThread: ---> create collection" + event.getFeedId());
        dismiss();
        if (ObjectUtils.isEmpty2(feedId) || !TextUtils.equals(event.getFeedId(), feedId)) {
            return;
        }
        List<String> feedIdList = CollectionUtils.singletonList(feedId);
        // Collects into the folder id carried by the event; the toast names that folder, and
        // unlike a row tap no OperationCollectionEvent is posted here.
        UserUtils.collectFeed(CollectCategoryType.COLLECT_FAVORITES.getId(), event.getId(), feedIdList, o -> {
            if(o) {
                ToastUtils.show(ResourceUtils.getFormattedString(R.string.text_collect_to, event.getName()));
                if(callback != null) {
                    callback.call(true, feedId);
                }
            }
        });
    }

    private void loadCategories() {
        long logTime = LogTime.getLogTime();
        // Captured so the response fills the dialog that made the request, even if the dialog
        // field is later set to null by dismiss.
        final CollectionDialog target = dialog;
        // Message 0 fires after 200 ms, so the progress overlay appears only if the response has
        // not arrived by then.
        handler.sendEmptyMessageDelayed(0, 200);
        // Asks for the favorites category of the current user, using the id stored in shared
        // preferences.
        FlowApplication.getHttpManager().getFeedService().getCollectCategoryData(new CommonPostBody(
                new CollectCategoryListRequest(CollectCategoryType.COLLECT_FAVORITES.getId(), FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId())))
                .enqueue(new ResponseCallback<CollectCategoryListResponse>() {
                    @Override
                    public void success(CollectCategoryListResponse categoryListResponse) {
                        handleResponse(categoryListResponse);
                    }

                    private void handleResponse(CollectCategoryListResponse response) {
                        hideProgressAfter(logTime);
                        // Rows are added only for an ok response with a non-empty folder list;
                        // otherwise the dialog stays empty, with its progress already handled by
                        // hideProgressAfter.
                        if (response.isOk() && response.getData() != null && ObjectUtils.isNotEmpty(response.getData().getCollectFolderList())) {
                            List<CollectCategoryListResponse.CategoryListBean> collectFolderList = response.getData().getCollectFolderList();
                            // remove(0) takes the first entry off the list and turns it into the
                            // single top folder row.
                            target.addItems(toFolderItems(collectFolderList.remove(0)));
                            // Maps each remaining bean through toCollectionItem and collects the
                            // results into one list, so all collection rows are added to the
                            // adapter in a single call.
                            Observable.from(response.getData().getCollectFolderList()).map(bean -> toCollectionItem(bean)).toList().subscribe(new FlowSubscriber<List<CollectionItem>>() {

                                @Override
                                public void onNext(List<CollectionItem> collectionItems) {
                                    addFolders(collectionItems);
                                }

                                private void addFolders(List<CollectionItem> collectionItems) {
                                    target.addItems(collectionItems);
                                }
                            });
                        }
                    }

                    @Override
                    public void failure(int code) {
                        // The failure path hides the progress right away, without the
                        // minimum-visibility timing used on success.
                        super.failure(code);
                        target.hideProgress();
                    }
                });
    }

    private List<FolderItem> toFolderItems(CollectCategoryListResponse.CategoryListBean data) {
        // The folder row has no cover photo and uses feed type 1, and it is wrapped in a list to
        // fit addItems.
        return CollectionUtils.<FolderItem>singletonList(new FolderItem(new CollectionBean(data.getId(), "", data.getName(), 1)));
    }

    @NonNull
    final CollectionItem toCollectionItem(CollectCategoryListResponse.CategoryListBean bean) {
        String photo = "";
        int feedType = 1;
        if (ObjectUtils.isNotEmpty(bean.getPhotos())) {
            photo = CollectionUtils.getFirst(bean.getPhotos()).getPhoto();
            feedType = CollectionUtils.getFirst(bean.getPhotos()).getFeedType();
        }
        return new CollectionItem(new CollectionBean(bean.getId(), photo, bean.getName(), feedType));
    }

    // Fast responses never show the progress; otherwise it stays visible until 500 ms have passed.
    private void hideProgressAfter(long startTime) {
        double time = LogTime.getElapsedMillis(startTime);
        // Example: at 150 ms every pending message, including the delayed show, is cleared, so
        // nothing appears. At 300 ms the show has fired at 200 ms and the hide is delayed 200 ms,
        // ending at 500. At 700 ms the hide is sent at once.
        if (time < 200) {
            handler.removeCallbacksAndMessages(null);
        } else if (time > 500) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessageDelayed(1, (long) (500 - time));
        }
    }

    /**
     * Holds the list and the progress overlay, and passes the feed id and callback on to the
     * adapter when the list is built.
     */
    static class CollectionDialog extends Dialog {
        final String feedId;
        private FrameLayout progressBar;
        private CollectionAdapter adapter;
        private final Action2<Boolean, String> callback;

        CollectionDialog(@NonNull Context context, String feedId, Action2<Boolean, String> callback) {
            super(context, R.style.BottomDialog);
            this.feedId = feedId;
            this.callback = callback;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_collection_enter);

            setupWindow();
            progressBar = findViewById(R.id.layout_progress_bar);
            // Both listeners are throttled. Tapping the mask closes the dialog, and the create
            // entry opens CreateNewFavoritesActivity for this feed.
            FeedViewUtils.setThrottledClickListener(findViewById(R.id.view_collection_mask), o -> dismiss());
            FeedViewUtils.setThrottledClickListener(findViewById(R.id.text_create_collection), o -> CreateNewFavoritesActivity.launchForFeed(getContext(), feedId));
            setupList();
        }

        private void setupWindow() {
            Window window = getWindow();
            if (window != null) {
                // The window fills the screen and is anchored to the bottom, then its width is
                // overridden with the app screen width.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = ViewUtils.getAppScreenWidth();
                window.setAttributes(layoutParams);
            }
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }

        private void setupList() {
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            // The adapter starts empty and is filled by addItems once the category response
            // arrives.
            adapter = new CollectionAdapter(this, new ArrayList<>());
            adapter.setCallback(callback);
            adapter.setFeedId(feedId);
            RecyclerViewUtils.setupRecyclerView(recyclerView, adapter);
            recyclerView.setAdapter(adapter);
        }

        /**
         * Does nothing if onCreate has not created the adapter yet.
         */
        final void addItems(List<? extends ListItem> items) {
            if (adapter != null) {
                adapter.addData(items);
            }
        }

        private void showProgress() {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        final void hideProgress() {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Message what 0 shows the progress and 1 hides it; other codes are ignored. Created with no
     * Looper argument, so it runs on the looper of the thread that called show.
     */
    private static class DialogHandler extends Handler {

        private final CollectionDialog dialog;

        DialogHandler(CollectionDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    dialog.showProgress();
                    break;
                case 1:
                    dialog.hideProgress();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * View type 0 uses the level-1 layout for the folder row, and type 1 the level-2 layout for
     * collection rows, matching getItemType of FolderItem and CollectionItem.
     */
    static class CollectionAdapter extends BaseMultiItemQuickAdapter {

        private final CollectionDialog dialog;
        Action2<Boolean, String> callback;
        String feedId;

        @Override
        protected void convert(BaseViewHolder helper, Object object) {
            bindItem(helper, (ListItem) object);
        }

        public void setCallback(Action2<Boolean, String> callback) {
            this.callback = callback;
        }

        public void setFeedId(String feedId) {
            this.feedId = feedId;
        }

        CollectionAdapter(CollectionDialog dialog, List<ListItem> data) {
            super(data);
            this.dialog = dialog;
            addItemType(0, R.layout.item_collection_level_1);
            addItemType(1, R.layout.item_collection_level_2);
        }

        protected void bindItem(BaseViewHolder helper, ListItem item) {
            Log.d("dev_CollectionDialog", "CollectionAdapter: " + helper.getLayoutPosition());
            ImageCheckView checkView = helper.getView(R.id.image_select_collection);
            // The casts hold only while the view type ids stay in step with the item classes
            // registered in the constructor.
            switch (helper.getItemViewType()) {
                case 0:
                    bindFolder(helper, (FolderItem) item, checkView);
                    break;
                case 1:
                    bindCollection(helper, (CollectionItem) item, checkView);
                    break;
                default:
                    break;
            }
        }

        private void bindFolder(BaseViewHolder helper, FolderItem item, ImageCheckView viewById) {
            helper.setText(R.id.text_collection, item.data.fileName);
            viewById.setSelect(item.selected);
            // Tapping the folder row collects into that folder's id and shows the
            // already-collected text.
            helper.itemView.setOnClickListener(v -> collectTo(item, item.data.id, viewById, ResourceUtils.getString(R.string.text_already_all_collection)));
        }

        private void bindCollection(BaseViewHolder helper, CollectionItem item, ImageCheckView viewById) {
            helper.setText(R.id.text_collection, item.data.fileName);
            viewById.setSelect(item.selected);
            // A collection tap also checks the folder row at position 0 before collecting into the
            // tapped collection; the toast names that collection.
            helper.itemView.setOnClickListener(v -> {
                selectFirstFolder(this);
                collectTo(item, item.data.id, viewById, ResourceUtils.getFormattedString(R.string.text_collect_to, item.data.fileName));
            });
            // Rows without a photo get the default collect drawable; otherwise the cover URL is
            // built from the feed type and photo.
            if (ObjectUtils.isEmpty2(item.data.photo)) {
                helper.setImageResource(R.id.image_collection, R.drawable.common_collect);
            } else {
                String url = CollectImageUrls.getFeedUrl(item.data.feedType, item.data.photo);
                ImageLoader2.loadCollectIcon(((ImageView) helper.getView(R.id.image_collection)), url);
            }
        }

        private void selectFirstFolder(CollectionAdapter collectionAdapter) {
            // Acts only when position 0 holds a FolderItem, as it does after loadCategories; the
            // method is always called with this adapter.
            if(collectionAdapter.getItem(0) instanceof FolderItem) {
                FolderItem folderItem = (FolderItem) getItem(0);
                if(folderItem != null) {
                    folderItem.selected = true;
                    collectionAdapter.notifyItemChanged(0);
                }
            }
        }

        /**
         * Marks the item selected so later binds keep it checked, then refreshes every row. The
         * dismiss is posted 200 ms later so the check icon stays visible briefly. With no feed id
         * the dialog still closes but no request is sent.
         */
        final void collectTo(ListItem item, String id, ImageCheckView checkView, String msg) {
            item.selected = true;
            checkView.showSelectedIcon();
            notifyDataSetChanged();
            checkView.postDelayed(dialog::dismiss, 200);
            if (ObjectUtils.isEmpty2(feedId)) {
                return;
            }
            List<String> feedIdList = CollectionUtils.singletonList(feedId);
            // On success the callback gets (true, feedId), an OperationCollectionEvent for the
            // feed is posted on the default EventBus, and msg is shown as a toast.
            UserUtils.collectFeed(CollectCategoryType.COLLECT_FAVORITES.getId(), id, feedIdList, o -> {
                if(o) {
                    if(callback != null) {
                        callback.call(true, feedId);
                    }
                    OperationCollectionEvent event = new OperationCollectionEvent(true);
                    event.setFeedId(feedId);
                    EventBus.getDefault().post(event);
                    ToastUtils.show(msg);
                }
            });
        }
    }

    /**
     * Item type 0, so it binds through bindFolder with the level-1 layout.
     */
    static class FolderItem extends ListItem {
        private final CollectionBean data;

        @Override
        public int getItemType() {
            return 0;
        }

        FolderItem(CollectionBean data) {
            this.data = data;
        }
    }

    /**
     * Item type 1, so it binds through bindCollection with the level-2 layout.
     */
    static class CollectionItem extends ListItem {
        private final CollectionBean data;

        @Override
        public int getItemType() {
            return 1;
        }

        CollectionItem(CollectionBean data) {
            this.data = data;
        }
    }

    private abstract static class ListItem implements MultiItemEntity {
        /**
         * Read at bind time to set the check view, and set to true by collectTo and
         * selectFirstFolder.
         */
        public boolean selected;
    }

    /**
     * Lombok's all-args constructor takes id, photo, fileName and feedType in field order, which
     * is the order the row builders pass them in.
     */
    @AllArgsConstructor
    @Getter
    @EqualsAndHashCode
    @ToString
    private static class CollectionBean {
        private String id, photo, fileName;
        private int feedType;
    }

    /**
     * Clears the field after dismissing, so the next show creates a new dialog instead of
     * toggling.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }


    /**
     * Returns null when no dialog is currently held.
     */
    public Dialog getDialog() {
        return dialog;
    }
}
