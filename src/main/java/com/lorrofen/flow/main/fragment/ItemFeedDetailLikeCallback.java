/*
 * Updates a feed item after its like state is toggled. It adjusts the item's latest-likers list,
 * refreshes the like count through the fragment's bottomPresenter, and pushes the entity to
 * feedActionHelper. It then posts a bottom-view refresh built from this callback. Because it reads
 * those fragment fields directly, it must only be called while they are set.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.utils.UserUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ItemFeedDetailLikeCallback implements Callback2 {

    final ItemFeedDetailFragment fragment;

    ItemFeedDetailLikeCallback(ItemFeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object dataEntity) {
        // The cast throws ClassCastException if the caller passes anything other than an
        // ItemFeedDataEntity.
        updateLikes((ItemFeedDataEntity) dataEntity);
    }

    /**
     * feeditem发生了点赞操作
     */
    public void updateLikes(ItemFeedDataEntity dataEntity){
        List<ItemFeedDataEntity.LikesLatest3> likeItems = dataEntity.getLikesLatest3();
        // A null list is replaced with an empty one and stored back below, so the entity always
        // ends with a non-null list.
        if(likeItems == null){
            likeItems = new ArrayList<>();
        }
        if (dataEntity.isFeedLikeFlag()){
            //本地增加一个点赞记录
            likeItems.add(0, fragment.createSelfLike());
            fragment.bottomPresenter.updateLikeCount(dataEntity, false);
        } else {
            // Removing through the iterator avoids ConcurrentModificationException, and the loop
            // continues, so every entry for the current user is dropped, not just the first.
            for (Iterator<ItemFeedDataEntity.LikesLatest3> iterator = likeItems.iterator(); iterator.hasNext();) {
                ItemFeedDataEntity.LikesLatest3 like = iterator.next();
                if(like.getUserId() == UserUtils.getCurrentUserId2()){
                    iterator.remove();
                }
            }
            fragment.bottomPresenter.updateLikeCount(dataEntity, false);
        }
        dataEntity.setLikesLatest3(likeItems);
        fragment.feedActionHelper.updateFeedData(dataEntity);

        // The bottom view refresh is posted rather than run inline, so it happens after the
        // updateLikeCount and updateFeedData calls above.
        ThreadUtils2.post(ItemFeedDetailShareHintRunnable.create(this));

    }

}
