/*
 * Binds a chat message whose text may contain links to a ChatMessageWithLinkView and handles taps
 * on it. bindModel is the entry point: it starts the avatar URL lookup, fills the HTML text, and
 * attaches small listener objects. Each listener calls back into a static handle method here with
 * the presenter, model or popup it captured. A long press opens a copy/delete/cancel popup; copy
 * puts the displayed text on the clipboard, and delete passes the model to messageListener. Link
 * taps are routed and, when they carry a query value, reported as statistics.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.statistics.SFStatisticsExtra;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.schema.handler.BaseSchemaHandler;
import com.lorrofen.flow.userprofile.action.UnreadCountManager;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.mvp.model.ChatMessageWithLinkModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatPageMessageModel;
import com.lorrofen.flow.userprofile.mvp.view.ChatMessageWithLinkView;
import com.lorrofen.flow.utils.FeedStatsHelper;

import java.util.Map;

public class ChatMessageWithLinkPresenter extends BasePresenter<ChatMessageWithLinkView, ChatMessageWithLinkModel> {

    /**
     * Receives the model of the message the user chose to delete from the long-press popup; set it
     * through setMessageListener before the popup can be used.
     */
    Callback2<ChatPageMessageModel> messageListener;
    public void setMessageListener(Callback2<ChatPageMessageModel> messageListener) {
        this.messageListener = messageListener;
    }
    public ChatMessageWithLinkPresenter(ChatMessageWithLinkView view) {
        super(view);
    }

    @Override
    public void bindModel(final ChatMessageWithLinkModel model) {
        // The message's remote extension map supplies the avatar key here, and
        // ProfileClickListener later reads the user id for the profile screen from the same map.
        final Map<String, Object> remoteExtension = model.getMessage().getRemoteExtension();
        // The avatar is a private file, so its URL is requested from OssManager and arrives
        // through the adapter's onResult, which hands it to loadAvatar.
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, UnreadCountManager.getAvatar(remoteExtension), AvatarLoadCallbackAdapter.create(this));
        String content = model.getChatAttachmentData().getContent();
        // A null or empty content clears the text rather than passing null to setHtmlText.
        view.getTextMessage().setHtmlText(TextUtils.isEmpty(content) ? "" : content);
        view.getTextMessage().setLinkClickListener(MessageLinkClickAction.create(this));
        view.getImageUserAvatar().setOnClickListener(ProfileClickListener.create(remoteExtension));
        view.getTextMessage().setOnLongClickListener(MessageLongClickListener.create(this, model));
    }

    /**
     * Called from AvatarLoadCallbackAdapter with the resolved URL; the avatar view is cast to
     * ImageView and the URL is passed as a plain Object to the default image loader.
     */
    static void loadAvatar(ChatMessageWithLinkPresenter presenter, String url) {
        ImageLoader2.loadDefault((ImageView) presenter.view.getImageUserAvatar(), (Object) url);
    }

    /**
     * A null or empty link does nothing. Otherwise the link is opened through SchemeRouter first
     * and only afterwards checked for a statistics value.
     */
    static void handleLinkClick(ChatMessageWithLinkPresenter presenter, String link) {
        if (!TextUtils.isEmpty(link)) {
            SchemeRouter.open(presenter.view.getContext(), link, "");
            presenter.handleSchemaLink(link);
        }
    }

    /**
     * map is the remote extension captured at bind time; UnreadCountManager reads the user id from
     * it, and the profile screen starts from the clicked view's context.
     */
    static void openUserProfile(Map map, View view) {
        UserProfileActivity.start(view.getContext(), UnreadCountManager.getUserId(map));
    }

    // Always consumes the long click after showing the menu
    static boolean handleLongClick(ChatMessageWithLinkPresenter presenter, ChatMessageWithLinkModel model, View view) {
        // showCopyMenu can return without a popup when the activity is gone, yet the press is
        // still reported as handled.
        presenter.showCopyMenu(model);
        return true;
    }

    /**
     * Parses the link and reads one query value with BaseSchemaHandler.getQueryValue; when that
     * value is empty nothing is reported. Otherwise a CLICK_CHAT_LAUNCH action on PAGE_OTHER is
     * sent, with the value wrapped in SFStatisticsExtra and serialized to JSON as the extra field.
     */
    private void handleSchemaLink(String schemaString) {
        Uri uri = Uri.parse(schemaString);
        String type = BaseSchemaHandler.getQueryValue(uri, "");
        if (!TextUtils.isEmpty(type)) {
            PageUserActionStatisticsData actionStatisticsData = new PageUserActionStatisticsData();
            actionStatisticsData.setType(PageUserActionStatisticsData.ActionType.CLICK_CHAT_LAUNCH.getActionValue());
            actionStatisticsData.setPageId(PageUserActionStatisticsData.PageType.PAGE_OTHER.getPageValue());
            SFStatisticsExtra statisticsExtra = new SFStatisticsExtra(type);
            actionStatisticsData.setExtra(JsonUtils.getPlainGson().toJson(statisticsExtra));
            FeedStatsHelper.reportPageActionData(actionStatisticsData);
        }
    }

    private void showCopyMenu(final ChatMessageWithLinkModel model) {
        // The popup needs an Activity: if the view is not attached to one, or that activity is
        // finishing, no menu is shown.
        Activity activity = ContextHolder.getActivityFromView(view);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // All three buttons come from layout_copy_and_delete, and the casts expect TextViews at
        // those ids.
        View contentView = ViewUtils.inflateLayout(activity, R.layout.layout_copy_and_delete);
        TextView textCopyButton = (TextView) contentView.findViewById(R.id.text_copy_button);
        TextView textDeleteButton = (TextView) contentView.findViewById(R.id.text_delete_button);
        TextView textCancelButton = (TextView) contentView.findViewById(R.id.text_cancel_button);

        // The popup is shown before its buttons get listeners, so each listener can capture the
        // live dialog it must dismiss.
        PopupDialog popupDialog = PopupDialog.show(activity, contentView);

        textDeleteButton.setOnClickListener(LinkDeleteClickListener.create(this, model, popupDialog));
        textCopyButton.setOnClickListener(LinkCopyClickListener.create(this, popupDialog));
        textCancelButton.setOnClickListener(PopupCloseListener.create(popupDialog));

    }

    /**
     * Hands the model to messageListener and only then closes the popup; this expects
     * setMessageListener to have been called.
     */
    static void handleDeleteClick(ChatMessageWithLinkPresenter presenter, ChatMessageWithLinkModel model, PopupDialog popupDialog, View view) {
        presenter.messageListener.call(model);
        popupDialog.dismiss();
    }

    /**
     * Dismisses the popup and shows the success toast before copying. The copied text is the text
     * view's current text, not the model's raw content, and it is stored under the clip label
     * "item_chat".
     */
    static void handleCopyClick(ChatMessageWithLinkPresenter presenter, PopupDialog popupDialog, View view) {
        popupDialog.dismiss();
        ToastUtils.show(R.string.text_copy_success_tip);
        ClipboardUtils.copyText(ContextHolder.getContext(), "item_chat",
                presenter.view.getTextMessage().getText().toString());
    }

    /**
     * Cancel only dismisses the popup; nothing else changes.
     */
    static void handleCancelClick(PopupDialog popupDialog, View view) {
        popupDialog.dismiss();
    }

}
