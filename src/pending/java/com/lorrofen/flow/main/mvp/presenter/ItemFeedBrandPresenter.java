/*
 * Drives the brand area of a feed item: it decides whether the brand container shows, which of two
 * switches (music or normal) is visible, and opens or closes a vertical list of brand tags with
 * short fade and scale animations. bind stores the model's entity in feedEntity, which
 * onEventChanged later reuses to reset the switches; refreshBrandState works on the entity passed
 * to it instead. A visible normal switch is faded out 3000 ms after bind or a true event, through
 * one pending Runnable that is removed before each repost. The nested adapter shows each tag with
 * an endlessly repeating highlight sweep and a name that slides in.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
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
import com.lorrofen.flow.main.mvp.view.ItemFeedContentView;
import com.lorrofen.flow.tool.mvp.view.ItemMarkBrandTagView;
import com.lorrofen.flow.utils.MusicUtils;
import com.lorrofen.flow.common.NavigationBarUtils;

public final class ItemFeedBrandPresenter extends BasePresenter<ItemFeedContentView, ItemFeedBrandModel> implements
        ChangeListener<Boolean> {

    /**
     * Entity from the latest bind; while it is null, onEventChanged does nothing.
     */
    ItemFeedDataEntity feedEntity;
    /**
     * Last posted auto-hide task, kept so scheduleAutoHide can remove it before posting a new one.
     */
    private Runnable hideTagTask;

    /**
     * Only a true event with a bound entity acts: it hides the tag list, shows the switch matching
     * the music state and restarts the auto-hide timer; false is ignored.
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

    public ItemFeedBrandPresenter(ItemFeedContentView view) {
        super(view);
    }

    @Override
    public void bind(final ItemFeedBrandModel model) {
        feedEntity = model.feedEntity;
        ItemFeedDataEntity entity = model.feedEntity;

        // The tip's params are read, changed and set back so the new gravity takes effect on the
        // next layout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getTextAudioVolumeTip().getLayoutParams();

        // Brand details that are non-empty by CollectionUtils put the tip at bottom-right;
        // otherwise it goes bottom-left.
        if (CollectionUtils.isNotEmpty(entity.getBrandDetails())) {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        } else {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        }

        view.getTextAudioVolumeTip().setLayoutParams(layoutParams);

        // Container visibility is decided here by StringUtils.isEmpty on the same brand details,
        // separately from the gravity check above.
        if (StringUtils.isEmpty(feedEntity.getBrandDetails())) {
            //没有品牌
            view.getContainerBrand().setVisibility(View.GONE);
        } else {
            view.getContainerBrand().setVisibility(View.VISIBLE);
            // updateSwitchByMusic must run before scheduleAutoHide, because the timer is only
            // posted once the normal switch has been made visible.
            updateSwitchByMusic(feedEntity);
            scheduleAutoHide();
            // A fresh LinearLayoutManager is set on each bind; the adapter itself is created only
            // when the list is opened.
            view.getBrandTags().setLayoutManager(new LinearLayoutManager(view.getContext()));
            // The music switch hides itself and the volume tip (INVISIBLE keeps the tip's space),
            // then opens the list. The lambdas read feedEntity at click time, so they use the
            // entity from the latest bind.
            view.getSwitchBrandTagMusic().setOnClickListener(v -> {
                view.getSwitchBrandTagMusic().setVisibility(View.GONE);
                view.getBrandTags().setVisibility(View.VISIBLE);
                view.getTextAudioVolumeTip().setVisibility(View.INVISIBLE);
                bindBrandTags(feedEntity);
                showWithFade(view.getBrandTags());
            });
            // Same as the music switch, except that the volume tip is left as it is.
            view.getSwitchBrandTagNormal().setOnClickListener(v -> {
                view.getSwitchBrandTagNormal().setVisibility(View.GONE);
                view.getBrandTags().setVisibility(View.VISIBLE);
                bindBrandTags(feedEntity);
                showWithFade(view.getBrandTags());
            });
        }
    }

    /**
     * Posts a hide only while both the container and the normal switch are visible. The earlier
     * task is removed first, so repeated calls leave a single pending hide, 3000 ms after the
     * latest call.
     */
    private void scheduleAutoHide() {
        if (view.getContainerBrand().getVisibility() == View.VISIBLE && view.getSwitchBrandTagNormal().getVisibility() == View.VISIBLE) {
            HandlerUtils.removeCallbacks(hideTagTask);
            HandlerUtils.postDelayed(hideTagTask = () -> hideWithFade(view.getSwitchBrandTagNormal()), 3000L);
        }
    }

    /**
     * Besides the base animations, this stops any running fade on the normal switch and on the tag
     * list.
     */
    @Override
    public void clearAnimations() {
        super.clearAnimations();
        view.getSwitchBrandTagNormal().clearAnimation();
        view.getBrandTags().clearAnimation();
    }

    /**
     * Returns to the closed state: the list is GONE and exactly one switch is visible, the music
     * one when MusicUtils reports music and the normal one otherwise.
     */
    private void updateSwitchByMusic(ItemFeedDataEntity entity) {
        view.getBrandTags().setVisibility(View.GONE);
        view.getSwitchBrandTagNormal().setVisibility(MusicUtils.hasMusic(entity.getMusic()) ? View.GONE : View.VISIBLE);
        view.getSwitchBrandTagMusic().setVisibility(MusicUtils.hasMusic(entity.getMusic()) ? View.VISIBLE : View.GONE);
    }

    //绑定标签列表数据
    void bindBrandTags(ItemFeedDataEntity entity) {
        // A new adapter replaces the old one on every open, so the list reflects the entity's
        // current details; with empty details it stays empty.
        BrandTagAdapter adapter = new BrandTagAdapter();
        view.getBrandTags().setAdapter(adapter);
        if (CollectionUtils.isNotEmpty(entity.getBrandDetails())) {
            adapter.setData(entity.getBrandDetails());
        }
    }

    /**
     * Called when the item's state changes while the brand container is visible. A music post with
     * the tags open hides the tags and brings back the music switch. A music post with the tags
     * closed falls back to the default switches. A non-music post with brand details toggles the
     * tag list.
     */
    public void refreshBrandState(ItemFeedDataEntity entity) {
        // A non-music entity with empty brand details matches neither branch and changes nothing.
        if (view.getContainerBrand().getVisibility() == View.VISIBLE) {
            if (MusicUtils.hasMusic(entity.getMusic())) {
                if (view.getBrandTags().getVisibility() == View.VISIBLE) {
                    // Inside this branch hasMusic is already true, so the music switch becomes
                    // VISIBLE while the tags fade out.
                    view.getSwitchBrandTagMusic().setVisibility(MusicUtils.hasMusic(entity.getMusic()) ? View.VISIBLE : View.GONE);
                    hideWithFade(view.getBrandTags());
                } else {
                    updateSwitchByMusic(entity);
                }
            } else if (CollectionUtils.isNotEmpty(entity.getBrandDetails())) {
                if (view.getBrandTags().getVisibility() == View.VISIBLE) {
                    // Closing here leaves both switches gone. Only an open through refresh, a true
                    // event or a new bind shows a switch again.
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
     * Fades a visible view over 150 ms and sets it GONE only in onAnimationEnd, so it keeps its
     * space during the fade; a view that is not visible is left alone. The listener is set after
     * startAnimation but before the animation ends on a later frame.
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
     * Makes the view visible, then runs a 150 ms fade-in together with a scale from 0 to 1 pivoted
     * at the left-bottom corner (0 and 1 relative to self). AnimationSet(false) lets the scale
     * keep its own decelerate interpolator.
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
     * One view type only; each row is an ItemMarkBrandTagView handled by an anonymous presenter.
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
                    // The adapter item must be a BrandTag, otherwise this cast throws.
                    ItemFeedDataEntity.BrandTag entity = (ItemFeedDataEntity.BrandTag) model;
                    //设置名称
                    ((ItemMarkBrandTagView) view).getTextBrandName().setText(entity.getBrandName());

                    ((ItemMarkBrandTagView) view).getTextBrandName().setOnClickListener(ItemFeedBrandTagClickListener.create(entity));

                    //高光循环划过,名称从底部滑入
                    ViewUtils.post((View) view, () -> {
                        ((ItemMarkBrandTagView) view).getImageBrandLight().clearAnimation();
                        // This runs in a post so the widths are measured. The highlight moves from
                        // one highlight width off the left edge to the row's right edge. Example:
                        // a 40 px highlight and a 300 px row move x from −40 to 300 over 1500 ms,
                        // with a 1000 ms start offset, restarting without end.
                        TranslateAnimation lightAnimation = new TranslateAnimation(
                                -((ItemMarkBrandTagView) view).getImageBrandLight().getWidth(),
                                ((ItemMarkBrandTagView) view).getWidth(), 0, 0);
                        lightAnimation.setDuration(1500);
                        lightAnimation.setStartOffset(1000);
                        lightAnimation.setRepeatMode(Animation.RESTART);
                        lightAnimation.setRepeatCount(Animation.INFINITE);
                        ((ItemMarkBrandTagView) view).getImageBrandLight().startAnimation(lightAnimation);
                        // The name slides up from one row height below its place to its place in
                        // 150 ms.
                        TranslateAnimation enterAnimation = new TranslateAnimation(0, 0,
                                ((ItemMarkBrandTagView) view).getHeight(), 0);
                        enterAnimation.setDuration(150);
                        ((ItemMarkBrandTagView) view).getTextBrandName().clearAnimation();
                        ((ItemMarkBrandTagView) view).getTextBrandName().startAnimation(enterAnimation);
                    });

                    //适配底部导航
                    Activity activity = AppContextHolder.getActivity((View) view);
                    // The layout tweaks apply only when the view resolves to an Activity.
                    if (null != activity) {
                        // Applies on SDK levels above N with a navigation bar. Posting waits for
                        // the name's height. Example: a 60 px name at density 3 (5 dp = 15 px)
                        // gives the highlight 60 − 30 = 30 px.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N && NavigationBarUtils.hasNavigationBar(activity, false)) {
                            //有底部导航栏
                            ViewUtils.post(((ItemMarkBrandTagView) view).getTextBrandName(), () -> {
                                int height = ((ItemMarkBrandTagView) view).getTextBrandName().getHeight();
                                FrameLayout.LayoutParams lightParams = (FrameLayout.LayoutParams) ((ItemMarkBrandTagView) view)
                                        .getImageBrandLight().getLayoutParams();
                                lightParams.height = height - ViewUtils.dpToPx(5.0F) * 2;
                                ((ItemMarkBrandTagView) view).getImageBrandLight().setLayoutParams(lightParams);
                            });
                        } else {
                            //没有底部导航栏
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((ItemMarkBrandTagView) view).getTextBrandName().getLayoutParams();
                            // Without a navigation bar, the name gets 7 dp top and bottom margins
                            // and 3 px of extra line spacing at multiplier 1.
                            layoutParams.bottomMargin = ViewUtils.dpToPx(7.0F);
                            layoutParams.topMargin = ViewUtils.dpToPx(7.0F);
                            ((ItemMarkBrandTagView) view).getTextBrandName().setLayoutParams(layoutParams);
                            ((ItemMarkBrandTagView) view).getTextBrandName().setLineSpacing(3, 1);
                        }
                    }
                }

                // Stops both row animations; the INFINITE highlight sweep would otherwise not end
                // by itself.
                @Override
                public void clearAnimations() {
                    ((ItemMarkBrandTagView) view).getImageBrandLight().clearAnimation();
                    ((ItemMarkBrandTagView) view).getTextBrandName().clearAnimation();
                }
            };
        }

    }

}
