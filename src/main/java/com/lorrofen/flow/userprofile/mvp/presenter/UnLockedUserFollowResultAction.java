package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;

import rx.functions.Action1;

/**
 * Rx Action1 that hands the follow result for an unlocked user to ItemUnLockedUserPresenter.
 */
final class UnLockedUserFollowResultAction implements Action1 {
   private final RecommendFollowResponse.Result.ListBean bean;

   private UnLockedUserFollowResultAction(RecommendFollowResponse.Result.ListBean bean) {
      this.bean = bean;
   }

   public static Action1 create(RecommendFollowResponse.Result.ListBean bean) {
      return new UnLockedUserFollowResultAction(bean);
   }

   @Override
   public void call(Object value) {
      ItemUnLockedUserPresenter.onFollowResult(this.bean, (Boolean) value);
   }
}
