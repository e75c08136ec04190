/*
 * Binds notification rows of three kinds, each kind with its own layout. The numeric item type of
 * each row picks the layout registered in the constructor and the binding branch in bindItem. All
 * three binding helpers share one NotifyItemActions instance, so row actions reach the same
 * delegate.
 */
package com.lorrofen.flow.userprofile.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;
import com.lorrofen.flow.userprofile.data.NotifyMessageItem;
import com.lorrofen.flow.userprofile.helper.NotifyItemActions;
import com.lorrofen.flow.userprofile.helper.NotifyItemRenderer;
import com.lorrofen.flow.userprofile.helper.NotifyMessageBinder;
import com.lorrofen.flow.userprofile.helper.NoticeItemBinder;
import com.lorrofen.flow.userprofile.notify.NotifyMessageDelegate;

import java.util.ArrayList;

public class NoticeMessageAdapter extends BaseMultiItemQuickAdapter<NotifyMessageItem, BaseViewHolder> {

    private final NoticeItemBinder likeClusterHelper;
    private final NotifyItemRenderer normalNoticeHelper;
    private final NotifyMessageBinder bibiLikeHelper;

    public NoticeMessageAdapter(NotifyMessageDelegate delegate) {
        super(new ArrayList<>());
        // item types: 1 single notice, 2 like cluster, 3 bibi like
        addItemType(1, R.layout.item_notice_message);
        addItemType(2, R.layout.item_like_cluster_notice_message);
        addItemType(3, R.layout.item_bibi_like_notice_message);
        // The actions object holds both this adapter and the delegate, and each of the three
        // helpers receives the same instance.
        NotifyItemActions notifyItemActions = new NotifyItemActions(this, delegate);
        likeClusterHelper = new NoticeItemBinder(notifyItemActions);
        normalNoticeHelper = new NotifyItemRenderer(notifyItemActions);
        bibiLikeHelper = new NotifyMessageBinder(notifyItemActions);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyMessageItem item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder holder, NotifyMessageItem item) {
        // A row with no item or no payload is not bound at all, so a recycled holder keeps
        // whatever the last bind put in its views.
        if (item == null || item.getItemData() == null) {
            return;
        }
        // A type other than 1, 2 or 3 matches no case and nothing is bound.
        switch (item.getItemType()) {
            case 1:
                normalNoticeHelper.bind(holder, item);
                break;
            case 2: {
                likeClusterHelper.bindView(holder, item);
                // The main text of a type 2 row comes from the single-notice renderer, not from
                // the cluster binder.
                normalNoticeHelper.bindMainText(holder, item.getItemData());
                break;
            }
            case 3: {
                NotifyMessageResponse.ItemMessageData itemData = item.getItemData();
                // An empty title is replaced with a string resource and written back into the item
                // data. Later binds of the same item therefore see the filled title.
                itemData.setTitle(TextUtils.isEmpty(itemData.getTitle()) ? ResourceUtils.getString(R.string.text_bibi_like_title_tip) : itemData.getTitle());
                bibiLikeHelper.bind(holder, item);
                bibiLikeHelper.bindMainText(holder, itemData);
                break;
            }
        }
    }
}
