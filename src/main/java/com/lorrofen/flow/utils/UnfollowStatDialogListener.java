/*
 * Confirm-button handler for the card-typed unfollow dialog: it builds the follow body for the
 * stored user, queues the unbind request and at once posts a FollowRelationEvent with false. On
 * success it forwards the original dialog and action to the caller's listener and reports the
 * click with all three stored ints, not a fixed -1.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.statistics.StatisticsReporter;

import de.greenrobot.event.EventBus;

/**
 * Listener for unfollow confirmation dialog with statistics
 */
final class UnfollowStatDialogListener implements FlowAlertDialog.DialogActionListener {

    private final long userId;
    private final FlowAlertDialog.DialogActionListener callback;
    private final int type;
    private final int sourceType;
    private final int cardType;
    private final String extra;

    /**
     * Fields keep what FollowManager passes: showUnfollowConfirmFull supplies sourceType as type,
     * cardType as sourceType and type as cardType.
     */
    private UnfollowStatDialogListener(long userId, FlowAlertDialog.DialogActionListener callback,
                                        int type, int sourceType, int cardType, String extra) {
        this.userId = userId;
        this.callback = callback;
        this.type = type;
        this.sourceType = sourceType;
        this.cardType = cardType;
        this.extra = extra;
    }

    public static FlowAlertDialog.DialogActionListener create(long userId, FlowAlertDialog.DialogActionListener callback,
                                                               int type, int sourceType, int cardType, String extra) {
        return new UnfollowStatDialogListener(userId, callback, type, sourceType, cardType, extra);
    }

    @Override
    public void onAction(final FlowAlertDialog dialog, final FlowAlertDialog.Action action) {
        CommonPostBody postBody = FollowManager.buildFollowBody(userId);
        FlowApplication.getHttpManager().getFollowService()
                .unbindFollowRelation(postBody)
                .enqueue(new RepeatLoginResponseListener<CommonResponse>() {
                    @Override
                    public void success(CommonResponse response) {
                        // callback is called without a null check, so create needs a non-null
                        // listener; the dialog is not dismissed here.
                        callback.onAction(dialog, action);
                        // With sourceType 3, cardType 7 and type 0 from the dialog method, this
                        // reports reportClickDetail(userId, 3, 7, 0, extra).
                        StatisticsReporter.reportClickDetail(userId, type, sourceType, cardType, extra);
                    }
                });
        // Posted before the response arrives, so subscribers see the unfollow whether or not the
        // request succeeds.
        EventBus.getDefault().post(new FollowRelationEvent(false, userId));
    }
}
