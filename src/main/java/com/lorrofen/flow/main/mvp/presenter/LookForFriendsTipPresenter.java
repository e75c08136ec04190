/*
 * Drives a status strip for a friend search: bind shows the view and, by the model's tip type,
 * makes one of four containers visible, spinning the image for LOADING and offering the VIP
 * recharge dialog for LIMIT and NO_MORE. A tap on the strip reports true to resultCallback for
 * LOAD_FAIL and false otherwise, so setResultCallback must be called before the user can tap.
 * hideTip stops the spin and hides the strip.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.mvp.model.LookForFriendsTipModel;
import com.lorrofen.flow.main.mvp.view.LookForFriendsTipView;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.widget.VipRechargeCard;

import rx.functions.Action1;

public class LookForFriendsTipPresenter extends BasePresenter<LookForFriendsTipView, LookForFriendsTipModel> {
    /**
     * Read only inside the click listeners, so it may be set before or after bind.
     */
    Callback2<Boolean> resultCallback;

    public void setResultCallback(Callback2<Boolean> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public LookForFriendsTipPresenter(LookForFriendsTipView view) {
        super(view);
    }

    @Override
    public void bind(LookForFriendsTipModel model) {
        view.setVisibility(View.VISIBLE);
        // Every case sets all four containers, so rebinding with another type leaves no stale
        // container showing.
        switch (model.getTipType()) {
            case LOADING:
                view.getContainerSearch().setVisibility(View.VISIBLE);
                view.getContainerNoMore().setVisibility(View.GONE);
                view.getContainerLimit().setVisibility(View.GONE);
                view.getContainerNetFail().setVisibility(View.GONE);
                startLoadingAnimation();
                break;
            case LOAD_FAIL:
                view.getContainerSearch().setVisibility(View.GONE);
                view.getContainerNoMore().setVisibility(View.GONE);
                view.getContainerLimit().setVisibility(View.GONE);
                view.getContainerNetFail().setVisibility(View.VISIBLE);
                break;
            case LIMIT:
                // showVipRechargeDialog itself skips VIP users and views without a running
                // activity.
                showVipRechargeDialog();
                view.getContainerSearch().setVisibility(View.GONE);
                view.getContainerNoMore().setVisibility(View.GONE);
                view.getContainerLimit().setVisibility(View.VISIBLE);
                view.getContainerNetFail().setVisibility(View.GONE);
                break;
            case NO_MORE:
                showVipRechargeDialog();
                view.getContainerSearch().setVisibility(View.GONE);
                view.getContainerNoMore().setVisibility(View.VISIBLE);
                view.getContainerLimit().setVisibility(View.GONE);
                view.getContainerNetFail().setVisibility(View.GONE);
                break;
        }
        // A fresh listener is set on each bind so the reported flag follows the current type: true
        // only for LOAD_FAIL.
        if (model.getTipType() == LookForFriendsTipModel.TipType.LOAD_FAIL) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultCallback.call(true);
                }
            });
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultCallback.call(false);
                }
            });
        }

        // Shown only for LIMIT and NO_MORE, and only to a non-VIP user while the VIP feature is
        // enabled; a VIP user at LIMIT sees it hidden.
        view.getLayoutVipFunctionTip().setVisibility(!ProfileHelper.isVipUser2()
        && model.getTipType() != LookForFriendsTipModel.TipType.LOADING
        && model.getTipType() != LookForFriendsTipModel.TipType.LOAD_FAIL
        && ProfileHelper.isVipFuncEnabled()? View.VISIBLE : View.GONE);
        // Clicks go through setIntervalClickListener with a 1000 ms interval; each accepted click
        // opens the dialog and reports the statistic.
        FeedViewUtils.setIntervalClickListener(view.getLayoutVipFunctionTip(), 1000L, new Action1<Void>() {
            @Override
            public void call(Void ignored) {
                showVipRechargeDialog();
                FeedStatsHelper.reportClick(PageUserActionStatisticsData.ActionType.CLICK_NONE_REC_FRIEND_TOBE_VIP);
            }
        });
    }

    /**
     * Returns without showing when no activity hosts the view, when that activity is finishing, or
     * when the user is already VIP.
     */
    final void showVipRechargeDialog(){
        Activity activity = ContextHolder.getActivityFromView(view);
        if (activity == null || activity.isFinishing()) return;
        if (ProfileHelper.isVipUser2()) return;

        VipRechargeCard.showDialog(activity, VipRechargeCard.Type.TYPE_FRIEND_MORE);
    }

    /**
     * One full turn every 1500 ms at constant speed, restarting from 0 degrees and repeating until
     * cleared.
     */
    private void startLoadingAnimation() {
        // Pivot 0.5,0.5 relative to self spins around the center of the image view.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 360.0F, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1500);
        rotateAnimation.setRepeatMode(android.view.animation.Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        view.getAnimationImageView().setAnimation(rotateAnimation);
    }

    /**
     * Clears the endless animation before hiding so it does not keep running on a gone view.
     */
    public void hideTip() {
        view.getAnimationImageView().clearAnimation();
        view.setVisibility(View.GONE);
    }
}
