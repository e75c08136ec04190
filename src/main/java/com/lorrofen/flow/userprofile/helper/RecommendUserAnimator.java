/*
 * Drives the expand and collapse of a recommended-users panel in a profile header. A click on the
 * arrow either loads recommendations, collapses the panel, or posts ExpandRunnable through the
 * RecommendFollowPresenter. Loaded results are bound into the presenter and may request an expand
 * again. Expanding with data runs three 300 ms animations together: the follow/fans row moves up,
 * the avatar shrinks toward its top-right corner, and the label area grows while it cross-fades
 * with the user sign. Collapsing reverses them. expanded records the requested state, while
 * labelsShown tracks whether the expanded layout is on screen.
 */
package com.lorrofen.flow.userprofile.helper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.main.helper.RecommendFollowManager;
import com.lorrofen.flow.main.mvp.model.ItemRecommendFollowModel;
import com.lorrofen.flow.main.mvp.presenter.RecommendFollowPresenter;
import com.lorrofen.flow.userprofile.mvp.view.UserInfoDetailView;
import com.lorrofen.flow.utils.FeedViewUtils;

import rx.functions.Action1;

public class RecommendUserAnimator {

    final UserInfoDetailView view;
    final RecommendFollowPresenter recommendPresenter;
    /**
     * Set true by expand even when expand only starts a load. Only the arrow's collapse branch
     * sets it back to false.
     */
    boolean expanded;
    /**
     * Guards expand and collapse so each animation set runs once per change of state.
     */
    boolean labelsShown = false;
    /**
     * Target height in pixels of the label area: 214 + 16 + 21 + 24 = 275 dp, converted once at
     * construction.
     */
    private int labelHeight;
    private long userId;
    Action1<Boolean> expandCallback;
    /**
     * Avatar scale reached by animateAvatarScaleDown. animateAvatarScaleBack starts from this
     * value.
     */
    private float scaleRatio;

    public RecommendUserAnimator(UserInfoDetailView view) {
        this.view = view;
        labelHeight = ViewUtils.dpToPxFromApp(214) + ViewUtils.dpToPxFromApp(16)
                + ViewUtils.dpToPxFromApp(21) + ViewUtils.dpToPxFromApp(24);
        // The presenter receives no first argument, a callback bound to this animator, and the
        // profile view.
        recommendPresenter = new RecommendFollowPresenter(null, ResetCallback.create(this), view);
    }

    public RecommendFollowPresenter getRecommendPresenter() {
        return recommendPresenter;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpandCallback(Action1<Boolean> callback) {
        this.expandCallback = callback;
    }

    /**
     * Static entry point that takes the animator explicitly and collapses it.
     */
    static void onReset(RecommendUserAnimator host, Void v) {
        host.collapse();
    }

    /**
     * Posts ExpandRunnable through the presenter with zero delay instead of running it inline.
     */
    public void requestRecommendUsers() {
        recommendPresenter.postDelayed(ExpandRunnable.create(this), 0L);
    }

    /**
     * Marks the panel expanded, then loads or animates. With an empty presenter, it shows the
     * progress bar and fetches with requestMoreRecommend true, so a non-empty result calls
     * requestRecommendUsers again. With data, it plays the expand animations. Already-shown labels
     * return early so the animations do not replay.
     */
    final void expand() {
        expanded = true;
        if (labelsShown) {
            return;
        }
        if (recommendPresenter.isEmpty()) {
            //显示加载菊花条
            view.getRecommendUserProgressBar().setVisibility(View.VISIBLE);
            //加载推荐用户
            fetchRecommendFollow(userId, true, false);
        } else {
            // Set before the animations start so a second call during them returns early.
            labelsShown = true;
            animateFollowFansIn();
            animateAvatarScaleDown();
            showUserLabel(view.getLlRecommendUser());
        }

    }

    public void requestRecommendUsersFrom(long sourceId) {
        recommendPresenter.updateFollowRelation(sourceId);
    }

    /**
     * Runs the reverse animations only when the labels are shown. It leaves expanded untouched;
     * onArrowClicked clears that itself.
     */
    final void collapse() {
        if (labelsShown) {
            labelsShown = false;
            animateFollowFansOut();
            animateAvatarScaleBack();
            hideUserLabel(view.getLlRecommendUser());
        }
    }

    /**
     * Stores userId for loads started by expand. It installs an arrow click handler with a 350 ms
     * interval, bound to this animator and the same userId.
     */
    public void animateArrow(long userId) {
        this.userId = userId;
        FeedViewUtils.setIntervalClickListener(view.getLayoutProfileArrow(), 350,
                ArrowClickCallback.create(this, userId));
    }

    // 箭头点击：无数据时加载，已展开时收起，否则刷新推荐列表
    static void onArrowClicked(RecommendUserAnimator host, long userId, Void v) {
        // Uses the userId bound when the click handler was made, which animateArrow also stores in
        // the field.
        if (host.recommendPresenter.isEmpty()) {
            host.view.getRecommendUserProgressBar().setVisibility(View.VISIBLE);
            host.fetchRecommendFollow(userId, true, false);
        } else if (host.labelsShown) {
            // Only this branch reports false to expandCallback and clears expanded; the load and
            // refresh branches leave both alone.
            host.collapse();
            if (host.expandCallback != null) {
                host.expandCallback.call(false);
            }
            host.expanded = false;
        } else {
            host.requestRecommendUsers();
        }
    }

    /**
     * True when the presenter is null or holds no items.
     */
    public boolean hasMoreRecommend() {
        return recommendPresenter == null || recommendPresenter.isEmpty();
    }

    /**
     * Hands the flags to RecommendFollowCallback along with userId for the manager's load.
     */
    public void fetchRecommendFollow(long userId, boolean requestMoreRecommend, boolean needAutoExpand) {
        RecommendFollowManager.getInstance().loadProfileRecommendFollows(userId, RecommendFollowCallback.create(this, userId, needAutoExpand, requestMoreRecommend));
    }

    static void onRecommendFollowLoaded(RecommendUserAnimator host, long userId, boolean needAutoExpand,
                                        boolean requestMoreRecommend, RecommendFollowResponse.Result result) {
        // Only a non-null, non-empty list is bound. The flags and userId go into
        // ItemRecommendFollowModel as given.
        if (result != null && ObjectUtils.isNotEmpty(result.getList())) {
            host.recommendPresenter.bind(new ItemRecommendFollowModel(result.getList(), 33, userId, needAutoExpand));
            // With requestMoreRecommend set and items now bound, an expand is requested again,
            // finishing the flow started in expand or onArrowClicked.
            if (requestMoreRecommend && !host.recommendPresenter.isEmpty()) {
                host.requestRecommendUsers();
            }
        }
        // The progress bar is hidden in every case, including null or empty results.
        host.view.getRecommendUserProgressBar().setVisibility(View.GONE);
    }

    private void animateFollowFansOut() {
        RelativeLayout layout = view.getFlFollowFansMore();

        // Animates from the avatar-minus-nickname height gap down to 0, undoing
        // animateFollowFansIn's upward shift. Visibility of the school text decides the extra
        // offset.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(view.getLayoutUserAvatar().getHeight() - view.getTextNickName().getHeight(), 0);
        valueAnimator.addUpdateListener(ExpandAnimationListener.create(layout, isVisible(view.getTextSchool())));
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * topMargin = 15 dp − value, plus 20 dp when the school text is visible. Example at density 2
     * with a 100 px gap: the first frame gives 30 − 100 = −70 px (−30 px with school visible), and
     * the last gives 30 px (70 px).
     */
    static void onFollowFansOutUpdate(View layout, boolean schoolVisible, ValueAnimator animator) {
        int intValue = (Integer) animator.getAnimatedValue();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        int margin = ViewUtils.dpToPxFromApp(15) + -intValue;
        layoutParams.topMargin = (schoolVisible ? ViewUtils.dpToPxFromApp(20) : 0) + margin;
        layout.setLayoutParams(layoutParams);
    }

    private void animateAvatarScaleBack() {
        // Starts from scaleRatio rather than the avatar's current scale, so it relies on
        // animateAvatarScaleDown having set it.
        float scaleX = this.scaleRatio;
        float scaleY = this.scaleRatio;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view.getLayoutUserAvatar(), "scaleX", scaleX, 1.0f),
                ObjectAnimator.ofFloat(view.getLayoutUserAvatar(), "scaleY", scaleY, 1.0f));
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    private void animateAvatarScaleDown() {
        TextView tvNickName = view.getTextNickName();
        View viewAvatar = view.getLayoutUserAvatar();
        //计算出Avatar需要缩放到的最终大小
        this.scaleRatio = (float) tvNickName.getHeight() / viewAvatar.getHeight();
        //目前view的大小
        float scaleX = viewAvatar.getScaleX();
        float scaleY = viewAvatar.getScaleY();
        //变化的目标大小
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(viewAvatar, "scaleX", scaleX, this.scaleRatio);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(viewAvatar, "scaleY", scaleY, this.scaleRatio);
        //设置缩放中心为控件右上角
        viewAvatar.setPivotX(viewAvatar.getWidth());
        viewAvatar.setPivotY(0);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * Fades viewUserLabel in from 0 while the user sign fades out from 1. It grows the label from
     * 0 to labelHeight and pushes the profile sign down. The arrow dims to 0.7 at once.
     */
    private void showUserLabel(final View viewUserLabel) {
        final View viewUserSign = view.getLayoutUserLabel();
        viewUserLabel.setAlpha(0f);
        viewUserSign.setAlpha(1f);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, labelHeight);
        valueAnimator.addUpdateListener(ThreeViewAnimationListener.create(viewUserLabel, viewUserSign, view.getLayoutUserProfileSign()));
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(300);
        valueAnimator.start();
        view.getLayoutProfileArrow().setAlpha(0.7f);
    }

    /**
     * Each frame sets label alpha = fraction, sign alpha = 1 − fraction, profile sign topMargin =
     * 9 dp + value, and label height = value. Example: at fraction 0.5, both alphas are 0.5.
     */
    static void onShowUserLabelUpdate(View viewUserLabel, View viewUserSign, View viewProfileSign, ValueAnimator animator) {
        float animatedFraction = animator.getAnimatedFraction();
        viewUserLabel.setAlpha(animatedFraction);
        viewUserSign.setAlpha(1.0f - animatedFraction);
        int intValue = (Integer) animator.getAnimatedValue();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewProfileSign.getLayoutParams();
        layoutParams.topMargin = ViewUtils.dpToPxFromApp(9) + intValue;
        viewProfileSign.setLayoutParams(layoutParams);
        viewUserLabel.getLayoutParams().height = intValue;
        viewUserLabel.requestLayout();
    }

    /**
     * Reverse of showUserLabel: the label height goes from labelHeight to 0, and the arrow returns
     * to full alpha at once.
     */
    private void hideUserLabel(final View viewUserLabel) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(labelHeight, 0);
        valueAnimator.addUpdateListener(TwoViewAnimationListener.create(this, viewUserLabel, view.getLayoutUserProfileSign()));
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(300);
        valueAnimator.start();
        view.getLayoutProfileArrow().setAlpha(1f);
    }

    /**
     * Each frame sets user sign alpha = fraction, label alpha = 1 − fraction, profile sign
     * topMargin = 20 dp + value, and label height = value.
     */
    static void onHideUserLabelUpdate(RecommendUserAnimator host, View viewUserLabel, View viewProfileSign, ValueAnimator animator) {
        float animatedFraction = animator.getAnimatedFraction();
        host.view.getLayoutUserLabel().setAlpha(animatedFraction);
        viewUserLabel.setAlpha(1.0f - animatedFraction);
        int intValue = (Integer) animator.getAnimatedValue();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewProfileSign.getLayoutParams();
        layoutParams.topMargin = ViewUtils.dpToPxFromApp(20) + intValue;
        viewProfileSign.setLayoutParams(layoutParams);
        viewUserLabel.getLayoutParams().height = intValue;
        viewUserLabel.requestLayout();
    }

    private void animateFollowFansIn() {
        RelativeLayout layout = view.getFlFollowFansMore();

        // Animates from 0 up to the avatar-minus-nickname height. That is the space freed once the
        // avatar is scaled down to the nickname's height.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(0, (view.getLayoutUserAvatar().getHeight() - view.getTextNickName().getHeight()));
        valueAnimator.addUpdateListener(ToggleAnimationListener.create(layout, isVisible(view.getTextLongSchool())));
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * topMargin = 21 dp − value, minus 20 dp when the long school text is visible. Example at
     * density 2 with a 100 px gap: the final margin is 42 − 100 = −58 px, or −98 px with the long
     * school text shown.
     */
    static void onFollowFansInUpdate(View layout, boolean longSchoolVisible, ValueAnimator animator) {
        int intValue = (Integer) animator.getAnimatedValue();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        int margin = ViewUtils.dpToPxFromApp(21) + -intValue;
        layoutParams.topMargin = (longSchoolVisible ? -ViewUtils.dpToPxFromApp(20) : 0) + margin;
        layout.setLayoutParams(layoutParams);
    }

    private boolean isVisible(TextView textView) {
        return textView.getVisibility() == View.VISIBLE;
    }
}
