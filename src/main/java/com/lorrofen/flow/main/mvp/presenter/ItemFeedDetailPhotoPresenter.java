/*
 * Binds one feed's photos into a paging view on a detail screen and handles the gestures on it.
 * bind first builds a gesture detector and sizes the pager from the feed's width and height info.
 * It then installs or refreshes the photo adapter, the page index label and the indicator. Each
 * page change shows an "n/total" label that a five-tick timer hides again, and page changes and
 * touches are passed on to an enclosing swipe-back layout. Double tap likes the feed, single tap
 * toggles brand tags, and long press offers to save the current image; release removes the page
 * listeners and stops the timer.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.GestureAdapter;
import com.lorrofen.flow.main.adapter.FeedPicAdapter;
import com.lorrofen.flow.main.helper.LikeAnimator;
import com.lorrofen.flow.main.mvp.model.ItemFeedDetailPhotoModel;
import com.lorrofen.flow.main.mvp.view.ItemFeedDetailPhotoView;
import com.lorrofen.flow.main.mvp.view.ItemFeedPhotoView;
import com.lorrofen.flow.utils.FeedImageHeightCalculator;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.widget.brand.DragTagContainerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class ItemFeedDetailPhotoPresenter extends BasePresenter<ItemFeedDetailPhotoView, ItemFeedDetailPhotoModel> {

    /**
     * Rebuilt on each bind and handed to the adapter, so initGestureDetector has to run before
     * updatePhotoAdapter.
     */
    private GestureDetector gestureDetector;
    private List<ItemFeedPhotoView> photoViews = new ArrayList<>();
    /**
     * Auto-hide timer for the page index label; null means no timer is running, and only in that
     * state does startIndexAutoHide create a new one.
     */
    private rx.Subscription indexSubscription;

    /**
     * Handed to the adapter as its touch zoom callback, so it must be set before bind; the adapter
     * only gets the value held at that moment.
     */
    private rx.functions.Action1<View> dispatchTouchEventCallback;
    /**
     * Optional listener told about a double-tap like after the local state has changed; null skips
     * the notification.
     */
    private Callback2<ItemFeedDataEntity> likeCallback;
    private LikeAnimator likeAnimationHelper;
    private LoadingDialog loadingDialog;

    public ItemFeedDetailPhotoPresenter(ItemFeedDetailPhotoView view) {
        super(view);
        // The like animation target comes from the view, so the helper is made once per presenter
        // rather than on every bind.
        likeAnimationHelper = new LikeAnimator(view.getLikeAnimationLayout());
    }

    public void setDispatchTouchEventCallback(rx.functions.Action1<View> dispatchTouchEventCallback) {
        this.dispatchTouchEventCallback = dispatchTouchEventCallback;
    }

    public void setLikeCallback(Callback2<ItemFeedDataEntity> likeCallback) {
        this.likeCallback = likeCallback;
    }

    @Override
    public void bind(final ItemFeedDetailPhotoModel model) {
        // Order matters: the gesture detector must exist before bindFeedPhotos creates or updates
        // the adapter, which stores it.
        initGestureDetector(model);
        adjustPhotoHeight(view.getViewPagerFeedPic(), model.getItemFeedData());
        bindFeedPhotos(model);
    }

    @Override
    public void release() {
        // Removes the page change listener added in bindFeedPhotos; without this, binding the same
        // pager again would add a second listener and handle each page change twice.
        view.getViewPagerFeedPic().clearOnPageChangeListeners();
        stopIndexAutoHide();
    }

    private void bindFeedPhotos(final ItemFeedDetailPhotoModel model) {
        final ItemFeedDataEntity itemFeedData = model.getItemFeedData();
        // A missing entity or photo list leaves the pager untouched, with no listener, adapter or
        // index set up.
        if (itemFeedData == null) {
            return;
        }

        List feedPhotos = itemFeedData.getFeedPhotos();
        if (feedPhotos == null) {
            return;
        }
        /*
            Bind view events
         */
        view.getViewPagerFeedPic().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Each selection restarts the hide timer, so the label stays visible for a full
            // countdown after the last swipe; position 2 of 5 photos reads "3/5".
            @Override
            public void onPageSelected(int position) {
                 /*
                    show and auto hide page index view
                 */
                stopIndexAutoHide();
                startIndexAutoHide();
                view.getTextPhotoIndex().setVisibility(View.VISIBLE);
                String pageText = (position + 1) + "/" + feedPhotos.size();
                view.getTextPhotoIndex().setText(pageText);
                //记录当前实际显示位置
                model.getItemFeedData().setFeedPhotoDisIndex(position);
                //记录swipeBackLayout scrollView 的内容信息
                Activity activity = ContextHolder.getActivityFromView(view);
                if (activity instanceof BaseSwipeBackActivity) {
                    ((BaseSwipeBackActivity) activity).getSwipeBackLayout().setPageInfo(position , feedPhotos.size());
                }

            }
        });
        /*
            Bind adapter for viewpager
         */
        view.getViewPagerFeedPic().setDispatchTouchEventCallback(PhotoTouchCallback.create(this, feedPhotos, model));

        // The first bind creates a new adapter; later binds reuse the pager's existing adapter and
        // refresh it only when the photo list differs.
        updatePhotoAdapter(model);
         /*
            bind page index view
         */
        if (model.getItemFeedData().getFeedPhotos() != null &&
                model.getItemFeedData().getFeedPhotos().size() > 1 && model.getItemFeedData().getFeedType() == FeedListType.FEED_PHOTO_TYPE.getValue()) {
            // The label and indicator appear only for photo-type feeds with two or more photos;
            // the label starts from the stored display index, so a feed reopened on its third of
            // four photos shows "3/4".
            view.getTextPhotoIndex().setVisibility(View.VISIBLE);
            String pageText = (model.getItemFeedData().getFeedPhotoDisIndex() + 1) + "/" + feedPhotos.size();
            view.getTextPhotoIndex().setText(pageText);
            view.getPagerIndicator().setVisibility(View.VISIBLE);
        } else {
            view.getPagerIndicator().setVisibility(View.GONE);
            view.getTextPhotoIndex().setVisibility(View.GONE);
        }
        /*
            bind page indicator view
         */
        view.getPagerIndicator().bindViewPager(view.getViewPagerFeedPic());
        // Restores the indicator scroll state that PagerIndicatorCallback saved in the model, so a
        // rebound item resumes where its indicator was left; the listener set next keeps that
        // state current.
        view.getPagerIndicator().updateScrollState(model.getItemFeedData().getFeedPhotoDisIndex(), model.getLastPagerPosition(), model.getLeftFeedVisiblePosition(), model.getFeedIndicatorOffset());
        view.getPagerIndicator().setPagerSelectListener(PagerIndicatorCallback.create(model));
    }

    /**
     * Returns true only when the pager already holds an adapter whose photo list equals the
     * entity's, and then changes nothing; otherwise it refreshes or creates the adapter and
     * returns false. The cast assumes any adapter on this pager is a FeedPicAdapter.
     */
    private boolean updatePhotoAdapter(ItemFeedDetailPhotoModel model) {
        if (model == null || model.getItemFeedData() == null) {
            return false;
        }

        ItemFeedDataEntity itemFeedData = model.getItemFeedData();

        FeedPicAdapter feedPicAdapter;
        if (view.getViewPagerFeedPic().getAdapter() != null) {
            feedPicAdapter = (FeedPicAdapter) view.getViewPagerFeedPic().getAdapter();
            // List equality compares elements, so an equal but distinct list also counts as
            // unchanged and skips notifyDataSetChanged.
            if (feedPicAdapter.getPhotos().equals(itemFeedData.getFeedPhotos())) {
                return true;
            }
            // When the adapter is reused, every per-bind value, including the newly built gesture
            // detector, has to be pushed into it before notifyDataSetChanged redraws the pages.
            feedPicAdapter.setPhotos(itemFeedData.getFeedPhotos());
            feedPicAdapter.setFeedEntity(itemFeedData);
            feedPicAdapter.setGestureDetector(gestureDetector);
            feedPicAdapter.setTouchZoomCallback(dispatchTouchEventCallback);
            feedPicAdapter.notifyDataSetChanged();
        } else {
            feedPicAdapter = new FeedPicAdapter(itemFeedData, dispatchTouchEventCallback, gestureDetector, model.getMFeedPageType());
            view.getViewPagerFeedPic().setAdapter(feedPicAdapter);
        }
        return false;

    }

    /**
     * Runs for each touch event on the pager. The flag is true while a gesture is in progress on
     * any page but the first: index 2 with ACTION_MOVE gives true, while ACTION_UP, ACTION_CANCEL
     * or index 0 give false. Feeds with a single photo leave the layout untouched.
     */
    final void updateSwipeBackIntercept(MotionEvent ev, int photoCount, int curIndex) {
        Activity activity = ContextHolder.getActivityFromView(view);

        boolean handled = ev.getAction() != MotionEvent.ACTION_UP
                && ev.getAction() != MotionEvent.ACTION_CANCEL
                && curIndex != 0;

        if (activity instanceof BaseSwipeBackActivity && photoCount > 1) {
            ((BaseSwipeBackActivity) activity).getSwipeBackLayout().setPriorityChildIntercept(handled);
            //传递swipeBackLayout scrollview内容信息
            ((BaseSwipeBackActivity) activity).getSwipeBackLayout().setPageInfo(curIndex, photoCount);
        }
    }

    private void stopIndexAutoHide() {
        // Unsubscribing before completion keeps onCompleted from hiding the label; the field is
        // reset even when the timer had already finished, so the next start builds a new one.
        if (indexSubscription != null && !indexSubscription.isUnsubscribed()) {
            indexSubscription.unsubscribe();
        }
        indexSubscription = null;
    }

    private void startIndexAutoHide() {
        if (indexSubscription == null) {
            // Emits at 0, 1, 2, 3 and 4 seconds. take(5) completes on the fifth tick, about four
            // seconds after the start, and onCompleted then fades the label out on the main
            // thread; the ticks are mapped to 5 down to 1, but onTick does nothing with them.
            indexSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .take(5)
                    .map(SecondsCountdownMapper.create(5))
                    .subscribe(new rx.Observer() {
                        @Override
                        public void onNext(Object o) {
                            onTick((Long) o);
                        }
                        @Override
                        public void onCompleted() {
                            view.getTextPhotoIndex().startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_alpha_out));
                            view.getTextPhotoIndex().setVisibility(View.GONE);
                        }
                        @Override
                        public void onError(Throwable throwable) { }

                        public void onTick(Long aLong) { }
                    });
        }
    }

    private void initGestureDetector(final ItemFeedDetailPhotoModel model) {
        // 双击屏幕的手势
        gestureDetector = new GestureDetector(view.getContext(), new GestureAdapter() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                // likeFeed changes state only on the first like, but the statistics event and the
                // animation below fire on every double tap, even on a feed that is already liked.
                likeFeed(model);
                ItemFeedDataEntity itemFeedData = model.getItemFeedData();
                FlowUBCFeedDetail.eventLike("detail",
                        "pic",
                        "1",
                        itemFeedData.getFeedId(),
                        itemFeedData.getFeedType(),
                        itemFeedData.getUserId(),
                        model.mFeedPageType.ordinal());
                likeAnimationHelper.playAnimation();
                return true;
            }
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Toggles the brand tags in the page the adapter reports as current; when that
                // page or its tag container is missing, nothing happens but the tap is still
                // reported as handled.
                FeedPicAdapter adapter = (FeedPicAdapter) view.getViewPagerFeedPic().getAdapter();
                View currentView = adapter.getCurrentView();
                DragTagContainerView containerView = currentView == null ? null : (DragTagContainerView) currentView.findViewById(R.id.container_feed_brand_tag);
                if (containerView != null) containerView.toggleTags();
                return true;
            }
            @Override
            public void onLongPress(MotionEvent e) {
                // The photo is picked by the indicator's position, which must be a valid index
                // into the feed's photo list; the URL asks the CDN for the 1080 style of that
                // image.
                int position = view.getPagerIndicator().getPosition();
                ItemFeedDataEntity.ItemFeedPhoto itemFeedPhoto = model.getItemFeedData().getFeedPhotos().get(position);
                String imageUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.FEED_IMAGE, itemFeedPhoto.getPhoto(), FlowCDNFileStyle.CDN_STYLE_1080, false);
                showSavePicDialog(imageUrl);
            }
        });
    }


    private void likeFeed(final ItemFeedDetailPhotoModel presenterModel) {
        ItemFeedDataEntity itemFeedData = presenterModel.getItemFeedData();
        // Applies the like locally before the server answers: the flag is set, the total rises by
        // one (3 becomes 4) and a null liker list becomes empty. A feed that is already liked is
        // left as is, and no request is sent.
        if (!itemFeedData.isFeedLikeFlag()) {
            itemFeedData.setFeedLikeFlag(true);
            ItemFeedDataEntity.Likers likes = itemFeedData.getLikes();
            if (likes == null) {
                likes = new ItemFeedDataEntity.Likers();
            }
            likes.setTotal(likes.getTotal() + 1);
            likes.setList(CollectionUtils.nullToEmpty(likes.getList()));
            itemFeedData.setLikes(likes);

            // The server result goes to LikeResultCallback, which broadcasts the like;
            // likeCallback is told at once, with the entity already updated.
            UserUtils.likeFeed(itemFeedData, LikeResultCallback.create(itemFeedData));

            //发送点赞通知
            if (likeCallback != null) {
                likeCallback.call(itemFeedData);
            }
        }
    }

    /**
     * 调整图片最大高度
     */

    private void adjustPhotoHeight(View viewPagerFeedPic, ItemFeedDataEntity itemFeedData) {
        List<ItemFeedDataEntity.FeedWidthAndHeightInfo> feedWidthAndHeightInfoList = itemFeedData.getFeedWidthAndHeightInfoList();
        // The pager's height is set to the calculated maximum only when
        // CollectionUtils.hasNonEmptyFirst accepts the list.
        if (CollectionUtils.hasNonEmptyFirst(feedWidthAndHeightInfoList)) {
            int maxFeedHeight = com.lorrofen.flow.utils.FeedImageHeightCalculator.calculateMaxFeedHeight(feedWidthAndHeightInfoList);
            ViewGroup.LayoutParams layoutParams = viewPagerFeedPic.getLayoutParams();
            layoutParams.height = maxFeedHeight;
            // The height is written into the existing params object, and setting that same object
            // again from a posted runnable makes the view take the new height on a later pass of
            // the main thread instead of during this bind.
            viewPagerFeedPic.post(LayoutParamsRunnable.create(viewPagerFeedPic, layoutParams));

        }
    }

    /**
     * 显示保存图片操作Dialog
     */

    private void showSavePicDialog(final String imageUrl) {
        final Activity activity = ContextHolder.getActivityFromView(view);
        // No dialog is attached to an activity that is missing or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        View contentView = ViewUtils.inflateLayout(activity, R.layout.layout_save_pic_action_sheet);
        TextView saveButton = (TextView) contentView.findViewById(R.id.text_save_button);
        TextView cancelButton = (TextView) contentView.findViewById(R.id.text_cancel_button);
        // Both buttons share this dialog: save dismisses it and starts saving the given URL, while
        // cancel only dismisses it.
        final PopupDialog dialog = PopupDialog.show(activity, contentView);

        saveButton.setOnClickListener(SaveButtonClickListener.create(this, dialog, imageUrl, activity));
        cancelButton.setOnClickListener(CancelButtonClickListener.create(dialog));
    }

    /**
     * Called by SaveResultCallback. The dialog stays in the field after it is dismissed, and
     * nothing happens once the activity is gone or finishing.
     */
    final void dismissLoadingDialog() {
        Activity activity = ContextHolder.getActivityFromView(view);
        if (loadingDialog != null && activity != null && !activity.isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds and shows a non-cancelable saving dialog only when none is stored yet and the
     * activity is alive; a stored dialog is not shown again here.
     */
    void showLoadingDialog(Activity activity) {
        if (loadingDialog == null && activity != null && !activity.isFinishing()) {
            loadingDialog = new LoadingDialog.LoadingDialogBuilder(activity)
                    .setMessage(ResourceUtils.getString(R.string.text_save_picture_ing))
                    .setCancelable(false)
                    .build();
            loadingDialog.show();
        }
    }
}
