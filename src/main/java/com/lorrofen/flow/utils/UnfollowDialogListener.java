/*
 * Confirm-button handler for the unfollow dialog: it builds the follow body for the stored user,
 * queues the unbind request and at once posts a FollowRelationEvent with false. Only when the
 * request succeeds does it forward the original dialog and action to the caller's listener and
 * report the click.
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
 * Listener for unfollow confirmation dialog
 */
final class UnfollowDialogListener implements FlowAlertDialog.DialogActionListener {

    private final long userId;
    private final FlowAlertDialog.DialogActionListener callback;
    private final int type;
    private final int sourceType;
    private final String extra;

    /**
     * Fields keep what FollowManager passes; showUnfollowConfirmWithStats supplies its sourceType
     * as type and its type as sourceType.
     */
    private UnfollowDialogListener(long userId, FlowAlertDialog.DialogActionListener callback, int type, int sourceType, String extra) {
        this.userId = userId;
        this.callback = callback;
        this.type = type;
        this.sourceType = sourceType;
        this.extra = extra;
    }

    public static FlowAlertDialog.DialogActionListener create(long userId, FlowAlertDialog.DialogActionListener callback, int type, int sourceType, String extra) {
        return new UnfollowDialogListener(userId, callback, type, sourceType, extra);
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
                        // listener; this class never dismisses the dialog itself.
                        callback.onAction(dialog, action);
                        // The third slot is fixed at -1; a plain confirm for user 42 with
                        // sourceType 3 reports reportClickDetail(42, 3, -1, 0, "").
                        StatisticsReporter.reportClickDetail(userId, type, -1, sourceType, extra);
                    }
                });
        // Posted before the response arrives, so it does not depend on the request succeeding.
        EventBus.getDefault().post(new FollowRelationEvent(false, userId));
    }
}
