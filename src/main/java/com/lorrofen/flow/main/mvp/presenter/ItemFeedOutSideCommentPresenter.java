/*
 * Builds the comment area under a feed item in one LinearLayout container: bind empties the
 * container, adds a row for each non-null comment, then appends one quick-comment shortcut panel
 * last. The panel is shown only when the model enables it and the current user is not the feed's
 * author, and it animates open only on the model's first expansion. Emoji taps and panel taps both
 * end in sendQuickComment, which logs an analytics event and passes a shortcut model to
 * emojiCallback.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.FlowSubscriber;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.widget.expand.ExpandableLayout;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.main.helper.CommentInputHelper;
import com.lorrofen.flow.main.helper.CommentTextHelper;
import com.lorrofen.flow.main.mvp.model.ItemFeedOutSideCommentModel;
import com.lorrofen.flow.main.mvp.view.ItemFeedOutSideCommentView;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.widget.CommentShortcutTop3EmojiView;
import com.lorrofen.flow.widget.keyboard.mvp.CommentEmojiHelper;
import com.sina.weibo.sdk.utils.UIUtils;

import java.util.List;

import lombok.Setter;
import rx.Observable;
import rx.functions.Action1;

public class ItemFeedOutSideCommentPresenter extends BasePresenter<ItemFeedOutSideCommentView, ItemFeedOutSideCommentModel> {

    private View commentShortcutView;
    @Setter
    private rx.functions.Action4<ItemFeedDataEntity, String, Boolean, FeedPageType> feedActionCallback;
    @Setter
    private Action1<CommentInputHelper.CommentShortcutModel> emojiCallback;

    public View getCommentShortcutView() {
        return commentShortcutView;
    }

    public ItemFeedOutSideCommentPresenter(ItemFeedOutSideCommentView view) {
        super(view);
    }

    @Override
    public void bind(ItemFeedOutSideCommentModel model) {
        RecyclerViewUtils.enableFullSpan(view);

        ItemFeedDataEntity.Comments comments = model.getItemFeedData().getComments();
        final LinearLayout layout = view.getLayoutItemFeedOutsideComment();
        layout.removeAllViews();// 防止addview多次复用
        // A missing comments object or a null list yields no rows through nullToEmpty, while the
        // raw list still goes to addCommentShortcut to decide padding.
        List<ItemCommentEntity> list = comments == null ? null : comments.getList();
        // Observable.from emits synchronously on subscribe here, so all rows are in place before
        // the shortcut panel is appended.
        Observable.from(CollectionUtils.nullToEmpty(list)).subscribe(new FlowSubscriber<ItemCommentEntity>() {
            @Override
            public void onNext(ItemCommentEntity entity) {
                if (entity != null) {
                    addOutsideComment(layout, model.getItemFeedData(), entity, model.getFeedPageType(), model.isEmptyFollow());
                }
            }
        });
        addCommentShortcut(layout, model, list);
    }

    /**
     * Inflates a new panel on every bind, sets its expanded state and visibility, loads avatar and
     * badge, wires clicks and appends it, then sets the container's bottom padding and margin.
     */
    private void addCommentShortcut(LinearLayout layout, ItemFeedOutSideCommentModel model, List<ItemCommentEntity> list) {
        resolveLineView();
        ExpandableLayout layoutCommentShortcut = (ExpandableLayout) ViewUtils.inflateLayoutFromApp(R.layout.item_comment_shortcut);
        CommentShortcutTop3EmojiView emojiView = (CommentShortcutTop3EmojiView) layoutCommentShortcut.findViewById(R.id.view_top_3_emoji);
        if (isShortcutVisible(model)) {
            // animate only the first expansion
            if (model.isHadExpandCommentShortcut()) {
                layoutCommentShortcut.expand(false);
            } else {
                layoutCommentShortcut.expand(true);
            }
            // The flag is stored on the model, so rebinding the same model after its first
            // expansion opens the panel without animation.
            model.setHadExpandCommentShortcut(true);
            bindEmojiShortcut(emojiView, layout, model);
        } else {
            layoutCommentShortcut.collapse(false);
        }
        int vis = isShortcutVisible(model) ? View.VISIBLE : View.GONE;
        layoutCommentShortcut.setVisibility(vis);
        loadAvatarAndVip(layoutCommentShortcut);
        LinearLayout.LayoutParams layoutParams = FeedViewUtils.createMatchWidthLayoutParams();
        // Panel taps, wired through FeedViewUtils with an interval of 1000L, call sendQuickComment
        // with an empty emoji string.
        FeedViewUtils.setIntervalClickListener(layoutCommentShortcut, 1000L, ShortcutVisibilityCallback.create(this, layout, model));
        layout.addView(layoutCommentShortcut, layoutParams);

        // Example: no comments and a hidden panel give zero bottom padding and margin; one comment
        // or a visible panel gives 10dp of each, replacing what addOutsideComment set.
        if (layoutCommentShortcut.getVisibility() == View.VISIBLE || (list != null && list.size() > 0)) {
            layout.setPadding(0, 0, 0, UIUtils.dip2px(10, view.getContext()));
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            containerParams.bottomMargin = UIUtils.dip2px(10, view.getContext());
            layout.setLayoutParams(containerParams);
        } else {
            layout.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            containerParams.bottomMargin = 0;
            layout.setLayoutParams(containerParams);

        }
    }

    /**
     * The tab label follows the page type: CITY_SINGLE gives "city", FOLLOW gives "mark", and any
     * other page type gives an empty string.
     */
    void sendQuickComment(LinearLayout layout, ItemFeedOutSideCommentModel model, String text) {
        String tab = "";
        if (model.getFeedPageType() == FeedPageType.CITY_SINGLE) {
            tab = "city";
        } else if (model.getFeedPageType() == FeedPageType.FOLLOW) {
            tab = "mark";
        }
        FlowUBCFeedDetail.eventComment(tab, "quick_comment", model.feedId(), model.getItemFeedData().getFeedType(), model.getItemFeedData().getUserId(), -1);
        // The model carries the feed id, empty-follow flag, container and chosen emoji for
        // emojiCallback to act on.
        CommentInputHelper.CommentShortcutModel shortcutModel = CommentInputHelper.CommentShortcutModel.builder()
                .feedId(model.getItemFeedData().getFeedId())
                .emptyFollow(model.isEmptyFollow())
                .rootCommentLayout(layout)
                .selectEmoji(text)
                .build();
        emojiCallback.call(shortcutModel);
    }

    private void bindEmojiShortcut(CommentShortcutTop3EmojiView view, final LinearLayout rootCommentLayout, final ItemFeedOutSideCommentModel model) {
        // Each emoji tap reaches sendQuickComment with the stored container and model.
        view.setClickItemEmojiCallback(CommentShortcutEmojiListener.create(this, rootCommentLayout, model));
        view.setData(CommentEmojiHelper.getTopEmojiShortcuts());
    }


    /**
     * The avatar image is set only when OssManager reports a URL to the listener; the badge shows
     * when the vip or official flag equals 1.
     */
    private void loadAvatarAndVip(View view) {
        UserInfoDataEntity infoDataEntity = FeedViewUtils.getUserInfoData3();
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, infoDataEntity.getAvatarPath(),
                AvatarLoadListener.create(view));

        boolean vipFlag = infoDataEntity.getVipFlag() == 1 || infoDataEntity.getOfficialFlag() == 1;
        view.findViewById(R.id.image_comment_shortcut_v).setVisibility(vipFlag ? View.VISIBLE : View.GONE);
    }

    /**
     * Example: with the shortcut enabled, a current user id of 7 and a feed author id of 7 give
     * false, so authors never see the panel on their own feed.
     */
    private boolean isShortcutVisible(ItemFeedOutSideCommentModel model) {
        return model.isHasCommentShortcut() && UserUtils.getCurrentUserId2() != model.getItemFeedData().getUserId();
    }

    private void resolveLineView() {
        this.commentShortcutView = view.getLineView();
    }

    /**
     * For a non-null comment, sets 10dp bottom padding and margin on the container, which
     * addCommentShortcut later overwrites.
     */
    private void addOutsideComment(LinearLayout layout, ItemFeedDataEntity feedDataEntity,
                                   ItemCommentEntity entity, FeedPageType type, boolean isEmptyFollow) {
        View outsideComment = ViewUtils.inflateLayoutFromApp(R.layout.item_out_side_comment);
        bindAtComment(outsideComment, feedDataEntity, entity, type, isEmptyFollow);
        LinearLayout.LayoutParams layoutParams = FeedViewUtils.createMatchWidthLayoutParams();
        layout.addView(outsideComment, layoutParams);

        if (entity != null) {
            layout.setPadding(0, 0, 0, UIUtils.dip2px(10, view.getContext()));
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            containerParams.bottomMargin = UIUtils.dip2px(10, view.getContext());
            layout.setLayoutParams(containerParams);
        }
    }

    /**
     * A null comment hides the at-comment layout; otherwise a new CommentTextHelper renders the
     * text and routes the row's click to its onCommentReply.
     */
    private void bindAtComment(View outsideComment, final ItemFeedDataEntity entity, final ItemCommentEntity comment,
                               final FeedPageType type, final boolean isEmptyFollow) {
        TextView textAtAvatar = (TextView) outsideComment.findViewById(R.id.text_comment_at_content);
        View view = outsideComment.findViewById(R.id.layout_comment_at);
        view.setVisibility(comment == null ? View.GONE : View.VISIBLE);
        if (comment != null) {
            final CommentTextHelper helper = CommentTextHelper.create();
            helper.setListener(feedActionCallback);
            helper.bindComment(comment, entity, textAtAvatar, type, isEmptyFollow);

            view.setOnClickListener(AtCommentClickListener.create(helper, entity, comment, type));
        }
    }
}
