/*
 * Binds a guide row that invites the user to find people to follow: bind applies
 * RecyclerViewUtils.enableFullSpan, wires the image to open FindFriendActivity, and shows the
 * model's tip text.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.main.activity.FindFriendActivity;
import com.lorrofen.flow.main.mvp.model.ItemEmptyFollowGuideModel;
import com.lorrofen.flow.main.mvp.view.ItemFeedNewUserGuideView;
import com.lorrofen.flow.utils.RecyclerViewUtils;

public class FollowGuidePresenter extends BasePresenter<ItemFeedNewUserGuideView, ItemEmptyFollowGuideModel> {

  public FollowGuidePresenter(ItemFeedNewUserGuideView view) {
    super(view);
  }

  @Override
  public void bind(ItemEmptyFollowGuideModel model) {
    RecyclerViewUtils.enableFullSpan(view);
    // The listener is replaced on each bind, so a rebound view keeps one handler; it starts the
    // page with ContextHolder.getContext() rather than the view's own context.
    view.getImageFindUserAndFollow().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        FindFriendActivity.startFindFriend(ContextHolder.getContext(),
                FindFriendActivity.FindFriendBean.newBuilder()
                        .setPageType(1)
                        .setParentType(43)
                        .build());
      }
    });

    view.getTextEmptyFollowGuideTip().setText(model.getTextGuideTip());
  }
}
