/*
 * Fills one notification row in a list. bind sets the relative time, a highlight background for
 * new messages, a throttled row click that opens the cell's schema, and an avatar loaded from a
 * private storage URL. bindMainText builds the main line either from a formatted list of user
 * names or from the source user name, in both cases followed by the title. It shows the text view
 * only when something was built. A click on a user name calls back through onNickNameClick, so the
 * host can refresh that row.
 */
package com.lorrofen.flow.userprofile.helper;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;
import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.main.helper.FeedFollowUserHelper;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.userprofile.data.NotifyMessageItem;
import com.lorrofen.flow.utils.FeedViewUtils;

import java.util.LinkedList;
import java.util.List;

import rx.functions.Action1;

public class NotifyMessageBinder {

    /**
     * Receives refresh requests, by adapter position, when a name inside the formatted text is
     * clicked.
     */
    final NotifyItemActions host;

    public NotifyMessageBinder(NotifyItemActions host) {
        this.host = host;
    }

    public void bind(final BaseViewHolder viewHolder, NotifyMessageItem item) {
        final NotifyMessageResponse.ItemMessageData data = item.getItemData();
        // New messages get the light_cell background and read ones get transparent; because rows
        // are recycled, both branches must set a color so a reused view does not keep an old
        // highlight.
        viewHolder.setText(R.id.text_subtext,
                TimeUtils.formatTime(data.getLocalTimeStamp(), item.getCreateTime()))
                .setBackgroundColor(R.id.layout_notice, ResourceUtils.getColor(data.isNewMessage() ? R.color.light_cell : R.color.transparent));
        // The interval listener drops clicks that come less than 1000 ms apart; nothing opens when
        // the cell has no info or an empty schema.
        FeedViewUtils.setIntervalClickListener(viewHolder.getView(R.id.layout_notice), 1000L, new Action1() {
            @Override
            public void call(Object o) {
                NotifyMessageResponse.ItemCellInfo cellInfo = data.getCellInfo();
                if (cellInfo != null && !TextUtils.isEmpty(cellInfo.getFlowSchema())) {
                    SchemeRouter.open(ContextHolder.getContext(), cellInfo.getFlowSchema(), "");
                }
            }
        });

        final ImageView avatarView = viewHolder.getView(R.id.image_avatar);
        // Tags the view with this row's data so the asynchronous URL callback below can tell
        // whether the view has since been rebound to another item.
        avatarView.setTag(R.id.image_avatar, data);
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, data.getSourceUserAvatar(), new ResultListener() {
            @Override
            public void onResult(String result) {
                // This is a reference comparison: if the view was recycled for other data before
                // the URL arrived, the stale result is dropped instead of being drawn over the new
                // avatar.
                if (avatarView.getTag(R.id.image_avatar) != data) {
                    return;
                }
                ImageLoader2.loadDefault(avatarView, (Object) result);
            }
        });
    }

    public void bindMainText(BaseViewHolder holder, NotifyMessageResponse.ItemMessageData data) {
        TextView textView = holder.getView(R.id.text_notice_main);
        // The adapter position is read at bind time and built into the name-click callbacks, so it
        // stays fixed until the row is bound again.
        SpannableStringBuilder spannableStringBuilder = buildText(holder.getAdapterPosition(), data);
        // The view is hidden when building returns null or an empty string, for example when the
        // source name and the title are both empty.
        if (spannableStringBuilder != null && !TextUtils.isEmpty(spannableStringBuilder.toString())) {
            textView.setText(spannableStringBuilder);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        // ClickableSpan clicks are only dispatched when a LinkMovementMethod is set; it is set
        // even when the view is hidden.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Uses FeedFollowUserHelper only when there is a non-empty name list and a non-empty format
     * string; otherwise it falls back to the source-name layout. If the follow helper returns
     * null, the result is an empty builder, so bindMainText hides the view.
     */
    private SpannableStringBuilder buildText(int adapterPosition, NotifyMessageResponse.ItemMessageData data) {
        NotifyMessageResponse.UserNickNameBean userNickNameBean = data.getUserNickNameBean();
        SpannableStringBuilder ssb;
        if (userNickNameBean == null) {
            ssb = buildSourceText(data);
        } else {
            List userBeanList = userNickNameBean.getUserBeanList();
            String formatDesc = userNickNameBean.getFormatDesc();
            if (!CollectionUtils.isEmpty(userBeanList) && !TextUtils.isEmpty(formatDesc)) {
                LinkedList<ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser> oldList =
                        new LinkedList<ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser>(CollectionUtils.nullToEmpty(userBeanList));
                ssb = FeedFollowUserHelper.buildFollowUserText(true,
                        ResourceUtils.getColor(R.color.dark), formatDesc, oldList,
                        ProfileVoidCallback.create(this, adapterPosition));
                if (ssb == null) {
                    ssb = new SpannableStringBuilder();
                } else {
                    if (!CollectionUtils.isEmpty(userBeanList)) {
                        // Two tab characters separate the formatted names from the title.
                        ssb.append("\t\t");
                    }
                    String title = ResourceUtils.toStringSafe(data.getTitle());
                    ssb.append(title);
                }
            } else {
                ssb = buildSourceText(data);
            }
        }
        return ssb;
    }

    // Called when a user name inside the formatted notice text is clicked.
    static void onNickNameClick(NotifyMessageBinder binder, int adapterPosition, Void v) {
        // The Void argument is ignored; only the captured position is passed to the host.
        binder.host.refreshItem(adapterPosition);
    }

    /**
     * Builds the name and then the title. The clickable bold span covers exactly the name's
     * length. For example, with name "abc" and title "xyz", the result is "abc\t\txyz" and the
     * span covers indices 0 to 3. With an empty name, the span has zero length, the tabs are
     * skipped, and the text is just the title.
     */
    private SpannableStringBuilder buildSourceText(final NotifyMessageResponse.ItemMessageData data) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String sourceUserName = ResourceUtils.toStringSafe(data.getSourceUserName());
        ssb.append(sourceUserName);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NotifyMessageResponse.ItemCellInfo cellInfo = data.getCellInfo();
                if (cellInfo != null && !TextUtils.isEmpty(cellInfo.getFlowSchema())) {
                    // Uses the clicked widget's context, whereas the row click in bind uses the
                    // application-wide context holder.
                    SchemeRouter.open(widget.getContext(), cellInfo.getFlowSchema(), "");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drawn in dark bold with no underline, so the name reads as emphasized text
                // rather than a styled link.
                ds.setColor(ResourceUtils.getColor(R.color.dark));
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        }, 0, sourceUserName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(sourceUserName)) {
            ssb.append("\t\t");
        }
        String title = ResourceUtils.toStringSafe(data.getTitle());
        ssb.append(title);
        return ssb;
    }
}
