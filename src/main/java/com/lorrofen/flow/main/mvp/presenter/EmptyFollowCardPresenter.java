/*
 * Shows a horizontally swiping strip of recommended users, one card per user, inside a feed list.
 * bind builds a fresh adapter for the model's users and sets the scroll view's scaling and fling
 * behavior. Exposure is reported once after the posted layout pass and again whenever a scroll
 * settles, through one RecommendFollowExposureHelper that also serves as the adapter's follow
 * callback. updateFollowRelation is called with a followed user's id to refresh that card and, for
 * eligible old relations, advance the strip. Each card shows a name, description, avatar, up to
 * three photos and a follow button, and its clear button drops the user from the strip.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.event.RemoveRecommendUserEvent;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.main.helper.FollowSourceStatistics;
import com.lorrofen.flow.main.helper.RecommendFollowExposureHelper;
import com.lorrofen.flow.main.helper.RecommendFollowManager;
import com.lorrofen.flow.main.listener.RecommendFollowCallback;
import com.lorrofen.flow.main.mvp.model.ItemEmptyFollowCardModel;
import com.lorrofen.flow.main.mvp.view.ItemEmptyFollowCardView;
import com.lorrofen.flow.main.mvp.view.ItemViewPagerEmptyFollowCardView;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.functions.Action1;

// 推荐关注卡片
public class EmptyFollowCardPresenter extends BasePresenter<ItemEmptyFollowCardView, ItemEmptyFollowCardModel> {

    /**
     * One helper per presenter takes exposure reports, resume and pause calls, and the adapter's
     * follow callbacks; its statistics delegate is set once, in the constructor.
     */
    final RecommendFollowExposureHelper cardHelper = new RecommendFollowExposureHelper();
    EmptyFollowAdapter adapter;
    /**
     * Keeps repeated binds on the same view from stacking scroll listeners; the single listener
     * reads the adapter field when it fires, so it always reports against the latest adapter.
     */
    private boolean scrollListenerAdded;

    public EmptyFollowCardPresenter(ItemEmptyFollowCardView view) {
        super(view);
        // The same source value, 42, is passed to profile opens and follow actions in the adapter.
        cardHelper.setDelegate(new FollowSourceStatistics(42, -1));
    }

    @Override
    public void bind(ItemEmptyFollowCardModel model) {
        RecyclerViewUtils.enableFullSpan(view);

        // With no users the strip is hidden, but any earlier adapter stays in the field and
        // attached to the view.
        if (ObjectUtils.isEmpty2(model.getData())) {
            // 没有数据时隐藏滑动卡片
            view.getDiscreteScrollView().setVisibility(View.GONE);
        } else {
            view.getDiscreteScrollView().setVisibility(View.VISIBLE);

            // The centered card draws at full size and its neighbors shrink to 85%.
            ScaleTransformer.Builder scaleTransformBuilder = new ScaleTransformer.Builder();
            scaleTransformBuilder.setMaxScale(1.0f);
            scaleTransformBuilder.setMinScale(0.85f);

            // 缩放比例
            view.getDiscreteScrollView().setItemTransformer(scaleTransformBuilder.build());
            // 支持快速松手的时候跳转到上一位置或下一位置
            view.getDiscreteScrollView().setSlideOnFling(true);

            // 设置滑动速度
            view.getDiscreteScrollView().setItemTransitionTimeMillis(200);

            // A new adapter replaces the field on every non-empty bind, and updateFollowRelation
            // and the scroll listener then work on this one.
            adapter = new EmptyFollowAdapter(view.getContext(), view.getDiscreteScrollView(), cardHelper);
            view.getDiscreteScrollView().setAdapter(adapter);
            adapter.setNewData(model.getData());
            // Posted, so the current item is read when the view's queue runs after the new data
            // has been set.
            view.getDiscreteScrollView().post(new Runnable() {
                @Override
                public void run() {
                    cardHelper.reportFollowExposure(adapter, view.getDiscreteScrollView().getCurrentItem());
                }
            });

            if (!scrollListenerAdded) {
                scrollListenerAdded = true;
                view.getDiscreteScrollView().addScrollStateChangeListener(new DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>() {
                    @Override
                    public void onScrollStart(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                    }

                    @Override
                    public void onScrollEnd(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                        // Each settled scroll reports the card that is now current.
                        cardHelper.reportFollowExposure(adapter, adapterPosition);
                    }

                    @Override
                    public void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newCurrent) {
                    }
                });
            }
        }
    }

    public void resumeAutoScroll() {
        // Only forwards to the helper, which holds the auto-scroll state.
        cardHelper.resume();
    }

    public void pauseAutoScroll() {
        // Only forwards to the helper, as resumeAutoScroll does.
        cardHelper.pause();
    }

    public void updateFollowRelation(long followedUserId) {

        // Does nothing before the first non-empty bind or once every card has been removed.
        if(adapter == null || ObjectUtils.isEmpty2(adapter.getData())){
            return;
        }

        // Checks all cards, so each card that matches the id is updated and notified.
        for (int index = 0; index < adapter.getData().size(); ++index) {
            RecommendFollowResponse.Result.ListBean listBean = adapter.getData().get(index);
            if (listBean.getUserId() == followedUserId) {
                int oldRelation = listBean.getFollowRelation();
                // The new value comes from ProfileHelper.mapSourceType, while the advance check
                // below uses the old value.
                int newRelation = ProfileHelper.mapSourceType(oldRelation);
                listBean.setFollowRelation(newRelation);

                // Rebinds only this card, which reapplies the relation to its follow button.
                adapter.notifyItemChanged(index);

                if (ProfileHelper.isEligibleType(oldRelation)) {
                    // smoothScrollToNext stays put when the current card is the last one.
                    adapter.smoothScrollToNext();
                }
            }
        }
    }

    /**
     * Adapter over recommended users; it keeps the scroll view so that clicks on a card can move
     * the strip.
     */
    static class EmptyFollowAdapter extends BaseQuickAdapter<RecommendFollowResponse.Result.ListBean, BaseViewHolder> {

        private final Context context;
        private final DiscreteScrollView scrollView;
        final RecommendFollowCallback listener;

        EmptyFollowAdapter(Context context, DiscreteScrollView scrollView, RecommendFollowCallback listener) {
            super(R.layout.item_view_pager_empty_follow_card);
            this.context = context;
            this.scrollView = scrollView;
            this.listener = listener;
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommendFollowResponse.Result.ListBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, RecommendFollowResponse.Result.ListBean item) {
            // The layout's card view must be an ItemViewPagerEmptyFollowCardView, or this cast
            // fails.
            ItemViewPagerEmptyFollowCardView cardView = (ItemViewPagerEmptyFollowCardView) holder.getView(R.id.layout_empty_follow_card);
            bindCardContent(cardView, item);
            bindClickHandlers(holder, cardView, item);
        }

        private void bindClickHandlers(BaseViewHolder holder, ItemViewPagerEmptyFollowCardView cardView, RecommendFollowResponse.Result.ListBean item) {
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the profile with the item's id, name and avatar and source value 42.
                    UserProfileActivity.startWithUserInfoAndType(cardView.getContext(), item.getUserId(), item.getUserName(), item.getAvatar(), 42);
                    listener.unfollowUser(item.getUserId());
                }
            });

            cardView.getImageClearRecommendCard().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, because earlier removals shift the
                    // cards; a negative position makes the click do nothing.
                    int position = holder.getLayoutPosition();
                    if (position >= 0) {
                        // 移除卡片上的推荐用户
                        dismissUser(item.getUserId());

                        // The strip moves before the item is removed, so nextPosition still sees
                        // the old size: at index 1 of 4 it targets 2, and at index 3 of 4 it
                        // targets 2.
                        scrollToNext();
                        // The size check skips removal when the position is no longer inside the
                        // data.
                        if (getData() != null && getData().size() > position) {
                            remove(position);
                        }
                        // Hides the strip once the last card is gone.
                        hideIfEmpty();

                        listener.followUser(item.getUserId());
                    }
                }
            });
        }

        final void hideIfEmpty() {
            if (ObjectUtils.isEmpty2(getData())) {
                scrollView.setVisibility(View.GONE);
            }
        }

        private void dismissUser(long userId) {
            try {
                // The removal event carrying the user id is posted only from markNotInterested's
                // callback; an exception thrown while making the call is printed and swallowed.
                RecommendFollowManager.getInstance().markNotInterested(userId, new Action1() {
                    @Override
                    public void call(Object o) {
                        EventBus.getDefault().post(new RemoveRecommendUserEvent(userId));
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        final void scrollToNext() {
            try {
                // Jumps without animation, and any exception from the scroll view is printed and
                // ignored.
                scrollView.scrollToPosition(nextPosition());
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        private int nextPosition() {
            // Returns the current index plus one, or minus one on the last card; with a single
            // card, index 0 is the last card, so the result is -1.
            int nextPosition = scrollView.getCurrentItem() + 1;
            if (scrollView.getCurrentItem() == getData().size() - 1) {
                // at the last position, step back to the previous one
                nextPosition = scrollView.getCurrentItem() - 1;
            }
            return nextPosition;
        }

        private void bindCardContent(ItemViewPagerEmptyFollowCardView cardView, RecommendFollowResponse.Result.ListBean item) {
            // The name's VIP mark uses isVipUser, while the avatar badge below uses a separate
            // field, getVipFlag() == 1.
            cardView.getTextUserName().setNameAndVip(item.getUserName(), item.isVipUser());
            cardView.getTextUserCardContent().setText(item.getDesc());

            OssManager.getPrivateUrl(OssFileServerType.AVATAR, item.getAvatar(), new ResultListener() {
                @Override
                public void onResult(String url) {
                    ImageLoadUtils.loadAvatar(cardView.getImageAvatar(), (Object) url);
                }
            });


            cardView.getImageAvatarVip().setVisibility(item.getVipFlag() == 1 ? View.VISIBLE : View.GONE);

            bindPhotos(cardView, item.getPhotos());

            bindFollowButton(cardView, item);

        }

        private void bindPhotos(final ItemViewPagerEmptyFollowCardView cardView, List<String> photos) {
            // All three slots are cleared first, so a reused card drops requests from its
            // previous item. Nothing is loaded when the list is null or empty.
            ImageLoadUtils.clearRequest(cardView.getImageEmptyFollowPhoto1());
            ImageLoadUtils.clearRequest(cardView.getImageEmptyFollowPhoto2());
            ImageLoadUtils.clearRequest(cardView.getImageEmptyFollowPhoto3());
            if (!ObjectUtils.isEmpty2(photos)) {
                if (photos.size() > 0) {
                    // Each slot resolves its own path at the 256 feed-image size and loads it in
                    // its own callback.
                    OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_256, photos.get(0), new ResultListener() {
                        @Override
                        public void onResult(String url) {
                            ImageLoadUtils.loadDefault((ImageView) cardView.getImageEmptyFollowPhoto1(), (Object) url);
                        }
                    });
                }
                if (photos.size() > 1) {
                    OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_256, photos.get(1), new ResultListener() {
                        @Override
                        public void onResult(String url) {
                            ImageLoadUtils.loadDefault((ImageView) cardView.getImageEmptyFollowPhoto2(), (Object) url);
                        }
                    });
                }
                if (photos.size() > 2) {
                    OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_256, photos.get(2), new ResultListener() {
                        @Override
                        public void onResult(String url) {
                            ImageLoadUtils.loadDefault((ImageView) cardView.getImageEmptyFollowPhoto3(), (Object) url);
                        }
                    });
                }
            }
        }

        private void bindFollowButton(ItemViewPagerEmptyFollowCardView cardView, final RecommendFollowResponse.Result.ListBean item) {
            // The button shows the relation as it is at bind time; the click handler reads the
            // relation again when tapped, because updateFollowRelation can change it on the same
            // item in between.
            int status = item.getFollowRelation();
            cardView.getLayoutFollowButton().setFollowRelation(status);
            // Registered through FeedViewUtils' throttled-click helper instead of a plain
            // listener.
            FeedViewUtils.setThrottledClickListener(cardView.getLayoutFollowButton(), new Action1() {
                @Override
                public void call(Object o) {
                    onFollowClicked(item);
                }
            });
        }

        private void onFollowClicked(RecommendFollowResponse.Result.ListBean item) {
            int status = item.getFollowRelation();
            // A relation of 0 or 2 follows directly, and any other value asks for confirmation to
            // unfollow. Both callbacks are empty, so the card only changes when
            // updateFollowRelation is called from outside.
            if (status == 0 || status == 2) {
                FollowManager.follow(item.getUserId(), 42, new Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                    }
                });
            } else {
                FollowManager.showUnfollowConfirm(context, item.getUserId(), 42, new FlowAlertDialog.DialogActionListener() {
                    @Override
                    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
                    }
                });
            }
        }

        private void smoothScrollToNext() {
            // Advances one card with animation unless the current card is the last one: at index 2
            // of 5 it scrolls to 3, and at index 4 of 5 it does nothing.
            int nextPosition = scrollView.getCurrentItem() + 1;
            if (scrollView.getCurrentItem() != getData().size() - 1) {
                try {
                    scrollView.smoothScrollToPosition(nextPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
