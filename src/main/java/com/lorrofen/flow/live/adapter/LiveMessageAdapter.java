/*
 * Renders live-room messages in a RecyclerView. getViewType turns each message's LiveMessageType
 * into its ordinal. createView maps that ordinal back to a row view: a notice-style view for
 * enter-room, like and notice messages, and a normal view for chat. wrapViewHolder pairs each view
 * with a type-specific holder. Only normal-message holders get the listener.
 */
package com.lorrofen.flow.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.mvp.BaseMessageHolder;
import com.lorrofen.flow.commonui.framework.mvp.ViewProvider;
import com.lorrofen.flow.listener.LongValueListener;
import com.lorrofen.flow.live.mvp.model.LiveMessage;
import com.lorrofen.flow.live.mvp.presenter.EnterRoomMessageHolder;
import com.lorrofen.flow.live.mvp.presenter.LikeMessageHolder;
import com.lorrofen.flow.live.mvp.presenter.NoticeMessageHolder;
import com.lorrofen.flow.live.mvp.presenter.NormalMessageHolder;
import com.lorrofen.flow.live.mvp.view.ItemNormalMessageView;
import com.lorrofen.flow.live.mvp.view.ItemNoticeMessageView;

public class LiveMessageAdapter extends BaseRecycleAdapter<LiveMessage> {

  /**
   * The listener is read when a holder is created, so it must be set before rows are built; later
   * calls do not reach holders that already exist.
   */
  private LongValueListener<Long> listener;

  public void setListener(LongValueListener<Long> listener) {
    this.listener = listener;
  }

  @Override
  protected ViewProvider createView(ViewGroup viewGroup, int viewType) {
    ViewProvider viewHolder = null;
    // values()[viewType] reverses the ordinal from getViewType, so both stay consistent if the
    // enum is reordered; an index outside the enum throws ArrayIndexOutOfBoundsException.
    LiveMessage.LiveMessageType messageType = LiveMessage.LiveMessageType.values()[viewType];
    switch (messageType) {
      case ITEM_ENTER_ROOM:
      case ITEM_LIKE:
      case ITEM_NOTICE:
        viewHolder = ItemNoticeMessageView.create(viewGroup);
        break;
      case ITEM_NORMAL:
        viewHolder = ItemNormalMessageView.inflate(viewGroup);
        break;
    }
    // A type with no case here stays null.
    return viewHolder;
  }

  @Override
  protected BaseMessageHolder wrapViewHolder(View holder, int viewType) {
    BaseMessageHolder messageHolder = null;
    LiveMessage.LiveMessageType messageType = LiveMessage.LiveMessageType.values()[viewType];
    switch (messageType) {
      case ITEM_NORMAL:
        // Each cast relies on createView having produced the matching view for the same ordinal,
        // for example ITEM_LIKE pairs with ItemNoticeMessageView.
        messageHolder = new NormalMessageHolder((ItemNormalMessageView) holder);
        ((NormalMessageHolder) messageHolder).setListener(listener);
        break;
      case ITEM_NOTICE:
        messageHolder = new NoticeMessageHolder((ItemNoticeMessageView) holder);
        break;
      case ITEM_ENTER_ROOM:
        messageHolder = new EnterRoomMessageHolder((ItemNoticeMessageView) holder);
        break;
      case ITEM_LIKE:
        messageHolder = new LikeMessageHolder((ItemNoticeMessageView) holder);
        break;
    }
    return messageHolder;
  }

  @Override
  protected int getViewType(int position) {
    return dataList.get(position).getMessageType().ordinal();
  }

}
