/*
 * Holds one feed item's data and its optional page type as a comment-list model, passing a fixed
 * constant to the base class.
 */
package com.lorrofen.flow.feed.video.mvp.model

import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity
import com.lorrofen.flow.data.model.type.FeedPageType

data class FeedVideoContentModel(val itemFeedData: ItemFeedDataEntity,
                                 val feedPageType: FeedPageType?) : BaseCommentDataModel(14)
