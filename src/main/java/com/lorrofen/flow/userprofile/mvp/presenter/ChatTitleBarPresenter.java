/*
 * Drives the chat screen's title bar: the left icon finishes the activity, the title shows the
 * peer's nickname, and the right icon opens a popup with actions to view the profile, report the
 * user, or toggle the blacklist. Blacklist state lives in BlacklistManager's static flag.
 * setChatConfig seeds that flag from the server config and keeps the config, so that after a
 * blacklist change reports true, a custom notification can go to the peer's IM id. Reports and
 * blacklist changes each pass through a confirmation dialog first. Each dialog is shown only while
 * the activity is non-null and not finishing.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.NewCommonSimpleResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.userprofile.request.ChatReportRequest;
import com.lorrofen.flow.data.model.userprofile.response.ChatPrepareConfigResponse;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.userprofile.action.BlacklistManager;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.helper.ChatMessageHelper;
import com.lorrofen.flow.userprofile.mvp.model.ChatTitleBarModel;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.UserUtils;

public class ChatTitleBarPresenter extends BasePresenter<CustomTitleBarItem, ChatTitleBarModel> {

    /**
     * Resolved once from the view in the constructor and may be null; every handler checks it
     * before use.
     */
    Activity activity;
    /**
     * Supplies the remote IM id to applyBlacklistState; until setChatConfig runs, no blacklist
     * notification is sent.
     */
    private ChatPrepareConfigResponse.ChatPrepareConfigData chatConfig;

    public ChatTitleBarPresenter(CustomTitleBarItem view) {
        super(view);
        activity = ContextHolder.getActivityFromView(view);
    }

    public void setChatConfig(ChatPrepareConfigResponse.ChatPrepareConfigData chatConfig) {
        this.chatConfig = chatConfig;
        // Seeds the shared blacklist flag, so the popup label and the confirmation text match the
        // server's state; chatConfig must be non-null here.
        BlacklistManager.setBlacklisted(chatConfig.isBlackRemote());
    }

    @Override
    public void bindData(final ChatTitleBarModel model) {
        view.getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    ActivityLauncher.finishWithMainAnim(activity);
                }
            }
        });
        view.setTitle(model.getItemUserInfo().getNickName());
        view.getRightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is read at click time; its from-other-profile flag decides what the
                // profile entry in the popup does.
                showUserActions(model.getItemUserInfo(), model.isFromOtherProfilePage());
            }
        });
    }

    /**
     * Builds the action popup from layout_report_user and wires each entry to the already shown
     * PopupDialog, which the handlers dismiss as they finish.
     */
    private void showUserActions(final UserInfoDataEntity entity, final boolean isFromOtherPage) {
        if (activity != null && !activity.isFinishing()) {
            View view = ViewUtils.inflateLayout(activity, R.layout.layout_report_user);
            final PopupDialog popupDialog = PopupDialog.show(activity, view);
            TextView textToFlowID = (TextView) view.findViewById(R.id.text_to_flow_id);
            textToFlowID.setText(R.string.text_check_other_profile);
            textToFlowID.setTextSize(20);
            textToFlowID.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textToFlowID.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the chat was opened from this user's profile page, finishing the
                    // activity returns to that profile instead of opening a second copy of it.
                    if (isFromOtherPage) {
                        ActivityLauncher.finishWithMainAnim(activity);
                    } else {
                        UserProfileActivity.startWithUserInfo(activity, entity.getUserId(),
                                entity.getNickName(), entity.getAvatarPath());
                        popupDialog.dismiss();
                    }

                }
            });
            view.findViewById(R.id.text_cancel_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupDialog.dismiss();
                }
            });
            ((TextView) view.findViewById(R.id.text_report)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A report from the popup always carries the default reason string.
                    final String reason = ResourceUtils.getString(R.string.text_chat_report_default_reason);
                    showReportConfirm(popupDialog, entity.getUserId(), reason);
                }
            });
            TextView textBlackList = (TextView) view.findViewById(R.id.text_join_black_list);
            // The label is chosen when the popup opens, while the click handler re-reads the flag,
            // so the confirmation follows the current state.
            String blackListText = BlacklistManager.getBlacklisted() ? ResourceUtils.getString(R.string.text_remove_black_list) : ResourceUtils.getString(R.string.text_join_black_list);
            textBlackList.setText(blackListText);
            textBlackList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBlacklistConfirm(BlacklistManager.getBlacklisted(), entity.getUserId(), popupDialog);
                }
            });
        }
    }

    /**
     * Lets other callers report a user without the popup; passing a null popup tells
     * showReportConfirm to skip dismissing it.
     */
    public void showReportDialog(final long reportUserId, final String reason) {
        showReportConfirm(null, reportUserId, reason);
    }

    private void showReportConfirm(final PopupDialog popupDialog, final long reportUserId, final String reason) {
        if (activity != null && !activity.isFinishing()) {
            new FlowAlertDialog.AlertDialogBuilder(activity)
                    .setCancelable2(false)
                    .setMessageRes(R.string.text_report_tip)
                    .setNegativeTextRes(R.string.text_cancel)
                    .setPositiveTextRes(R.string.text_confirm)
                    .setPositiveListener(new FlowAlertDialog.DialogActionListener() {
                        @Override
                        public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
                            // Null when the report came through showReportDialog.
                            if (popupDialog != null) {
                                popupDialog.dismiss();
                            }
                            submitReport(reportUserId, reason);
                        }
                    })
                    .build().show();
        }
    }

    /**
     * A null or empty reason is replaced by the default reason, and the reporter is the current
     * user. For example, reason "" becomes the default string before the request is built. Only
     * the success path shows a toast.
     */
    final void submitReport(long reportUserId, String reason) {
        ChatReportRequest chatReportRequest = ChatReportRequest.builder()
                .reason(TextUtils.isEmpty(reason) ? ResourceUtils.getString(R.string.text_chat_report_default_reason) : reason)
                .remoteId(reportUserId)
                .userId(UserUtils.getCurrentUserId2())
                .build();
        FlowApplication.getHttpManager().getUserService().chatReport(new CommonPostBody<>(chatReportRequest)).enqueue(new RepeatLoginResponseListener<NewCommonSimpleResponse>() {
            @Override
            public void success(NewCommonSimpleResponse response) {
                ToastUtils.show(R.string.text_report_success_tip);
            }
        });
    }

    /**
     * When isBlackList is true the user is removed from the blacklist, otherwise added, and the
     * message text is chosen to match. The positive action dismisses popupDialog, so callers must
     * pass a non-null one, as showUserActions does.
     */
    private void showBlacklistConfirm(final boolean isBlackList, final long userID, final PopupDialog popupDialog) {
        if (activity != null && !activity.isFinishing()) {
            new FlowAlertDialog.AlertDialogBuilder(activity)
                    .setCancelable2(false)
                    .setMessage(isBlackList ? ResourceUtils.getString(R.string.text_remove_item_user_tip) : ResourceUtils.getString(R.string.text_join_item_user_tip))
                    .setNegativeTextRes(R.string.text_cancel)
                    .setPositiveTextRes(R.string.text_confirm)
                    .setPositiveListener(new FlowAlertDialog.DialogActionListener() {
                        @Override
                        public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
                            if (isBlackList) {
                                BlacklistManager.removeFromBlacklist(userID, new Callback2() {
                                    @Override
                                    public void call(Object para) {
                                        applyBlacklistState((Boolean) para);
                                    }
                                });
                            } else {
                                BlacklistManager.addToBlacklist(userID, new Callback2() {
                                    @Override
                                    public void call(Object para) {
                                        applyBlacklistState((Boolean) para);
                                    }
                                });
                            }
                            // The popup closes right away and does not wait for the
                            // BlacklistManager callback.
                            popupDialog.dismiss();
                        }
                    })
                    .build().show();
        }
    }

    /**
     * Unboxes para, so the callback must deliver a non-null Boolean. Only true with a loaded
     * chatConfig sends a blacklist-change custom notification addressed to the chat's remote IM
     * id.
     */
    private void applyBlacklistState(Boolean para) {
        if (para && chatConfig != null) {
            ChatMessageHelper.sendCustomNotification2(ChatMessageHelper.createBlacklistChangeNotification(chatConfig.getRemoteImId()));
        }
    }

}
