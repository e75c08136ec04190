/*
 * Runs a two-step guide for finding friends, shown only while the stored guide flag says so.
 * bindData sets visibility and the first image margins and subscribes to the skip and action
 * buttons. The first action tap moves to the start step, changing the text, colour and image and
 * hiding skip; the second action tap, or skip at any time, hides the guide, records it as seen and
 * calls the callback. actionType is the shared state that tells the action button which step it is
 * on.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;
import android.widget.LinearLayout;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.persistence.provider.AppGuideDataProvider;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.main.mvp.model.LookForFriendsGuideModel;
import com.lorrofen.flow.main.mvp.view.LookForFriendsGuideView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class LookForFriendsGuidePresenter extends BasePresenter<LookForFriendsGuideView, LookForFriendsGuideModel> {

    /**
     * NEXT until the first action tap, then START for the rest of this presenter's life.
     */
    private ActionType actionType = ActionType.NEXT;
    private AppGuideDataProvider appGuideDataProvider = FlowApplication.getAppGuideDataProvider();
    private Callback2<Void> callback;

    /**
     * Both buttons call the callback after hiding the guide, so it has to be set before the user
     * taps either.
     */
    public void setCallback(Callback2<Void> callback) {
        this.callback = callback;
    }

    private enum ActionType {
        NEXT, START,
    }

    public LookForFriendsGuidePresenter(LookForFriendsGuideView view) {
        super(view);
    }

    @Override
    public void bindData(LookForFriendsGuideModel model) {
        // The stored flag alone decides visibility: once updateLookFriendsGuide has run, later
        // binds hide the guide as GONE.
        boolean showLookFriendsGuide = appGuideDataProvider.isShowLookFriendsGuide();
        view.setVisibility(showLookFriendsGuide ? View.VISIBLE : View.GONE);
        // The first step uses 38dp start and 28dp end margins; the second step swaps them to 28dp
        // and 38dp.
        setImageMargins(38, 28);
        RxView.clicks(view.getTextSkipGuide()).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            @Override
            public void onCompleted() {
                // Storing the seen flag before hiding keeps the guide hidden on later binds even
                // if this view is reused.
                appGuideDataProvider.updateLookFriendsGuide();
                view.setVisibility(View.GONE);
                callback.call(null);
            }
        });

        RxView.clicks(view.getTextGuideAction()).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            @Override
            public void onCompleted() {
                // The same button moves forward on its first tap and closes the guide on its
                // second.
                if (actionType == ActionType.NEXT) {
                    showStartGuide();
                    setImageMargins(28, 38);
                } else {
                    view.setVisibility(View.GONE);
                    appGuideDataProvider.updateLookFriendsGuide();
                    callback.call(null);
                }

            }
        });
    }


    /**
     * Sets START first so the next action tap closes the guide; skip is made INVISIBLE so it keeps
     * its space.
     */
    private void showStartGuide() {
        actionType = ActionType.START;
        view.getTextGuideAction().setText(R.string.text_start_find_friend);
        view.getTextGuideAction().setTextColor(ResourceUtils.getColor(R.color.mid_blue));
        view.getTextSkipGuide().setVisibility(View.INVISIBLE);
        view.getTextGuideTitle().setText(R.string.text_left_slide_no_like);
        view.getImageLookFriendGuide().setImageResource(R.drawable.icon_look_friend_second_guide);
    }

    private void setImageMargins(int startMargin, int endMargin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getImageLookFriendGuide().getLayoutParams();
        // Start and end margins are given in dp and converted to pixels, with a fixed 16dp top and
        // no bottom margin.
        layoutParams.setMargins(ViewUtils.dpToPxFromApp(startMargin), ViewUtils.dpToPxFromApp(16), ViewUtils.dpToPxFromApp(endMargin), 0);
        view.getImageLookFriendGuide().setLayoutParams(layoutParams);
    }
}
