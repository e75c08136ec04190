/*
 * Binds a carousel of recommended-user cards into a DiscreteScrollView and handles taps on those
 * cards. bindData hides the carousel for an empty list. Otherwise it installs a fresh
 * EmptyFollowCardAdapter, loads the data, and reports the shown card to the shared
 * CardScrollHelper, once after the first post and again at the end of each scroll. The adapter
 * fills each card and wires its buttons, and its static helpers open a profile, remove a card and
 * step to the next one, follow or unfollow, and post a removal event. The CardScrollHelper also
 * serves as the adapter's action listener.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.StringUtils;
import com.lorrofen.flow.commonui.framework.mvp.BasePresenter;
import com.lorrofen.flow.commonui.image.loader.ImageLoader;
import com.lorrofen.flow.data.event.RemoveRecommendUserEvent;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.main.helper.CardAnimationConfig;
import com.lorrofen.flow.main.helper.CardScrollHelper;
import com.lorrofen.flow.main.helper.RecommendUserManager;
import com.lorrofen.flow.main.listener.EmptyCardActionListener;
import com.lorrofen.flow.main.mvp.model.RecommendCardEvent;
import com.lorrofen.flow.main.mvp.view.ItemEmptyFollowCardView;
import com.lorrofen.flow.main.mvp.view.ItemViewPagerEmptyFollowCardView;
import com.lorrofen.flow.oss.AvatarImageLoader;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.utils.FollowHelper;
import com.lorrofen.flow.common.ViewUtils;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import de.greenrobot.event.EventBus;

import java.util.List;

public final class ItemEmptyFollowCardPresenter extends BasePresenter {

    /**
     * Replaced on every non-empty bind and null until the first one; the scroll listener and the
     * posted runnable read it, so they always act on the latest adapter.
     */
    public EmptyFollowCardAdapter adapter;
    /**
     * One instance lives as long as the presenter, receiving shown-card reports here and card
     * actions through the adapter.
     */
    public final CardScrollHelper cardScrollHelper = new CardScrollHelper();
    /**
     * Held so the listener from a previous bind can be detached before a new one is added.
     */
    private DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder> scrollStateListener;

    public ItemEmptyFollowCardPresenter(ItemEmptyFollowCardView view) {
        super(view);
        cardScrollHelper.config = new CardAnimationConfig(42, -1);
    }

    @Override
    public final void bindData(Object data) {
        RecommendCardEvent model = (RecommendCardEvent) data;
        if (StringUtils.isEmpty(model.getData())) {
            ((ItemEmptyFollowCardView) view).getDiscreteScrollView().setVisibility(View.GONE);
        } else {
            ((ItemEmptyFollowCardView) view).getDiscreteScrollView().setVisibility(View.VISIBLE);
            // The centered card is drawn at full size and its neighbours at 0.85 of it, with a 200
            // ms transition between cards.
            ScaleTransformer.Builder builder = new ScaleTransformer.Builder();
            builder.setMaxScale(1);
            builder.setMinScale(0.85f);
            ((ItemEmptyFollowCardView) view).getDiscreteScrollView().setItemTransformer(builder.build());
            ((ItemEmptyFollowCardView) view).getDiscreteScrollView().setSlideOnFling(true);
            ((ItemEmptyFollowCardView) view).getDiscreteScrollView().setItemTransitionTimeMillis(200);
            // The CardScrollHelper is passed as the adapter's EmptyCardActionListener, so card
            // clicks and removals reach the same object that gets shown-card reports.
            adapter = new EmptyFollowCardAdapter(((ItemEmptyFollowCardView) view).getContext(), ((ItemEmptyFollowCardView) view).getDiscreteScrollView(), cardScrollHelper);
            ((ItemEmptyFollowCardView) view).getDiscreteScrollView().setAdapter(adapter);
            adapter.setNewData(model.getData());
            ((ItemEmptyFollowCardView) view).getDiscreteScrollView().post(InitialCardShownRunnable.create(this));
            // Without this removal, each rebind would stack another listener and every scroll end
            // would be reported once per bind.
            if (scrollStateListener != null) {
                ((ItemEmptyFollowCardView) view).getDiscreteScrollView().removeScrollStateChangeListener(scrollStateListener);
            }
            scrollStateListener = new DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>() {
                @Override
                public void onScrollStart(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

                }

                @Override
                public void onScrollEnd(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                    // i is the adapter position the carousel settled on, which becomes the
                    // reported card.
                    cardScrollHelper.onCardShown(adapter, i);
                }

                @Override
                public void onScroll(float v, int i, int i1, @Nullable RecyclerView.ViewHolder viewHolder, @Nullable RecyclerView.ViewHolder viewHolder1) {

                }
            };
            ((ItemEmptyFollowCardView) view).getDiscreteScrollView().addScrollStateChangeListener(scrollStateListener);

        }


    }

    // Reports the card that is current once the list has been laid out
    static void access$5600(ItemEmptyFollowCardPresenter presenter) {
        // Reads the adapter field at run time, so it reports against whichever adapter the latest
        // bind installed.
        presenter.cardScrollHelper.onCardShown(presenter.adapter, ((ItemEmptyFollowCardView) presenter.view).getDiscreteScrollView().getCurrentItem());
    }

    public static final class EmptyFollowCardAdapter extends BaseQuickAdapter {

        final Context context;
        /**
         * Receives card clicks and removals; bindData supplies the presenter's CardScrollHelper
         * here.
         */
        final EmptyCardActionListener listener;

        final DiscreteScrollView scrollView;

        EmptyFollowCardAdapter(Context context, DiscreteScrollView scrollView, EmptyCardActionListener listener) {
            super(R.layout.item_view_pager_empty_follow_card);
            this.context = context;
            this.scrollView = scrollView;
            this.listener = listener;
        }

        @Override
        protected final void convert(BaseViewHolder baseViewHolder, Object item) {
            RecommendFollowResponse.Result.ListBean data = (RecommendFollowResponse.Result.ListBean) item;
            ItemViewPagerEmptyFollowCardView cardLayout = (ItemViewPagerEmptyFollowCardView) baseViewHolder.getView(R.id.layout_empty_follow_card);
            cardLayout.getTextUserName().setText(data.getUserName());
            cardLayout.getTextUserCardContent().setText(data.getDesc());
            AvatarImageLoader.loadUrl(OssFileServerType.AVATAR, data.getAvatar(), url -> ImageLoader.loadAvatar(cardLayout.getImageAvatar(), (Object) url));
            cardLayout.getImageAvatarVip().setVisibility(data.getVipFlag() == 1 ? View.VISIBLE : View.GONE);
            List<String> imageList = data.getPhotos();
            // All three photo slots are cleared first so a recycled card never keeps an earlier
            // user's photos; with two photos, slots 1 and 2 load and slot 3 stays empty.
            ImageLoader.clear(cardLayout.getImageEmptyFollowPhoto1());
            ImageLoader.clear(cardLayout.getImageEmptyFollowPhoto2());
            ImageLoader.clear(cardLayout.getImageEmptyFollowPhoto3());
            // Each size check fills one slot in order, and any photos past the third are ignored.
            if (!StringUtils.isEmpty(imageList)) {
                if (imageList.size() > 0) {
                    AvatarImageLoader.loadUrl(OssFileServerType.FEED_IMG_256, imageList.get(0), url -> ImageLoader.load(cardLayout.getImageEmptyFollowPhoto1(), url));
                }
                if (imageList.size() > 1) {
                    AvatarImageLoader.loadUrl(OssFileServerType.FEED_IMG_256, imageList.get(1), url -> ImageLoader.load(cardLayout.getImageEmptyFollowPhoto2(), url));
                }
                if (imageList.size() > 2) {
                    AvatarImageLoader.loadUrl(OssFileServerType.FEED_IMG_256, imageList.get(2), url -> ImageLoader.load(cardLayout.getImageEmptyFollowPhoto3(), url));
                }
            }
            cardLayout.getLayoutFollowButton().setFollowRelation(data.getFollowRelation());
            // Listeners are rebuilt on every bind so each one carries this row's bean rather than
            // one left by a recycled holder.
            ViewUtils.setClickListener(cardLayout.getLayoutFollowButton(), new FollowButtonListener(this, data));
            cardLayout.setOnClickListener(CardClickListener.create(this, cardLayout, data));
            cardLayout.getImageClearRecommendCard().setOnClickListener(ClearCardClickListener.create(this, baseViewHolder, data));
        }

        // Opens the recommended user's profile when the card is tapped
        static void access$5600(EmptyFollowCardAdapter adapter, ItemViewPagerEmptyFollowCardView cardLayout,
                RecommendFollowResponse.Result.ListBean data) {
            // The profile opens with the id, name and avatar already known from the card, and the
            // listener is then told which user's card was clicked.
            UserProfileActivity.startWithUserInfo(cardLayout.getContext(), data.getUserId(), data.getUserName(), data.getAvatar(), 42);
            adapter.listener.onCardClicked(data.getUserId());
        }

        // Removes the recommended user's card from the list
        static void access$6000(EmptyFollowCardAdapter adapter, BaseViewHolder holder,
                RecommendFollowResponse.Result.ListBean bean) {
            // A negative layout position means the holder is no longer laid out, and in that case
            // nothing is removed and no one is notified.
            int layoutPosition = holder.getLayoutPosition();
            if (layoutPosition >= 0) {
                long userId = bean.getUserId();
                // Each step sits in its own try block, so an exception from the manager or the
                // scroll still lets the card leave the list.
                try {
                    RecommendUserManager.getInstance().removeRecommendUser(userId, new RemoveRecommendCallback(userId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Move to the next card, or back one when the last card is removed
                    DiscreteScrollView scrollView = adapter.scrollView;
                    // With 3 cards, removing from position 2 scrolls to 1, and removing from
                    // position 0 scrolls to 1; the scroll runs before the removal, while positions
                    // still count the removed card.
                    int nextItem = adapter.scrollView.getCurrentItem() + 1;
                    scrollView.scrollToPosition(adapter.scrollView.getCurrentItem() == adapter.getData().size() - 1
                            ? adapter.scrollView.getCurrentItem() - 1 : nextItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.remove(layoutPosition);
                // Once the last card is gone the carousel hides, matching how bindData treats an
                // empty list.
                if (StringUtils.isEmpty(adapter.getData())) {
                    adapter.scrollView.setVisibility(View.GONE);
                }
                adapter.listener.onCardRemoved(bean.getUserId());
            }
        }

        static void access$6100(long userId) {
            // Broadcasts the removed user's id on the default EventBus, so any registered
            // subscriber can react.
            EventBus.getDefault().post(new RemoveRecommendUserEvent(userId));
        }

        // Moves on to the next card unless the current one is the last
        static void access$6200(EmptyFollowCardAdapter adapter) {
            // With 4 cards, current item 1 scrolls smoothly to 2, while current item 3 is the last
            // and nothing moves.
            int nextItem = adapter.scrollView.getCurrentItem() + 1;
            if (adapter.scrollView.getCurrentItem() != adapter.getData().size() - 1) {
                try {
                    adapter.scrollView.smoothScrollToPosition(nextItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        static void access$6300() {}

        // Follow relations 0 and 2 follow the user, any other relation unfollows
        static void access$6400(EmptyFollowCardAdapter adapter, RecommendFollowResponse.Result.ListBean bean) {
            // The relation is read from the bean bound to this card, so a relation of 1 unfollows
            // while 0 or 2 follows with a callback that holds the adapter.
            int followRelation = bean.getFollowRelation();
            if (followRelation != 0 && followRelation != 2) {
                FollowHelper.unfollow(adapter.context, bean.getUserId(), 42, UnfollowCallback.create());
            } else {
                FollowHelper.follow(bean.getUserId(), 42, 0, new FollowSuccessCallback(adapter));
            }
        }
    }
}
