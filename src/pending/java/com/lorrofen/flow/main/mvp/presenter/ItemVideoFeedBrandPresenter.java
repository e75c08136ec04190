/*
 * Controls a standalone brand view on video feed items: the root view is hidden when there are no
 * brand details, and otherwise shows a music or normal switch that opens a vertical brand-tag list
 * with short fade and scale animations. bind keeps the model's entity in feedEntity for
 * onEventChanged to reset the switches, while refreshBrandState toggles the list for the entity
 * passed to it. A visible normal switch fades out 3000 ms after bind or a true event, using one
 * Runnable that is removed before each repost. The nested adapter draws each tag with a repeating
 * highlight sweep and a sliding name.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.lorrofen.flow.common.AppContextHolder;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.HandlerUtils;
import com.lorrofen.flow.common.StringUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.mvp.BaseViewHolder2;
import com.lorrofen.flow.commonui.framework.mvp.BasePresenter;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.ChangeListener;
import com.lorrofen.flow.main.mvp.model.ItemFeedBrandModel;
import com.lorrofen.flow.main.mvp.view.ItemFeedBrandView;
import com.lorrofen.flow.tool.mvp.view.ItemMarkBrandTagView;
import com.lorrofen.flow.utils.MusicUtils;
import com.lorrofen.flow.common.NavigationBarUtils;

public final class ItemVideoFeedBrandPresenter extends BasePresenter<ItemFeedBrandView, ItemFeedBrandModel> implements
        ChangeListener<Boolean> {

    /**
     * Entity from the latest bind; while it is null, change events are ignored.
     */
    ItemFeedDataEntity feedEntity;
    /**
     * Pending auto-hide task, kept so it can be removed before a new one is posted.
     */
    private Runnable hideTagTask;

    /**
     * A true event with a bound entity closes the list, restores the switch matching the music
     * state and restarts the auto-hide timer.
     */
    @Override
    public void onEventChanged(Boolean event) {
        if (feedEntity != null) {
            if (event) {
                updateSwitchByMusic(feedEntity);
                scheduleAutoHide();
            }
        }
    }

    public ItemVideoFeedBrandPresenter(ItemFeedBrandView view) {
        super(view);
    }

    @Override
    public void bind(final ItemFeedBrandModel model) {
        feedEntity = model.feedEntity;
        // Unlike the non-video presenter, the whole root view is shown or hidden, and no volume
        // tip is moved.
        if (StringUtils.isEmpty(feedEntity.getBrandDetails())) {
            //没有品牌
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // This order matters: scheduleAutoHide only posts once updateSwitchByMusic has made
            // the normal switch visible.
            updateSwitchByMusic(feedEntity);
            scheduleAutoHide();
            view.getBrandTags().setLayoutManager(new LinearLayoutManager(view.getContext()));
            // Both switch clicks hide the clicked switch and open the list with a new adapter.
            // feedEntity is read at click time, so the latest bind's entity is used.
            view.getSwitchBrandTagMusic().setOnClickListener(v -> {
                view.getSwitchBrandTagMusic().setVisibility(View.GONE);
                view.getBrandTags().setVisibility(View.VISIBLE);
                bindBrandTags(feedEntity);
                showWithFade(view.getBrandTags());
            });
            view.getSwitchBrandTagNormal().setOnClickListener(v -> {
                view.getSwitchBrandTagNormal().setVisibility(View.GONE);
                view.getBrandTags().setVisibility(View.VISIBLE);
                bindBrandTags(feedEntity);
                showWithFade(view.getBrandTags());
            });
        }
    }

    /**
     * Posts a hide only when the root and the normal switch are visible. Removing the earlier task
     * first keeps one pending hide, 3000 ms after the latest call.
     */
    private void scheduleAutoHide() {
        if (view.getVisibility() == View.VISIBLE && view.getSwitchBrandTagNormal().getVisibility() == View.VISIBLE) {
            HandlerUtils.removeCallbacks(hideTagTask);
            HandlerUtils.postDelayed(hideTagTask = () -> hideWithFade(view.getSwitchBrandTagNormal()), 3000L);
        }
    }

    /**
     * Also stops the fades on the normal switch and the tag list.
     */
    @Override
    public void clearAnimations() {
        super.clearAnimations();
        view.getSwitchBrandTagNormal().clearAnimation();
        view.getBrandTags().clearAnimation();
    }

    /**
     * Closed state: the list is GONE, the music switch is shown for music posts and the normal
     * switch otherwise.
     */
    private void updateSwitchByMusic(ItemFeedDataEntity entity) {
        view.getBrandTags().setVisibility(View.GONE);
        view.getSwitchBrandTagNormal().setVisibility(MusicUtils.hasMusic(entity.getMusic()) ? View.GONE : View.VISIBLE);
        view.getSwitchBrandTagMusic().setVisibility(MusicUtils.hasMusic(entity.getMusic()) ? View.VISIBLE : View.GONE);
    }

    //绑定标签列表数据
    void bindBrandTags(ItemFeedDataEntity entity) {
        // Each open gets a new adapter; empty brand details leave it without data.
        BrandTagAdapter adapter = new BrandTagAdapter();
        view.getBrandTags().setAdapter(adapter);
        if (CollectionUtils.isNotEmpty(entity.getBrandDetails())) {
            adapter.setData(entity.getBrandDetails());
        }
    }

    /**
     * Acts only while the root is visible and the entity's brand details are non-empty by
     * CollectionUtils. It toggles the tag list: open tags fade out, closed tags open with both
     * switches hidden. Music state is not checked here.
     */
    public void refreshBrandState(ItemFeedDataEntity entity) {
        // Example: with details and the list open, the normal switch is hidden and the list fades
        // out; with the list closed, both switches are hidden and it opens. Empty details change
        // nothing.
        if (view.getVisibility() == View.VISIBLE) {
            if (CollectionUtils.isNotEmpty(entity.getBrandDetails())) {
                if (view.getBrandTags().getVisibility() == View.VISIBLE) {
                    // After closing here, no switch is visible until the next open, true event or
                    // bind.
                    view.getSwitchBrandTagNormal().setVisibility(View.GONE);
                    hideWithFade(view.getBrandTags());
                } else {
                    view.getSwitchBrandTagMusic().setVisibility(View.GONE);
                    view.getSwitchBrandTagNormal().setVisibility(View.GONE);
                    view.getBrandTags().setVisibility(View.VISIBLE);
                    bindBrandTags(entity);
                    showWithFade(view.getBrandTags());
                }
            }
        }
    }

    /**
     * The view stays visible during the 150 ms fade and is set GONE in onAnimationEnd; views that
     * are not visible are skipped.
     */
    private void hideWithFade(final View view) {
        if (view.getVisibility() == View.VISIBLE) {
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(150);
            view.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Shows the view at once, then fades and scales it in over 150 ms from its left-bottom corner;
     * the unshared set keeps the scale's decelerate interpolator.
     */
    private static void showWithFade(final View view) {
        view.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(150);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        scaleAnimation.setDuration(150);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(animation);
        set.addAnimation(scaleAnimation);
        view.startAnimation(set);
    }


    /**
     * Single-type adapter whose rows are ItemMarkBrandTagView instances bound by an anonymous
     * presenter.
     */
    public static class BrandTagAdapter extends BaseRecycleAdapter<ItemFeedDataEntity.BrandTag> {

        @Override
        protected int getViewType(int position) {
            return 0;
        }

        @Override
        protected BaseViewHolder2 newItemView(ViewGroup parent, int viewType) {
            return ItemMarkBrandTagView.newInstance(parent);
        }

        @Override
        protected BasePresenter wrapViewHolder(View itemView, int viewType) {
            return new BasePresenter((ItemMarkBrandTagView) itemView) {

                @Override
                public void bind(Object model) {
                    // The item is cast to BrandTag; any other model type would throw here.
                    ItemFeedDataEntity.BrandTag entity = (ItemFeedDataEntity.BrandTag) model;
                    //设置名称
                    ((ItemMarkBrandTagView) view).getTextBrandName().setText(entity.getBrandName());

                    ((ItemMarkBrandTagView) view).getTextBrandName().setOnClickListener(ItemVideoFeedBrandTagClickListener.create(entity));

                    //高光循环划过,名称从底部滑入
                    ViewUtils.post((View) view, () -> {
                        ((ItemMarkBrandTagView) view).getImageBrandLight().clearAnimation();
                        // Runs after layout so the widths are known. The highlight moves from
                        // minus its own width to the row width, e.g. −40 to 300 px for a 40 px
                        // highlight in a 300 px row, over 1500 ms after a 1000 ms offset,
                        // repeating without end.
                        TranslateAnimation lightAnimation = new TranslateAnimation(
                                -((ItemMarkBrandTagView) view).getImageBrandLight().getWidth(),
                                ((ItemMarkBrandTagView) view).getWidth(), 0, 0);
                        lightAnimation.setDuration(1500);
                        lightAnimation.setStartOffset(1000);
                        lightAnimation.setRepeatMode(Animation.RESTART);
                        lightAnimation.setRepeatCount(Animation.INFINITE);
                        ((ItemMarkBrandTagView) view).getImageBrandLight().startAnimation(lightAnimation);
                        // The name slides from one row height down back to its place in 150 ms.
                        TranslateAnimation enterAnimation = new TranslateAnimation(0, 0,
                                ((ItemMarkBrandTagView) view).getHeight(), 0);
                        enterAnimation.setDuration(150);
                        ((ItemMarkBrandTagView) view).getTextBrandName().clearAnimation();
                        ((ItemMarkBrandTagView) view).getTextBrandName().startAnimation(enterAnimation);
                    });

                    //适配底部导航
                    Activity activity = AppContextHolder.getActivity((View) view);
                    // Nothing below runs when the view does not resolve to an Activity.
                    if (null != activity) {
                        // Applies only on SDK levels above N when a navigation bar is reported.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N && NavigationBarUtils.hasNavigationBar(activity, false)) {
                            //有底部导航栏
                            ViewUtils.post(((ItemMarkBrandTagView) view).getTextBrandName(), () -> {
                                int height = ((ItemMarkBrandTagView) view).getTextBrandName().getHeight();
                                FrameLayout.LayoutParams lightParams = (FrameLayout.LayoutParams) ((ItemMarkBrandTagView) view)
                                        .getImageBrandLight().getLayoutParams();
                                // Highlight height is the name's measured height less 10 dp; e.g.
                                // 60 px with 5 dp = 15 px gives 30 px.
                                lightParams.height = height - ViewUtils.dpToPx(5.0F) * 2;
                                ((ItemMarkBrandTagView) view).getImageBrandLight().setLayoutParams(lightParams);
                            });
                        } else {
                            //没有底部导航栏
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((ItemMarkBrandTagView) view).getTextBrandName().getLayoutParams();
                            // Without a navigation bar, 7 dp margins go above and below the name,
                            // plus 3 px of extra line spacing.
                            layoutParams.bottomMargin = ViewUtils.dpToPx(7.0F);
                            layoutParams.topMargin = ViewUtils.dpToPx(7.0F);
                            ((ItemMarkBrandTagView) view).getTextBrandName().setLayoutParams(layoutParams);
                            ((ItemMarkBrandTagView) view).getTextBrandName().setLineSpacing(3, 1);
                        }
                    }
                }

                // Ends the endless highlight and the slide-in, neither of which stops by itself.
                @Override
                public void clearAnimations() {
                    ((ItemMarkBrandTagView) view).getImageBrandLight().clearAnimation();
                    ((ItemMarkBrandTagView) view).getTextBrandName().clearAnimation();
                }
            };
        }

    }

}
